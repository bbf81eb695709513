// Stand-in for a Minecraft player: an inventory, and the gliding_flight attribute.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForgeMod;

public class Player extends LivingEntity {

    private final Inventory inventory = new Inventory();

    public Player(Level level) {
        super(level);
        attributes.put(NeoForgeMod.GLIDING_FLIGHT, new AttributeInstance(0.0D));
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Ignores throwRandomly and only records the stack, whereas Minecraft spawns an item entity.
     */
    public void drop(ItemStack stack, boolean throwRandomly) {
        level().getStacksLying().add(stack);
    }
}
