// Stand-in for Minecraft's BlockBehaviour and its Properties (kept, not applied: the stand-in world has no tools or sounds).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;

public abstract class BlockBehaviour {
    public static class Properties {
        public static Properties m_284310_() { return new Properties(); }
        public Properties m_60978_(float strength) { return this; }
        public Properties m_60918_(SoundType sound) { return this; }
        public Properties m_60999_() { return this; }
    }
}
