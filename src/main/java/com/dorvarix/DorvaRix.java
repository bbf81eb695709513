/*
 * Gives game-master players a `/dorvarix` command tree that hands out enchanted gear and supplies,
 * reports what sits in two Curios slots, and refills consumables. Every player tick, the
 * gliding-flight attribute gets a transient modifier while the Curios "elytra" slot holds a usable
 * elytra, and loses it otherwise. When a server player dies with a totem of undying in the Curios
 * "totem" slot, the death is cancelled, one totem is used up, and totem-like effects are applied.
 * Only slot index 0 of each named Curios slot type is ever read or written. The modifier is found
 * and removed by its identifier, so the identifier constant and the modifier built from it must
 * stay paired.
 */
package com.dorvarix;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * The mod loader builds this class once, using the id from MOD_ID, and the constructor is the only
 * place the handlers get hooked up.
 */
@Mod(DorvaRix.MOD_ID)
public final class DorvaRix {

    public static final String MOD_ID = "dorvarix";
    /**
     * hasModifier and removeModifier look the modifier up by this id, not by object, so the id
     * alone decides whether the tick handler thinks flight is granted.
     */
    private static final Identifier CURIOS_ELYTRA_FLIGHT_ID = Identifier.fromNamespaceAndPath(MOD_ID, "curios_elytra_flight");
    /**
     * One shared instance adds 1.0 to the attribute with ADD_VALUE and is reused every time flight
     * is granted.
     */
    private static final AttributeModifier CURIOS_ELYTRA_FLIGHT = new AttributeModifier(CURIOS_ELYTRA_FLIGHT_ID, 1.0D, AttributeModifier.Operation.ADD_VALUE);

    public DorvaRix() {
        // Registering the Class object rather than an instance makes the bus pick up only static
        // @SubscribeEvent methods, which is why every handler in Events is static.
        NeoForge.EVENT_BUS.register(Events.class);
    }

    public static final class Events {

