// Stand-in for Minecraft's Item and its Properties.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class Item {
    public static class Properties {
    }

    /**
     * Properties such as stack size are ignored here.
     */
    public Item(Item.Properties properties) { }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
}
