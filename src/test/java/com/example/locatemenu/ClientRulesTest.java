/*
 * Checks the client rules the screens rely on: the byte layout of both payloads, names from
 * Labels, the PickScreen search and mod filter, ClientState's Recent list, and how Pictures and
 * Painter make pictures. ClientState keeps its catalog and picks in static fields that survive
 * between tests, so each test that reads them first calls update with its own catalog.
 */
package com.example.locatemenu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import launcher.Launcher;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import org.junit.jupiter.api.Test;

/** The client rules the jobs rest on: wire order, names, the Picker's filters, Recent and pictures. */
class ClientRulesTest {
    /**
     * Three biome fixtures: one vanilla Overworld biome, one vanilla Nether biome, and one from
     * cool_mod in a modded dimension, so subtitles and the mod filter have both cases.
     */
    private static final MenuEntry PLAINS = new MenuEntry("biome", "minecraft:plains", "minecraft:overworld");
    private static final MenuEntry WASTES = new MenuEntry("biome", "minecraft:nether_wastes", "minecraft:the_nether");
    private static final MenuEntry FROST = new MenuEntry("biome", "cool_mod:frost_fields", "cool_mod:frostlands");

    @Test
    void payloadsWriteTheirFieldsInOrder() {
        // Both payloads go into one buffer. The request's strings must follow straight after
        // hasBack, so the menu payload can't write more than is read here.
        class_9129 buf = new class_9129();
        OpenMenuPayload.CODEC.encode(buf, new OpenMenuPayload(List.of(WASTES), true));
        LocateRequestPayload.CODEC.encode(buf, new LocateRequestPayload("back", ""));
        // The first byte, 1, is the count of the one-entry list. The entry's category, id and dim
        // strings come after it.
        assertEquals(1, buf.readByte());
        for (String field : List.of("biome", "minecraft:nether_wastes", "minecraft:the_nether")) {
            assertEquals(field, class_9135.field_48554.decode(buf));
        }
        assertTrue(buf.readBoolean());
        assertEquals("back", class_9135.field_48554.decode(buf));
        assertEquals("", class_9135.field_48554.decode(buf));
    }

    @Test
    void namesComeFromLabels() {
        // Labels turns "village_snowy" into "Snowy Village". It resolves "mansion" with no
        // namespace. For a path with a slash it uses only the last segment, "big_tower".
        assertEquals("Snowy Village", Labels.name("structure", "minecraft:village_snowy").getString());
        assertEquals("Woodland Mansion", Labels.name("structure", "mansion").getString());
        assertEquals("Big Tower", Labels.name("structure", "mymod:ruins/big_tower").getString());
        assertEquals("Cherry Grove", Visuals.name(new MenuEntry("biome", "minecraft:cherry_grove", "minecraft:overworld")).getString());
        // Repeated underscores and a trailing hyphen give no empty words: "a__b-" becomes "A B".
        assertEquals("A B", Labels.prettify("a__b-"));
        assertEquals("The Nether", Visuals.subtitle(WASTES));
        // FROST's namespace is not "minecraft", so the subtitle is the prettified mod name, not
        // its dimension.
        assertEquals("Cool Mod", Visuals.subtitle(FROST));
    }

    @Test
    void pickerMatchesNameIdModAndDimensionAndCyclesMods() throws Exception {
        Launcher game = new Launcher();
        // hasBack is false. Each shown call below opens a fresh picker, so no search text carries
        // over.
        ClientState.update(new OpenMenuPayload(List.of(PLAINS, WASTES, FROST), false));
        // Extra spaces and upper case still match, so the search trims the query and ignores case.
        assertEquals(List.of(FROST), shown(game, "type  FROST "));
        assertEquals(List.of(PLAINS), shown(game, "type minecraft:pl"));
        assertEquals(List.of(FROST), shown(game, "type cool mod"));
        assertEquals(List.of(WASTES), shown(game, "type the nether"));
        assertEquals(List.of(), shown(game, "type zzz"));
        // The button at 545 50 cycles the mod filter on one screen: all, then minecraft only, then
        // cool_mod only, then all again. The next two clicks act on the screen this call left
        // open.
        assertEquals(List.of(PLAINS, WASTES), shown(game, "click 545 50"));
        game.run("click 545 50");
        assertEquals(List.of(FROST), shown(game.client));
        game.run("click 545 50");
        assertEquals(List.of(PLAINS, WASTES, FROST), shown(game.client));
    }

    private static List<?> shown(Launcher game, String input) throws Exception {
        // A null parent and the "biome" category. Opening a new screen here resets every filter.
        game.client.method_1507(new PickScreen(null, "biome"));
        game.run(input);
        return shown(game.client);
    }

    private static List<?> shown(class_310 client) throws ReflectiveOperationException {
        // The private "shown" list is read by reflection. It holds what the picker displays after
        // search and filter.
        Field f = PickScreen.class.getDeclaredField("shown");
        f.setAccessible(true);
        return (List<?>) f.get(client.field_1755);
    }

    @Test
    void recentListsListedPicksNewestFirstOnceEach() {
        ClientState.update(new OpenMenuPayload(List.of(PLAINS, WASTES, FROST), true));
        // Picking PLAINS again with an equal new entry moves it to the front and keeps one copy.
        // The result is [PLAINS, WASTES], not three items.
        ClientState.remember(PLAINS);
        ClientState.remember(WASTES);
        ClientState.remember(new MenuEntry("biome", "minecraft:plains", "minecraft:overworld"));
        assertEquals(List.of(PLAINS, WASTES), ClientState.recent());
        // The new catalog no longer lists PLAINS, so recent() hides it. RECENT itself still holds
        // it.
        ClientState.update(new OpenMenuPayload(List.of(WASTES, FROST), false));
        assertEquals(List.of(WASTES), ClientState.recent());
    }

    @Test
    void picturesTakeACustomFileBeforePaintingOne() throws IOException {
        class_310 client = new class_310();
        // Mansion has a custom file, so its path nests category, namespace and path:
        // structure/minecraft/mansion.png.
        assertEquals("textures/gui/custom/structure/minecraft/mansion.png",
                Pictures.of("structure", "minecraft:mansion", "minecraft:overworld").method_12832());
        class_2960 painted = Pictures.of("structure", "minecraft:fortress", "minecraft:the_nether");
        // A painted picture is made once. The same arguments return the identical identifier
        // object.
        assertSame(painted, Pictures.of("structure", "minecraft:fortress", "minecraft:the_nether"));

        int[] pixels = Painter.paint("structure", "minecraft:fortress", "minecraft:the_nether");
        BufferedImage frame = new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB);
        Blit.picture(new class_332(client, frame), painted, 0, 0, 128, 0xFFFFFFFF);
        // Each index maps to x = i % 128 and y = i / 128. 3*128+100 is x 100, y 3, and 100*128+3
        // is x 3, y 100, so a transposed upload would fail.
        for (int i : new int[] {3 * 128 + 100, 100 * 128 + 3, 64 * 128 + 20}) {
            assertEquals(pixels[i], frame.getRGB(i % 128, i / 128), "row-major pixels");
        }
        assertArrayEquals(pixels, Painter.paint("structure", "minecraft:fortress", "minecraft:the_nether"));
        // Changing only the category, or below only the dimension, must change the pixels.
        assertFalse(Arrays.equals(pixels, Painter.paint("biome", "minecraft:fortress", "minecraft:the_nether")));
        assertFalse(Arrays.equals(pixels, Painter.paint("structure", "minecraft:fortress", "minecraft:overworld")));
    }
}
