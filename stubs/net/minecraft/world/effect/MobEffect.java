// Stand-in for a Minecraft status effect.
package net.minecraft.world.effect;

public final class MobEffect {
}
