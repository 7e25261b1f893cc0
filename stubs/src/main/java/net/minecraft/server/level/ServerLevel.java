// Stand-in for Minecraft's ServerLevel, with the host's calls: tick, break, random-tick, right-click, use an item, restart.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

public class ServerLevel extends Level {
    private final DimensionDataStorage storage = new DimensionDataStorage();

    public ServerLevel() { super(false); }

    public DimensionDataStorage m_8895_() { return storage; }

    @SuppressWarnings("unchecked")
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            gameTime++;
            dayTime++;
            for (Map.Entry<BlockPos, BlockEntity> entry : new ArrayList<>(blockEntities.entrySet())) {
                BlockState state = m_8055_(entry.getKey());
                BlockEntityTicker<BlockEntity> ticker = ((EntityBlock) state.m_60734_())
                        .m_142354_(this, state, (BlockEntityType<BlockEntity>) entry.getValue().m_58903_());
                if (ticker != null) ticker.m_155252_(this, entry.getKey(), state, entry.getValue());
            }
            // Only the END phase is posted here; Forge posts a LevelTickEvent at START and at END.
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(this, TickEvent.Phase.END));
        }
    }

    public void breakBlock(BlockPos pos) {
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(this, pos, m_8055_(pos)));
        // The block is removed even if a handler cancels the event; in Forge a cancelled
        // BreakEvent stops the break.
        m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** Returns whether the crop grew one age. */
    public boolean randomTick(BlockPos pos) {
        BlockState state = m_8055_(pos);
        CropBlock crop = (CropBlock) state.m_60734_();
        BlockEvent.CropGrowEvent.Pre event = new BlockEvent.CropGrowEvent.Pre(this, pos, state);
        MinecraftForge.EVENT_BUS.post(event);
        // Any result but DENY grows the crop here; in Minecraft DEFAULT still depends on light and
        // a random chance, and only ALLOW forces growth.
        if (event.getResult() == Event.Result.DENY || crop.m_52307_(state)) return false;
        return m_7731_(pos, crop.m_52289_(state.m_61143_(crop.m_7959_()) + 1), 2);
    }

    public InteractionResult rightClick(BlockPos pos, Player player) {
        BlockState state = m_8055_(pos);
        return state.m_60734_().m_6227_(state, this, pos, player, InteractionHand.MAIN_HAND, null);
    }

    public InteractionResult useItem(ItemStack stack, BlockPos pos, Player player) {
        return stack.m_41720_().m_6225_(new UseOnContext(this, player, stack, pos));
    }

    /** Saves all saved data and block entities, and loads them anew. */
    public void restart() {
        storage.saveAndDrop();
        blockEntities.replaceAll((pos, old) -> {
            CompoundTag tag = old.m_187482_();
            BlockEntity fresh = ((EntityBlock) old.m_58900_().m_60734_()).m_142194_(pos, old.m_58900_());
            fresh.m_142466_(tag);
            fresh.m_142339_(this);
            return fresh;
        });
    }
}
