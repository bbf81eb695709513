/*
 * Drives the mod in-process: a static block constructs DorvaRix and posts RegisterCommandsEvent
 * once to fill a shared dispatcher. Tests then issue commands through run, equip Curios slots
 * through worn, and simulate ticks and deaths by posting PlayerTickEvent.Post and LivingDeathEvent
 * on the game bus. Assertions read back inventory slots, the gliding_flight attribute, health,
 * active effects, chat feedback and the stacks dropped in the player's level.
 */
package com.dorvarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

class DorvaRixTest {

    /**
     * Static, so the commands are registered once and every test shares them.
     */
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();

    static {
        new DorvaRix();
        // Must follow constructing the mod, because the tests expect the dorvarix commands to be
        // registered once this returns.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    /**
     * JUnit makes a new instance per test, so each test gets a fresh player, inventory and Level.
     */
    private final ServerPlayer player = new ServerPlayer(new Level());
    private final List<String> feedback = new ArrayList<>();

    /**
     * A null source is the console, and feedback messages are collected as plain strings in the
     * order they are sent.
     */
    private void run(ServerPlayer source, int level, String command) throws CommandSyntaxException {
        DISPATCHER.execute(command, new CommandSourceStack(source, level, message -> feedback.add(message.getString())));
    }

    private IDynamicStackHandler worn(String slotType) {
        return CuriosApi.getCuriosInventory(player).orElseThrow().getStacksHandler(slotType).orElseThrow().getStacks();
    }

    /**
     * Reads the attribute after one tick; with no modifier it is the player's base value of 0.0.
     */
    private double glidingAfterTick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        return player.getAttributeValue(NeoForgeMod.GLIDING_FLIGHT);
    }

    private boolean deathCancelled() {
        return NeoForge.EVENT_BUS.post(new LivingDeathEvent(player)).isCanceled();
    }

    @Test
    void helpListsTheCommands() throws CommandSyntaxException {
        run(player, 2, "dorvarix help");
        assertEquals(List.of("Ultimate Gear commands: /dorvarix kit, status, flightstatus, refill, help"), feedback);
    }

    @Test
    void kitGivesEnchantedGearAndSupplies() throws CommandSyntaxException {
        run(player, 2, "dorvarix kit");
        // ItemStack.toString lists enchantments in insertion order, so this also pins the order in
        // which the kit sets them.
        assertEquals("1 minecraft:netherite_sword damage 0 {minecraft:sharpness=5, minecraft:looting=3, minecraft:fire_aspect=2, minecraft:knockback=2, minecraft:unbreaking=3, minecraft:mending=1}", player.getInventory().getItem(0).toString());
        assertTrue(player.getInventory().getItem(20).is(Items.ENDER_CHEST));
        // Slot 20 filled and slot 21 empty fits a kit that fills slots 0 to 20 in order.
        assertTrue(player.getInventory().getItem(21).isEmpty());
    }

    @Test
    void refillGivesSupplies() throws CommandSyntaxException {
        run(player, 2, "dorvarix refill");
        assertTrue(player.getInventory().getItem(0).is(Items.FIREWORK_ROCKET) && player.getInventory().getItem(1).is(Items.ARROW));
        assertEquals(64, player.getInventory().getItem(2).getCount());
    }

    @Test
    void statusAndFlightStatusReportWhatIsWorn() throws CommandSyntaxException {
        worn("elytra").setStackInSlot(0, new ItemStack(Items.ELYTRA));
        worn("totem").setStackInSlot(0, new ItemStack(Items.TOTEM_OF_UNDYING, 3));
        glidingAfterTick();
        run(player, 2, "dorvarix status");
        run(player, 2, "dorvarix flightstatus");
        assertEquals(List.of("Ultimate Gear | Elytra=true | Gliding=1.0 | Totems=3",
                "Ultimate Gear flight status: Curios Elytra=true, gliding_flight=1.0"), feedback);
    }

    @Test
    void wornTotemRevivesThePlayer() {
        worn("totem").setStackInSlot(0, new ItemStack(Items.TOTEM_OF_UNDYING, 3));
        // Added before the death, so the expected list below shows that this older effect is
        // removed.
        player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 20, 0));
        assertTrue(deathCancelled());
        assertEquals(2, worn("totem").getStackInSlot(0).getCount());
        assertEquals(1.0F, player.getHealth());
        // List equality also checks that the three effects come in this order.
        assertEquals(List.of(new MobEffectInstance(MobEffects.REGENERATION, 900, 1), new MobEffectInstance(MobEffects.ABSORPTION, 100, 1),
                new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 800, 0)), player.getActiveEffects());
    }

    @Test
    void kitDropsWhatDoesNotFitAtTheFeet() throws CommandSyntaxException {
        run(player, 2, "dorvarix kit");
        run(player, 2, "dorvarix kit");
        // The numbers fit a kit of 21 stacks: the second run fills the 15 free slots, 21 to 35,
        // its 16th stack (the elytra) lands in slot 35, and the other 6 stacks are dropped at the
        // feet.
        assertTrue(player.getInventory().getItem(35).is(Items.ELYTRA));
        assertEquals(6, player.level().getStacksLying().size());
    }

    @Test
    void nonOperatorAndConsoleAreRefused() {
        // The dispatcher treats a failed requirement like a missing word, so a permission failure
        // reads as an unknown command.
        assertEquals("Unknown or incomplete command", assertThrows(CommandSyntaxException.class, () -> run(player, 0, "dorvarix kit")).getMessage());
        // Level 4 passes the permission check; the failure is getPlayerOrException refusing the
        // null console player.
        assertEquals("A player is required to run this command here",
                assertThrows(CommandSyntaxException.class, () -> run(null, 4, "dorvarix kit")).getMessage());
    }

    @Test
    void flightFollowsAUsableWornElytra() {
        ItemStack elytra = new ItemStack(Items.ELYTRA);
        // Items.ELYTRA has maximum damage 432 here: damage 431 leaves one point and gives no
        // gliding, while 430 leaves two points and does.
        elytra.setDamageValue(431);
        worn("elytra").setStackInSlot(0, elytra);
        assertEquals(0.0D, glidingAfterTick());
        elytra.setDamageValue(430);
        glidingAfterTick();
        assertEquals(1.0D, glidingAfterTick());
        worn("elytra").setStackInSlot(0, ItemStack.EMPTY);
        assertEquals(0.0D, glidingAfterTick());
    }

    @Test
    void onlyAWornTotemCancelsDeath() {
        assertFalse(deathCancelled());
        worn("totem").setStackInSlot(0, new ItemStack(Items.TOTEM_OF_UNDYING));
        assertTrue(deathCancelled());
        // A count of 0 counts as empty, so the next death is not cancelled.
        assertTrue(worn("totem").getStackInSlot(0).isEmpty());
        assertFalse(deathCancelled());
    }
}
