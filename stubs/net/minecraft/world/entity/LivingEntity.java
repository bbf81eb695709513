// Stand-in for a Minecraft living entity: its level, health, effects and attributes.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;

public class LivingEntity {

    protected final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Level level;
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private float health = 20.0F;

    public LivingEntity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    public float getHealth() {
        return health;
    }

    /**
     * Stores any value, unlike Minecraft, which clamps health between 0 and the maximum.
     */
    public void setHealth(float health) {
        this.health = health;
    }

    public void removeAllEffects() {
        effects.clear();
    }

    /**
     * Appends even a repeat effect, whereas Minecraft keeps one instance per effect.
     */
    public void addEffect(MobEffectInstance effect) {
        effects.add(effect);
    }

    public List<MobEffectInstance> getActiveEffects() {
        return effects;
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return getAttribute(attribute).getValue();
    }
}
