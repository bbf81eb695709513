// Stand-in for a Minecraft attribute.
package net.minecraft.world.entity.ai.attributes;

public final class Attribute {
}
