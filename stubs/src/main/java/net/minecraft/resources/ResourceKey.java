// Stand-in for Minecraft's ResourceKey, here only as the key of a registry, which it holds.
package net.minecraft.resources;

public record ResourceKey<T>(T registry) {
}
