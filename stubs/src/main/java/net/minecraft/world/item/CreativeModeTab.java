// Stand-in for Minecraft's CreativeModeTab: a title, an icon, and the items its generator accepts.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public final class CreativeModeTab {
    public interface Output {
        void m_246326_(Item item);
    }

    public interface DisplayItemsGenerator {
        void accept(Object parameters, Output output);
    }

    public final Component title;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Component title, DisplayItemsGenerator generator) { this.title = title; this.generator = generator; }

    public static Builder builder() { return new Builder(); }

    public List<Item> entries() {
        List<Item> items = new ArrayList<>();
        // Passes null where Minecraft gives display parameters.
        generator.accept(null, items::add);
        return items;
    }

    public static final class Builder {
        private Component title;
        private DisplayItemsGenerator generator;

        public Builder m_257941_(Component title) { this.title = title; return this; }
        /**
         * The icon is dropped here; Minecraft's builder keeps it as the tab's icon.
         */
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(title, generator); }
    }
}
