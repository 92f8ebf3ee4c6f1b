/*
 * Carries the locate menu's entries and the /back flag from server to client; Locator.menuFor
 * fills it from the catalog, the codec encodes it and TYPE names its channel.
 */
package com.example.locatemenu;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Server -> client: opens the locate menu with its entries and whether
 * a /back position is available. */
public record OpenMenuPayload(List<MenuEntry> entries, boolean hasBack) implements class_8710 {
    /**
     * The payload's identifier, in the mod's namespace; method_56479 hands it back so this record
     * is matched to its channel.
     */
    public static final class_8710.class_9154<OpenMenuPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655(LocateMenu.MOD_ID, "open_menu"));
    /**
     * Writes the entry list with MenuEntry's codec, then the flag, and reads them back in that
     * same order into the constructor.
     */
    public static final class_9139<class_9129, OpenMenuPayload> CODEC =
            class_9139.method_56435(
                    MenuEntry.CODEC.method_56433(class_9135.method_56363()), OpenMenuPayload::entries,
                    class_9135.field_48547, OpenMenuPayload::hasBack,
                    OpenMenuPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
