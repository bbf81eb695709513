// Stand-in for NeoForge's own registrations: the gliding_flight attribute.
package net.neoforged.neoforge.common;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class NeoForgeMod {

    public static final Holder<Attribute> GLIDING_FLIGHT = new Holder<>(new ResourceKey<>(Identifier.fromNamespaceAndPath("neoforge", "gliding_flight")));
}
