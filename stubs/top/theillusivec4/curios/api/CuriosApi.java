// Stand-in for the Curios API: each entity's worn stacks, kept per entity.
package top.theillusivec4.curios.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public final class CuriosApi {

    private static final Map<LivingEntity, Map<String, ICurioStacksHandler>> CURIOS = new WeakHashMap<>();

    /**
     * The inventory is always present here and made on first call, while Curios gives empty for
     * entities without the capability.
     */
    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        Map<String, ICurioStacksHandler> curios = CURIOS.computeIfAbsent(entity, e -> new HashMap<>());
        return Optional.of(() -> curios);
    }
}
