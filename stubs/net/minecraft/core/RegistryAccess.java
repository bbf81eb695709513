// Stand-in for Minecraft's registry access: the enchantment registry, the one key Registries declares.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public final class RegistryAccess {

    private final Registry<Enchantment> enchantments = new Registry<>(Enchantments.ALL);

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
        return (Registry<T>) enchantments;
    }
}
