// Stand-in for a Minecraft registry: a holder for each of its keys.
package net.minecraft.core;

import java.util.List;

import net.minecraft.resources.ResourceKey;

public record Registry<T>(List<ResourceKey<T>> keys) {

    public Holder<T> getOrThrow(ResourceKey<T> key) {
        if (!keys.contains(key)) {
            throw new IllegalStateException("Missing element " + key.identifier());
        }
        return new Holder<>(key);
    }
}
