// Stand-in for Minecraft's Block; the host may give a block state properties through the second constructor.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class Block extends BlockBehaviour {
    private final BlockState defaultState;

    /**
     * Behaviour properties are ignored; state properties come as arguments here, where a Minecraft
     * block declares them by overriding createBlockStateDefinition.
     */
    public Block(BlockBehaviour.Properties properties, Property<?>... stateProperties) {
        defaultState = new BlockState(this, List.of(stateProperties));
    }

    public BlockState m_49966_() { return defaultState; }

    public Component m_49954_() {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(this);
        return Component.m_237115_(id == null ? "block.unregistered" : "block." + id.m_135827_() + "." + id.m_135815_());
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }
}
