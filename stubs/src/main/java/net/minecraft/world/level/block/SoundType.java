// Stand-in for Minecraft's SoundType: only the constants' identity matters.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType f_56743_ = new SoundType();
    public static final SoundType f_154663_ = new SoundType();
    public static final SoundType f_56736_ = new SoundType();
}