        @SubscribeEvent
        public static void registerCommands(RegisterCommandsEvent event) {
            CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
            // The permission check sits on the root literal, so every subcommand below inherits
            // the game-master requirement.
            dispatcher.register(Commands.literal("dorvarix")
                    .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                    .then(Commands.literal("kit").executes(ctx -> {
                        // getPlayerOrException throws when the source is not a player, such as the
                        // server console, so the command fails with an error instead of giving
                        // nothing.
                        ServerPlayer player = ctx.getSource().getPlayerOrException();
                        giveKit(player);
                        ctx.getSource().sendSuccess(() -> Component.literal("Ultimate Gear kit added."), false);
                        return 1;
                    }))
                    .then(Commands.literal("flightstatus").executes(ctx -> {
                        ServerPlayer player = ctx.getSource().getPlayerOrException();
                        // A one-element array is used because the lambdas below can only capture
                        // effectively final locals, yet must write the result out.
                        final boolean[] hasElytra = {false};
                        // If the player has no Curios inventory or no "elytra" slot type, both
                        // Optionals are empty and the flag stays false.
                        CuriosApi.getCuriosInventory(player).ifPresent(handler -> handler.getStacksHandler("elytra").ifPresent(slot -> {
                            if (slot.getStacks().getSlots() > 0) {
                                hasElytra[0] = slot.getStacks().getStackInSlot(0).is(Items.ELYTRA);
                            }
                        }));
                        // getAttributeValue includes all modifiers, so with a usable Curios elytra
                        // this shows the 1.0 added by the tick handler on top of the base value.
                        double glideValue = player.getAttributeValue(NeoForgeMod.GLIDING_FLIGHT);
                        ctx.getSource().sendSuccess(() -> Component.literal("Ultimate Gear flight status: Curios Elytra=" + hasElytra[0] + ", gliding_flight=" + glideValue), false);
                        return 1;
                    }))
                    .then(Commands.literal("status").executes(ctx -> {
                        ServerPlayer player = ctx.getSource().getPlayerOrException();
                        final boolean[] hasElytra = {false};
                        // Only slot 0 is counted, so the figure is that stack's count, or 0 when
                        // the slot is missing, empty or holds something else.
                        final int[] totems = {0};
                        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
                            handler.getStacksHandler("elytra").ifPresent(slot -> {
                                if (slot.getStacks().getSlots() > 0) {
                                    hasElytra[0] = slot.getStacks().getStackInSlot(0).is(Items.ELYTRA);
                                }
                            });
                            // This runs inside the same inventory lambda as the elytra lookup, so
                            // both results come from one Curios inventory read.
                            handler.getStacksHandler("totem").ifPresent(slot -> {
                                if (slot.getStacks().getSlots() > 0) {
                                    ItemStack totem = slot.getStacks().getStackInSlot(0);
                                    if (totem.is(Items.TOTEM_OF_UNDYING)) {
                                        totems[0] = totem.getCount();
                                    }
                                }
                            });
                        });
                        double glideValue = player.getAttributeValue(NeoForgeMod.GLIDING_FLIGHT);
                        ctx.getSource().sendSuccess(() -> Component.literal("Ultimate Gear | Elytra=" + hasElytra[0] + " | Gliding=" + glideValue + " | Totems=" + totems[0]), false);
                        return 1;
                    }))
                    .then(Commands.literal("refill").executes(ctx -> {
                        ServerPlayer player = ctx.getSource().getPlayerOrException();
                        // Each stack goes through give, so anything the inventory cannot take is
                        // dropped at the player instead of lost.
                        give(player, new ItemStack(Items.FIREWORK_ROCKET, 64));
                        give(player, new ItemStack(Items.ARROW, 64));
                        give(player, new ItemStack(Items.GOLDEN_APPLE, 64));
                        ctx.getSource().sendSuccess(() -> Component.literal("Ultimate Gear supplies refilled."), false);
                        return 1;
                    }))
                    .then(Commands.literal("help").executes(ctx -> {
                        // Help only prints text, so unlike the other subcommands it never needs a
                        // player source and works from the console too.
                        ctx.getSource().sendSuccess(() -> Component.literal("Ultimate Gear commands: /dorvarix kit, status, flightstatus, refill, help"), false);
                        return 1;
                    }))
            );
        }

        @SubscribeEvent
        public static void playerTick(PlayerTickEvent.Post event) {
            // Player tick events fire on both logical sides, and this check confines the attribute
            // changes to the server copy of the player.
            if (event.getEntity() instanceof ServerPlayer player) {
                final boolean[] hasCuriosElytra = {false};
                CuriosApi.getCuriosInventory(player).ifPresent(handler -> handler.getStacksHandler("elytra").ifPresent(slot -> {
                    IDynamicStackHandler stacks = slot.getStacks();
                    // A slot type with zero slots leaves the flag false, which makes the code
                    // further down remove any existing modifier.
                    if (stacks.getSlots() < 1) {
                        return;
                    }
                    // Example: with a maximum damage of 432, a damage value of 430 still counts as
                    // usable, while 431 fails the check below.
                    ItemStack elytra = stacks.getStackInSlot(0);
                    // An elytra on its last point of durability can no longer glide
                    hasCuriosElytra[0] = elytra.is(Items.ELYTRA) && elytra.getDamageValue() < elytra.getMaxDamage() - 1;
                }));

                // getAttribute returns null when the player has no gliding-flight attribute
                // instance, and then there is nothing to toggle.
                AttributeInstance gliding = player.getAttribute(NeoForgeMod.GLIDING_FLIGHT);
                if (gliding == null) {
                    return;
                }
                if (hasCuriosElytra[0]) {
                    // Checking first keeps each tick idempotent: the modifier is added once when
                    // the elytra appears, not re-added every tick. Being transient, it is not
                    // saved with the player, and the next tick after loading adds it again.
                    if (!gliding.hasModifier(CURIOS_ELYTRA_FLIGHT_ID)) {
                        gliding.addTransientModifier(CURIOS_ELYTRA_FLIGHT);
                    }
                } else if (gliding.hasModifier(CURIOS_ELYTRA_FLIGHT_ID)) {
                    gliding.removeModifier(CURIOS_ELYTRA_FLIGHT_ID);
                }
            }
        }

        @SubscribeEvent
        public static void livingDeath(LivingDeathEvent event) {
            if (event.getEntity() instanceof ServerPlayer player) {
                // Only the Curios "totem" slot is consulted here, and nothing is done when it is
                // missing, empty or holds another item.
                CuriosApi.getCuriosInventory(player).ifPresent(handler -> handler.getStacksHandler("totem").ifPresent(slot -> {
                    IDynamicStackHandler stacks = slot.getStacks();
                    if (stacks.getSlots() < 1) {
                        return;
                    }
                    ItemStack totem = stacks.getStackInSlot(0);
                    if (!totem.is(Items.TOTEM_OF_UNDYING)) {
                        return;
                    }

                    // Cancelling LivingDeathEvent keeps the player alive, and the steps below then
                    // stand in for the usual totem effects.
                    event.setCanceled(true);
                    // The stack is copied, shrunk and written back through setStackInSlot so the
                    // slot handler receives the change. With a count of 1, shrinking leaves an
                    // empty stack and clears the slot.
                    ItemStack remaining = totem.copy();
                    remaining.shrink(1);
                    stacks.setStackInSlot(0, remaining);

                    // Health is set to 1.0 directly, which is half a heart, however much damage
                    // caused the death.
                    player.setHealth(1.0F);
                    // Clearing effects first means the three effects below are the only ones left.
                    // Amplifier 1 means level II, and durations are in ticks: 900 is 45 seconds of
                    // Regeneration II, 100 is 5 seconds of Absorption II, and 800 is 40 seconds of
                    // Fire Resistance I.
                    player.removeAllEffects();
                    player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 900, 1));
                    player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 100, 1));
                    player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 800, 0));
                    // Entity event 35 plays the totem-of-undying animation
                    player.level().broadcastEntityEvent(player, (byte) 35);
                }));
            }
        }

        /**
         * The order of these calls is the order items enter the inventory. Each one goes through
         * give, so once the inventory fills, later items fall on the ground.
         */
        private static void giveKit(ServerPlayer player) {
            give(player, maxSword(player));
            give(player, maxHelmet(player));
            give(player, maxChest(player));
            give(player, maxLeggings(player));
            give(player, maxBoots(player));
            give(player, maxPickaxe(player));
            give(player, maxAxe(player));
            give(player, maxShovel(player));
            give(player, maxHoe(player));
            give(player, maxBow(player));
            give(player, maxCrossbow(player));
            give(player, maxTrident(player));
            give(player, maxMace(player));
            give(player, maxShield(player));
            give(player, maxElytra(player));
            give(player, new ItemStack(Items.TOTEM_OF_UNDYING, 16));
            give(player, new ItemStack(Items.ENCHANTED_GOLDEN_APPLE, 16));
            give(player, new ItemStack(Items.GOLDEN_APPLE, 64));
            give(player, new ItemStack(Items.FIREWORK_ROCKET, 64));
            give(player, new ItemStack(Items.ARROW, 64));
            give(player, new ItemStack(Items.ENDER_CHEST, 1));
        }

        private static void give(ServerPlayer player, ItemStack stack) {
            // Inventory.add returns false when the stack could not be fully stored, and then the
            // stack is dropped as an item entity at the player.
            if (!player.getInventory().add(stack)) {
                player.drop(stack, false);
            }
        }

        private static Holder<Enchantment> enchant(ServerPlayer p, ResourceKey<Enchantment> key) {
            // The enchantment is looked up in the player's registry access, and getOrThrow throws
            // if the key is absent from that registry, which would abort the whole command.
            return p.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key);
        }

        private static ItemStack gear(ServerPlayer p, Item item, Consumer<ItemEnchantments.Mutable> enchants) {
            ItemStack stack = new ItemStack(item);
            // updateEnchantments hands the stack's current enchantments to the consumer as a
            // mutable copy and writes the result back onto the stack. A fresh stack starts with
            // none.
            EnchantmentHelper.updateEnchantments(stack, enchants);
            return stack;
        }

        private static void add(ItemEnchantments.Mutable e, ServerPlayer p, ResourceKey<Enchantment> key, int level) {
            // set replaces any level already stored for the same enchantment, so listing one twice
            // keeps the last level.
            e.set(enchant(p, key), level);
        }

        /**
         * Each max method only lists enchantments and levels; gear and add do the lookups and
         * apply them to a fresh item.
         */
        private static ItemStack maxSword(ServerPlayer p) {
            return gear(p, Items.NETHERITE_SWORD, e -> {
                add(e, p, Enchantments.SHARPNESS, 5);
                add(e, p, Enchantments.LOOTING, 3);
                add(e, p, Enchantments.FIRE_ASPECT, 2);
                add(e, p, Enchantments.KNOCKBACK, 2);
                add(e, p, Enchantments.UNBREAKING, 3);
                add(e, p, Enchantments.MENDING, 1);
            });
        }

        private static ItemStack maxHelmet(ServerPlayer p) {
            return gear(p, Items.NETHERITE_HELMET, e -> {
                add(e, p, Enchantments.PROTECTION, 4);
                add(e, p, Enchantments.RESPIRATION, 3);
                add(e, p, Enchantments.AQUA_AFFINITY, 1);
                add(e, p, Enchantments.UNBREAKING, 3);
                add(e, p, Enchantments.MENDING, 1);
            });
        }

        private static ItemStack maxChest(ServerPlayer p) {
            return gear(p, Items.NETHERITE_CHESTPLATE, e -> {
                add(e, p, Enchantments.PROTECTION, 4);
                add(e, p, Enchantments.THORNS, 3);
                add(e, p, Enchantments.UNBREAKING, 3);
                add(e, p, Enchantments.MENDING, 1);
            });
        }

        private static ItemStack maxLeggings(ServerPlayer p) {
            return gear(p, Items.NETHERITE_LEGGINGS, e -> {
                add(e, p, Enchantments.PROTECTION, 4);
                add(e, p, Enchantments.SWIFT_SNEAK, 3);
                add(e, p, Enchantments.UNBREAKING, 3);
                add(e, p, Enchantments.MENDING, 1);
            });
        }

        private static ItemStack maxBoots(ServerPlayer p) {
            return gear(p, Items.NETHERITE_BOOTS, e -> {
                add(e, p, Enchantments.PROTECTION, 4);
                add(e, p, Enchantments.FEATHER_FALLING, 4);
                add(e, p, Enchantments.DEPTH_STRIDER, 3);
                add(e, p, Enchantments.SOUL_SPEED, 3);
                add(e, p, Enchantments.UNBREAKING, 3);
                add(e, p, Enchantments.MENDING, 1);
            });
        }

        private static ItemStack maxPickaxe(ServerPlayer p) {
            return gear(p, Items.NETHERITE_PICKAXE, e -> {
                add(e, p, Enchantments.EFFICIENCY, 5);
                add(e, p, Enchantments.FORTUNE, 3);
                add(e, p, Enchantments.UNBREAKING, 3);
                add(e, p, Enchantments.MENDING, 1);
            });
        }

        private static ItemStack maxAxe(ServerPlayer p) {
            return gear(p, Items.NETHERITE_AXE, e -> {
                add(e, p, Enchantments.EFFICIENCY, 5);
                // Sharpness is put on the axe alongside Efficiency, so it gains both mining speed
                // and melee damage.
                add(e, p, Enchantments.SHARPNESS, 5);
                add(e, p, Enchantments.UNBREAKING, 3);
                add(e, p, Enchantments.MENDING, 1);
            });
        }

        private static ItemStack maxShovel(ServerPlayer p) {
            return gear(p, Items.NETHERITE_SHOVEL, e -> {
                add(e, p, Enchantments.EFFICIENCY, 5);
                add(e, p, Enchantments.UNBREAKING, 3);
                add(e, p, Enchantments.MENDING, 1);
            });
        }

        private static ItemStack maxHoe(ServerPlayer p) {
            return gear(p, Items.NETHERITE_HOE, e -> {
                add(e, p, Enchantments.EFFICIENCY, 5);
                add(e, p, Enchantments.UNBREAKING, 3);
                add(e, p, Enchantments.MENDING, 1);
            });
        }

        /**
         * The bow gets Infinity and no Mending, so Unbreaking is its only durability enchantment.
         */
        private static ItemStack maxBow(ServerPlayer p) {
            return gear(p, Items.BOW, e -> {
                add(e, p, Enchantments.POWER, 5);
                add(e, p, Enchantments.PUNCH, 2);
                add(e, p, Enchantments.FLAME, 1);
                add(e, p, Enchantments.INFINITY, 1);
                add(e, p, Enchantments.UNBREAKING, 3);
            });
        }

        private static ItemStack maxCrossbow(ServerPlayer p) {
            return gear(p, Items.CROSSBOW, e -> {
                // Multishot is given at level 1 next to Quick Charge 3.
                add(e, p, Enchantments.QUICK_CHARGE, 3);
                add(e, p, Enchantments.MULTISHOT, 1);
                add(e, p, Enchantments.UNBREAKING, 3);
                add(e, p, Enchantments.MENDING, 1);
            });
        }

        private static ItemStack maxTrident(ServerPlayer p) {
            return gear(p, Items.TRIDENT, e -> {
                add(e, p, Enchantments.IMPALING, 5);
                add(e, p, Enchantments.LOYALTY, 3);
                add(e, p, Enchantments.CHANNELING, 1);
                add(e, p, Enchantments.UNBREAKING, 3);
                add(e, p, Enchantments.MENDING, 1);
            });
        }

        /**
         * Density is the mace's only damage enchantment here, at level 5.
         */
        private static ItemStack maxMace(ServerPlayer p) {
            return gear(p, Items.MACE, e -> {
                add(e, p, Enchantments.DENSITY, 5);
                add(e, p, Enchantments.UNBREAKING, 3);
                add(e, p, Enchantments.MENDING, 1);
            });
        }

        private static ItemStack maxShield(ServerPlayer p) {
            return gear(p, Items.SHIELD, e -> {
                add(e, p, Enchantments.UNBREAKING, 3);
                add(e, p, Enchantments.MENDING, 1);
            });
        }

        /**
         * Mending on this elytra can keep its damage below the threshold the tick handler checks,
         * so flight stays granted while it sits in the Curios slot.
         */
        private static ItemStack maxElytra(ServerPlayer p) {
            return gear(p, Items.ELYTRA, e -> {
                add(e, p, Enchantments.UNBREAKING, 3);
                add(e, p, Enchantments.MENDING, 1);
            });
        }
    }
}
