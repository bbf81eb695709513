// Stand-in for Minecraft's registry entry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key) {

    @Override
    public String toString() {
        return key.identifier().toString();
    }
}
