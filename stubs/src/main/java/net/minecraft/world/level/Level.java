// Stand-in for Minecraft's Level: block states and block entities by position (air elsewhere), time and weather.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final boolean f_46443_;
    /**
     * Seed 0, so runs repeat; Minecraft seeds a level's random unpredictably.
     */
    public final RandomSource f_46441_ = new RandomSource(0);
    protected final Map<BlockPos, BlockState> states = new LinkedHashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    public long gameTime;
    public long dayTime;
    public boolean raining;
    public boolean thundering;

    protected Level(boolean clientSide) { f_46443_ = clientSide; }

    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public boolean m_46470_() { return raining && thundering; }
    public boolean m_46758_(BlockPos pos) { return raining && m_45527_(pos); }

    public boolean m_45527_(BlockPos pos) {
        return states.keySet().stream().noneMatch(p -> p.x() == pos.x() && p.z() == pos.z() && p.y() > pos.y());
    }

    public BlockState m_8055_(BlockPos pos) { return states.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (state.m_60795_()) states.remove(pos); else states.put(pos, state);
        if (old.m_60734_() != state.m_60734_()) {
            BlockEntity gone = blockEntities.remove(pos);
            if (gone != null) gone.invalidateCaps();
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity created = entityBlock.m_142194_(pos, state);
                created.m_142339_(this);
                blockEntities.put(pos, created);
            }
        }
        // Always true here; Minecraft's setBlock gives false when that state was already there.
        return true;
    }
}
