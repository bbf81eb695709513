// Stand-in for Minecraft's enchantment helper.
package net.minecraft.world.item.enchantment;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {

    public static void updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> updater) {
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(stack.getEnchantments());
        updater.accept(enchantments);
        stack.setEnchantments(enchantments.toImmutable());
    }
}
