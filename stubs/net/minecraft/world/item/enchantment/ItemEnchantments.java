// Stand-in for Minecraft's enchantments of a stack: levels by holder, in order.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {

    public static final class Mutable {

        private final Map<Holder<Enchantment>, Integer> levels;

        public Mutable(ItemEnchantments enchantments) {
            levels = new LinkedHashMap<>(enchantments.levels());
        }

        /**
         * Keeps a level of 0 or below, whereas Minecraft removes the enchantment.
         */
        public void set(Holder<Enchantment> enchantment, int level) {
            levels.put(enchantment, level);
        }

        public ItemEnchantments toImmutable() {
            return new ItemEnchantments(levels);
        }
    }
}
