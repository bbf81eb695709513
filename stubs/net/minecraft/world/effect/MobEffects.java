// Stand-in for Minecraft's status effects: those the mod names.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class MobEffects {

    public static final Holder<MobEffect> REGENERATION = effect("regeneration");
    public static final Holder<MobEffect> ABSORPTION = effect("absorption");
    public static final Holder<MobEffect> FIRE_RESISTANCE = effect("fire_resistance");

    private static Holder<MobEffect> effect(String name) {
        return new Holder<>(new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", name)));
    }
}
