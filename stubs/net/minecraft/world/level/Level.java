// Stand-in for a Minecraft level: its registries and the stacks lying in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class Level {

    private final RegistryAccess registryAccess = new RegistryAccess();
    private final List<ItemStack> stacksLying = new ArrayList<>();

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public List<ItemStack> getStacksLying() {
        return stacksLying;
    }

    /**
     * Only prints, whereas Minecraft sends the event to clients tracking the entity.
     */
    public void broadcastEntityEvent(LivingEntity entity, byte event) {
        System.out.println("Entity event " + event + " broadcast");
    }
}
