// Stand-in for Minecraft's items: those the mod names.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public final class Items {

    /**
     * Every item but the elytra has maximum damage 0 here, though in Minecraft tools, armor, bows,
     * tridents, maces and shields have durability.
     */
    public static final Item NETHERITE_SWORD = item("netherite_sword", 0);
    public static final Item NETHERITE_HELMET = item("netherite_helmet", 0);
    public static final Item NETHERITE_CHESTPLATE = item("netherite_chestplate", 0);
    public static final Item NETHERITE_LEGGINGS = item("netherite_leggings", 0);
    public static final Item NETHERITE_BOOTS = item("netherite_boots", 0);
    public static final Item NETHERITE_PICKAXE = item("netherite_pickaxe", 0);
    public static final Item NETHERITE_AXE = item("netherite_axe", 0);
    public static final Item NETHERITE_SHOVEL = item("netherite_shovel", 0);
    public static final Item NETHERITE_HOE = item("netherite_hoe", 0);
    public static final Item BOW = item("bow", 0);
    public static final Item CROSSBOW = item("crossbow", 0);
    public static final Item TRIDENT = item("trident", 0);
    public static final Item MACE = item("mace", 0);
    public static final Item SHIELD = item("shield", 0);
    public static final Item ELYTRA = item("elytra", 432);
    public static final Item TOTEM_OF_UNDYING = item("totem_of_undying", 0);
    public static final Item ENCHANTED_GOLDEN_APPLE = item("enchanted_golden_apple", 0);
    public static final Item GOLDEN_APPLE = item("golden_apple", 0);
    public static final Item FIREWORK_ROCKET = item("firework_rocket", 0);
    public static final Item ARROW = item("arrow", 0);
    public static final Item ENDER_CHEST = item("ender_chest", 0);

    private static Item item(String name, int maxDamage) {
        return new Item(Identifier.fromNamespaceAndPath("minecraft", name), maxDamage);
    }
}
