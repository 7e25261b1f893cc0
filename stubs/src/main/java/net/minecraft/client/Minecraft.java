// Stand-in for the Minecraft client: the host is a single-player game, so its tasks run at once.
package net.minecraft.client;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public static Minecraft m_91087_() { return INSTANCE; }

    public void execute(Runnable task) { task.run(); }
}
