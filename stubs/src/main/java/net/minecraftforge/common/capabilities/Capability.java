// Stand-in for Forge's Capability: only its identity matters.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
}
