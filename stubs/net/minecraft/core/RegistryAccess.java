// Stand-in for Minecraft's registry access: the enchantment registry alone.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public final class RegistryAccess {

    private final Registry<Enchantment> enchantments = new Registry<>(Enchantments.ALL);

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
        if (!key.equals(Registries.ENCHANTMENT)) {
            throw new IllegalStateException("Missing registry " + key.identifier());
        }
        return (Registry<T>) enchantments;
    }
}
