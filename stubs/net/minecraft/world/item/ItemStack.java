// Stand-in for a Minecraft item stack.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damageValue;
    private ItemEnchantments enchantments = new ItemEnchantments(Map.of());

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Only the count decides emptiness; Minecraft also treats air as empty.
     */
    public boolean isEmpty() {
        return count <= 0;
    }

    public boolean is(Item item) {
        return !isEmpty() && this.item == item;
    }

    public int getCount() {
        return count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.damageValue = damageValue;
        copy.enchantments = enchantments;
        return copy;
    }

    public int getDamageValue() {
        return damageValue;
    }

    /**
     * Stores any value, whereas Minecraft clamps it between 0 and the maximum damage.
     */
    public void setDamageValue(int damageValue) {
        this.damageValue = damageValue;
    }

    public int getMaxDamage() {
        return item.maxDamage();
    }

    public ItemEnchantments getEnchantments() {
        return enchantments;
    }

    public void setEnchantments(ItemEnchantments enchantments) {
        this.enchantments = enchantments;
    }

    @Override
    public String toString() {
        return count + " " + item.id() + " damage " + damageValue + " " + enchantments.levels();
    }
}
