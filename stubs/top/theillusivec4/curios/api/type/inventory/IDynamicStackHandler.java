// Stand-in for the stacks of a Curios slot type.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;

public interface IDynamicStackHandler {

    ItemStack[] stacks();

    default int getSlots() {
        return stacks().length;
    }

    default ItemStack getStackInSlot(int slot) {
        return stacks()[slot];
    }

    default void setStackInSlot(int slot, ItemStack stack) {
        stacks()[slot] = stack;
    }
}
