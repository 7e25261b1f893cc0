// Stand-in for Forge's PacketDistributor: the single-player host has one client, so ALL reaches it.
package net.minecraftforge.network;

public final class PacketDistributor<T> {
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    public static final class PacketTarget {
    }

    public PacketTarget noArg() { return new PacketTarget(); }
}
