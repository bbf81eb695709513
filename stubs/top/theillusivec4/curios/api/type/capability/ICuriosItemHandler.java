// Stand-in for a Curios inventory: its slot types by id, each made with one slot when first asked for.
package top.theillusivec4.curios.api.type.capability;

import java.util.Map;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {

    Map<String, ICurioStacksHandler> getCurios();

    /**
     * Unknown ids get a new one-slot type here, while Curios returns empty for them.
     */
    default Optional<ICurioStacksHandler> getStacksHandler(String id) {
        return Optional.of(getCurios().computeIfAbsent(id, k -> {
            ItemStack[] stacks = {ItemStack.EMPTY};
            return () -> () -> stacks;
        }));
    }
}
