// Stand-in for a Minecraft item.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public record Item(Identifier id, int maxDamage) {
}
