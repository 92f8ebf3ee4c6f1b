// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: MinecraftServer.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_12099;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_5455;

/** The levels, the registries and the commands; each tick loads ticketed chunks, then fires END_SERVER_TICK. */
public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> levels = new LinkedHashMap<>();
    private final class_5455 registries = new class_5455();
    private final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();

    public class_5455 registries() {
        return registries;
    }

    public void addLevel(class_3218 level) {
        levels.put(level.method_27983(), level);
    }

    public void removeLevel(class_5321<class_1937> key) {
        levels.remove(key);
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return levels.get(key);
    }

    public Iterable<class_3218> method_3738() {
        return levels.values();
    }

    /** The game's own commands, vanilla's /locate among them, then those of the command event. */
    public void start() {
        commands.register(class_2170.method_9247("locate")
                .requires(source -> source.hasPermission(class_12099.field_63210))
                .then(vanilla("structure")).then(vanilla("biome")).then(vanilla("poi")));
        // Fabric passes a real registry access and registration environment here, while this stub
        // passes null for both, so a listener that reads either one fails.
        CommandRegistrationCallback.EVENT.listeners().forEach(l -> l.register(commands, null, null));
    }

    private static LiteralArgumentBuilder<class_2168> vanilla(String kind) {
        // Each subcommand only prints a chat line, unlike the game's /locate, which searches for
        // its target and reports where it is.
        return class_2170.method_9247(kind).executes(ctx -> {
            ctx.getSource().method_9207().show("[chat] Vanilla /locate " + kind);
            return 1;
        });
    }

    public void tick() {
        levels.values().forEach(class_3218::tick);
        ServerTickEvents.END_SERVER_TICK.listeners().forEach(l -> l.onEndTick(this));
    }

    /** A chat command typed by the player, without its slash. */
    public void runCommand(class_3222 player, String line) {
        try {
            commands.execute(line, new class_2168(player));
        } catch (CommandSyntaxException e) {
            player.method_64398(class_2561.method_43470(e.getMessage()));
        }
    }
}
