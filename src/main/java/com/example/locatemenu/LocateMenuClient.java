package com.example.locatemenu;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

/** Client entry point: registers the menu key and handles the server open packet. */
public class LocateMenuClient implements ClientModInitializer {

    private static class_304 openKey;

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(OpenMenuPayload.TYPE, (payload, context) -> {
            // HomeScreen reads ClientState.recent() during setup, so the state is updated before
            // the screen opens.
            ClientState.update(payload);
            context.client().method_1507(new HomeScreen());
        });

        // Key category under our own namespace.
        class_304.class_11900 category = class_304.class_11900.method_74698(class_2960.method_60655(LocateMenu.MOD_ID, "main"));
        openKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.locatemenu.open", keyType(), keyZ(), category));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drains every queued press. Presses made while a screen is open are consumed and
            // dropped rather than firing later.
            while (openKey.method_1436()) {
                // Only while in game with no screen open.
                if (client.field_1724 != null && client.field_1755 == null) {
                    // Sent as the /locate command, so the server's permission check and menu
                    // packet apply.
                    client.field_1724.field_3944.method_45730("locate");
                }
            }
        });
    }

    /** Resolves the keyboard input type by name, falling back to the first type. */
    private static class_3675.class_307 keyType() {
        // Names are tried in order, and the first one the enum defines wins.
        for (String name : new String[]{"KEYBOARD", "KEYSYM"}) {
            try {
                return class_3675.class_307.valueOf(name);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return class_3675.class_307.values()[0];
    }

    /** Key code for Z, with a fallback when the field can't be read. */
    private static int keyZ() {
        try {
            return class_3675.class.getField("KEY_Z").getInt(null);
        } catch (ReflectiveOperationException ignored) {
            // The fallback code depends on which input type was resolved: 29 for KEYBOARD, 90
            // otherwise.
            return keyType().name().equals("KEYBOARD") ? 29 : 90;
        }
    }

    /** Common teleport flow: remember, tell the server, close the menu, action-bar feedback. */
    public static void teleportTo(MenuEntry e) {
        // Remembered before the request is sent, so the entry appears under Recent next time.
        ClientState.remember(e);
        ClientPlayNetworking.send(new LocateRequestPayload(e.category(), e.id()));

        class_310 mc = class_310.method_1551();
        mc.method_1507(null);
        if (mc.field_1724 != null) {
            mc.field_1724.method_7353(class_2561.method_43470("Searching for ")
                    .method_10852(Visuals.name(e)).method_27693("...").method_54663(0xFFD86B), true);
        }
    }
}
