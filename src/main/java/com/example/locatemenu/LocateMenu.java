/*
 * Common initialiser that sets up Locator, registers both payload types, and hands every incoming
 * LocateRequestPayload to Locator.handle. On command registration it removes any existing root
 * "locate" node and registers a replacement. Running it with no arguments calls Locator.authorize
 * and then sends the player the menu payload from Locator.menuFor. "locate back" calls
 * Locator.goBack.
 */
package com.example.locatemenu;

import com.mojang.brigadier.tree.CommandNode;

import java.lang.reflect.Field;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_12099;
import net.minecraft.class_2170;
import net.minecraft.class_3222;

/** Common entry point: payloads, the server-side locate engine, and the /locate command. */
public class LocateMenu implements ModInitializer {

    /**
     * Also used as the namespace for payload ids and the client key category.
     */
    public static final String MOD_ID = "locatemenu";

    @Override
    public void onInitialize() {
        // Runs before the receiver is registered, so Locator is set up before any request can
        // reach it.
        Locator.init();

        PayloadTypeRegistry.playS2C().register(OpenMenuPayload.TYPE, OpenMenuPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(LocateRequestPayload.TYPE, LocateRequestPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(LocateRequestPayload.TYPE,
                (payload, context) -> Locator.handle(context.player(), payload));

        CommandRegistrationCallback.EVENT.register((dispatcher, buildContext, selection) -> {
            // Replace vanilla's /locate with our own.
            removeRootCommand(dispatcher.getRoot(), "locate");

            // Brigadier merges a registration into an existing node with the same name. Removing
            // the old node first means this tree fully replaces it.
            dispatcher.register(class_2170.method_9247("locate")
                    .requires(source -> source.method_75037().hasPermission(class_12099.field_63210))
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_9207();
                        // authorize runs before the menu payload is sent.
                        Locator.authorize(player);
                        ServerPlayNetworking.send(player, Locator.menuFor(player));
                        return 1;
                    })
                    .then(class_2170.method_9247("back").executes(ctx -> {
                        Locator.goBack(ctx.getSource().method_9207());
                        return 1;
                    })));
        });
    }

    @SuppressWarnings("unchecked")
    private static void removeRootCommand(CommandNode<?> root, String name) {
        // Drop the node from each of Brigadier's child maps, ignoring failures.
        for (String field : new String[]{"children", "literals", "arguments"}) {
            // Each field is tried on its own, so a missing or inaccessible field does not stop
            // removal from the others.
            try {
                Field f = CommandNode.class.getDeclaredField(field);
                f.setAccessible(true);
                ((Map<String, CommandNode<?>>) f.get(root)).remove(name);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
        }
    }
}
