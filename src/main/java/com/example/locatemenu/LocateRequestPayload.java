/*
 * Client-to-server request naming a target by category and id strings. It is also sent as ("back",
 * "") for the return teleport. TYPE gives it the id locatemenu:locate_request. CODEC writes
 * category and then id, and reads them back in the same order into the constructor.
 */
package com.example.locatemenu;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record LocateRequestPayload(String category, String id) implements class_8710 {

    public static final class_8710.class_9154<LocateRequestPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655(LocateMenu.MOD_ID, "locate_request"));

    /**
     * Field order here is the wire format, so both sides must agree on it.
     */
    public static final class_9139<class_9129, LocateRequestPayload> CODEC = class_9139.method_56435(
            class_9135.field_48554, LocateRequestPayload::category,
            class_9135.field_48554, LocateRequestPayload::id,
            LocateRequestPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
