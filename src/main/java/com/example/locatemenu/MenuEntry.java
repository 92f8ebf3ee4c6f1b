package com.example.locatemenu;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** One catalog entry: a thing you can teleport to. */
public record MenuEntry(String category, String id, String dim) {
    /**
     * Field order on the wire is category, id, dim; sender and receiver both rely on it.
     */
    public static final class_9139<ByteBuf, MenuEntry> CODEC = class_9139.method_56436(
            class_9135.field_48554, MenuEntry::category,
            class_9135.field_48554, MenuEntry::id,
            class_9135.field_48554, MenuEntry::dim,
            MenuEntry::new);

    /** The namespace of the id, "minecraft" if none is given. */
    public String namespace() {
        // An id without a colon counts as vanilla: "plains" gives namespace "minecraft" and path
        // "plains".
        int i = id.indexOf(':');
        return i < 0 ? "minecraft" : id.substring(0, i);
    }

    /** The path of the id without the namespace. */
    public String path() {
        int i = id.indexOf(':');
        return i < 0 ? id : id.substring(i + 1);
    }

    /** Key combining category and id. */
    public String key() {
        // Example: category "biome" and id "minecraft:plains" give "biome|minecraft:plains".
        return category + "|" + id;
    }
}
