// Stand-in for Forge's RegisterEvent: posted on the mod bus once for each registry.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    final ResourceKey<?> key;

    public RegisterEvent(ResourceKey<?> key) { this.key = key; }
}
