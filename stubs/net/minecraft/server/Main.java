// Stand-in for the NeoForge dedicated server: loads the mod, then runs the lines typed on standard input.
package net.minecraft.server;

import com.dorvarix.DorvaRix;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class Main {

    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    private static final ServerPlayer PLAYER = new ServerPlayer(new Level());

    public static void main(String[] args) throws IOException {
        new DorvaRix();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.println("> " + line);
            try {
                run(line.trim());
            } catch (Exception e) {
                System.out.println("Error: " + e.getMessage());
            }
            // Unlike a real server, which ticks on a fixed clock, this posts one player tick after
            // each input line, even a failed one, so an equip takes effect before the next line
            // runs.
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(PLAYER));
        }
    }

    private static void run(String line) throws CommandSyntaxException {
        String[] words = line.split(" +");
        Inventory inventory = PLAYER.getInventory();
        if (line.startsWith("/") || line.startsWith("console /")) {
            ServerPlayer player = line.startsWith("/") ? PLAYER : null;
            DISPATCHER.execute(line.substring(line.indexOf('/') + 1), new CommandSourceStack(player, 4, message -> System.out.println(message.getString())));
        } else if (words[0].equals("equip")) {
            IDynamicStackHandler stacks = CuriosApi.getCuriosInventory(PLAYER).orElseThrow().getStacksHandler(words[1]).orElseThrow().getStacks();
            int slot = Integer.parseInt(words[2]);
            ItemStack worn = stacks.getStackInSlot(0);
            stacks.setStackInSlot(0, inventory.getItem(slot));
            inventory.setItem(slot, worn);
        } else if (line.equals("kill")) {
            PLAYER.setHealth(0.0F);
            if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(PLAYER)).isCanceled()) {
                System.out.println("Alive: health " + PLAYER.getHealth() + ", effects " + PLAYER.getActiveEffects());
            } else {
                System.out.println("The player died.");
            }
        } else if (line.equals("inv")) {
            for (int i = 0; i < inventory.getContainerSize(); i++) {
                if (!inventory.getItem(i).isEmpty()) {
                    System.out.println(i + ": " + inventory.getItem(i));
                }
            }
            System.out.println("At the player's feet: " + PLAYER.level().getStacksLying());
        } else {
            throw new IllegalArgumentException("unknown line: " + line);
        }
    }
}
