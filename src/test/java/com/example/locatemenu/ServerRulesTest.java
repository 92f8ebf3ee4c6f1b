/*
 * Checks the server side that the jobs rest on. It covers the catalog's order and dimensions, the
 * single grant that each /locate gives, where the search looks, where the player lands, and
 * /locate back. Requests go straight through ClientPlayNetworking.send, skipping the screens.
 * locate pairs /locate, which grants, with one request and one tick, which runs the search and
 * teleport. It returns the player's block position. Expected structure positions come from the
 * level's own generator, not from fixed numbers.
 */
package com.example.locatemenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import launcher.Launcher;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6885;
import net.minecraft.class_7924;
import org.junit.jupiter.api.Test;

/** The server rules the jobs rest on: catalog, grant, search, safe spots and /back. */
class ServerRulesTest {
    private final Launcher game = new Launcher();
    /**
     * Every test uses the Launcher's one player, whose seen list gathers all its messages.
     */
    private final class_3222 player = game.player;

    private String last() {
        // Unlike JobsTest.last, no kind of line is skipped.
        return player.seen.get(player.seen.size() - 1);
    }

    private class_3218 level(String id) {
        // Catalog.dimKey turns a dimension id into the key that the server looks levels up by.
        return game.server.method_3847(Catalog.dimKey(id));
    }

    private void moveTo(String level, double x, double y, double z) {
        player.method_48105(level(level), x, y, z, Set.of(), 0, 0, true);
    }

    private void request(String category, String id) {
        ClientPlayNetworking.send(new LocateRequestPayload(category, id));
    }

    /** Where the level's generator places the structure nearest to a spot, as the mod's search asks it. */
    private static class_2338 nearest(class_3218 level, String structure, class_2338 from) {
        // Asks the generator of the given level for the structure registered under that id,
        // nearest to from. The mod's search asks the same way, so the test can compare exact
        // columns.
        return level.method_14178().method_12129().method_12103(level,
                class_6885.method_40246(level.method_30349().method_30530(class_7924.field_41246)
                        .method_10223(class_2960.method_60654(structure)).get()),
                from, 500, false).getFirst();
    }

    private class_2338 locate(String category, String id) throws IOException {
        // The request is only honoured after /locate grants it. The tick lets the search and
        // teleport finish.
        game.run("/locate");
        request(category, id);
        game.run("tick");
        return player.method_24515();
    }

    @Test
    void catalogListsCuratedThenUnlistedVanillaThenModsEachInTheFirstLevelThatHasIt() {
        Catalog catalog = Catalog.get(game.server);
        // Structures come before biomes. Within each, curated vanilla ids come first, then
        // unlisted vanilla ones such as minecraft:river, then othermod's.
        assertEquals(List.of("minecraft:village_plains", "minecraft:mansion", "minecraft:ruined_portal", "minecraft:fortress",
                "minecraft:bastion_remnant", "minecraft:end_city", "othermod:ice_spire", "othermod:lost_vault",
                "minecraft:plains", "minecraft:desert", "minecraft:forest", "minecraft:savanna", "minecraft:taiga",
                "minecraft:swamp", "minecraft:lush_caves", "minecraft:nether_wastes", "minecraft:crimson_forest",
                "minecraft:the_end", "minecraft:end_highlands", "minecraft:river", "othermod:crystal_caverns",
                "othermod:frost_fields"), catalog.entries().stream().map(MenuEntry::id).toList());
        // Ruined portals exist in two levels, yet the entry below names the Overworld, the first
        // of them.
        assertEquals(List.of(class_1937.field_25179, class_1937.field_25180), catalog.dimsFor("structure", "minecraft:ruined_portal"));
        // endsWith(":plains") matches minecraft:plains only. minecraft:village_plains ends in
        // "_plains".
        assertEquals(List.of("minecraft:overworld", "minecraft:overworld", "othermod:frostlands"), catalog.entries().stream()
                .filter(e -> e.id().equals("minecraft:ruined_portal") || e.id().endsWith(":plains") || e.id().equals("othermod:frost_fields"))
                .map(MenuEntry::dim).toList());
    }

    @Test
    void eachRequestSpendsOneGrant() throws IOException {
        request("structure", "minecraft:mansion");
        // A request with no /locate before it is refused.
        assertEquals("[chat] Run the /locate command first (OP / cheats required).", last());
        game.run("/locate");
        game.run("/locate");
        // Two /locate calls give one grant, not two. The first request spends it and the second is
        // refused.
        request("structure", "minecraft:mansion");
        assertEquals("[action bar] Loading Woodland Mansion...", last());
        request("structure", "minecraft:mansion");
        assertEquals("[chat] Run the /locate command first (OP / cheats required).", last());
        game.run("/locate");
        request("structure", "minecraft:unknown");
        request("structure", "minecraft:mansion");
        // The unknown id used up the grant from the /locate before it, so the mansion request
        // after it fails.
        assertEquals("[chat] Run the /locate command first (OP / cheats required).", last(), "an unknown entry spends the grant");
    }

    @Test
    void searchTriesThePlayersLevelFirstThenTheOthersFromTheScaledOrigin() throws IOException {
        moveTo("othermod:frostlands", 0, 80, 0);
        locate("biome", "minecraft:plains");
        // The player's own level is tried first, so the player stays in the modded dimension.
        assertEquals(Catalog.dimKey("othermod:frostlands"), player.method_51469().method_27983());

        // Nether x 1000 scales to Overworld x 8000. Mansions are searched there, so the expected
        // spot is the one nearest (8000, 64, 0).
        moveTo("minecraft:the_nether", 1000, 64, 0);
        class_2338 at = locate("structure", "minecraft:mansion");
        class_3218 overworld = level("minecraft:overworld");
        class_2338 nearest = nearest(overworld, "minecraft:mansion", new class_2338(8000, 64, 0));
        assertEquals(overworld, player.method_51469());
        // Only x and z are compared, because the safe-spot step picks the height.
        assertEquals(List.of(nearest.method_10263(), nearest.method_10260()), List.of(at.method_10263(), at.method_10260()));

        locate("structure", "othermod:lost_vault");
        // The failure names the entry and suggests it may be too far.
        assertEquals("[chat] Lost Vault was not found (it may be too far away).", last());
    }

    @Test
    void safeSpotIsOnTheSurfaceUnderTheCeilingInTheCaveOrOnAPlatform() throws IOException {
        class_2338 at = locate("structure", "minecraft:village_plains");
        // The village is placed on the test world's surface at y 64.
        assertEquals(64, at.method_10264());

        moveTo("minecraft:the_nether", 0, 64, 0);
        class_3218 nether = level("minecraft:the_nether");
        class_2338 target = nearest(nether, "minecraft:fortress", new class_2338(0, 64, 0));
        // A magma block goes at y 31 in the fortress column. Arrival must still be at y 32, under
        // the Nether ceiling, with no magma beneath.
        nether.method_8501(new class_2338(target.method_10263(), 31, target.method_10260()), class_2246.field_10092.method_9564());
        at = locate("structure", "minecraft:fortress");
        assertEquals(32, at.method_10264());
        assertFalse(nether.method_8320(at.method_10074()).method_27852(class_2246.field_10092), "never onto magma");

        moveTo("minecraft:overworld", 0, 64, 0);
        at = locate("biome", "minecraft:lush_caves");
        // Lush caves are reached below y 60 at an air block, so the player is inside the cave, not
        // on the surface.
        assertTrue(at.method_10264() < 60 && player.method_51469().method_8320(at).method_26215(), "inside the cave");

        moveTo("minecraft:the_end", 3000, 64, 0);
        at = locate("structure", "minecraft:end_city");
        // The End city is reached far from the centre. The block below is the one the assertion
        // calls the platform.
        assertTrue(player.method_51469().method_8320(at.method_10074()).method_27852(class_2246.field_10540), "on the platform");
    }

    @Test
    void backReturnsToTheExactSpotAndDropsAVanishedLevel() throws IOException {
        game.run("/locate back");
        // Back has no spot before any teleport.
        assertEquals("[chat] Nowhere to go back to yet - teleport somewhere with /locate first.", last());
        // A fractional position and a rotation in the Nether are stored by the next teleport.
        player.method_48105(level("minecraft:the_nether"), 10.25, 40.5, -3.75, Set.of(), 33f, -12f, true);
        locate("structure", "minecraft:village_plains");
        game.run("/locate back");
        game.run("tick");
        class_243 p = player.method_73189();
        // Back restores the exact coordinates and rotation, not a block-rounded spot.
        assertEquals(List.of(10.25, 40.5, -3.75, 33f, -12f), List.of(p.field_1352, p.field_1351, p.field_1350,
                player.method_36454(), player.method_36455()));
        assertEquals(level("minecraft:the_nether"), player.method_51469());

        locate("structure", "minecraft:village_plains");
        // A fresh /locate sends hasBack as true now that a spot is stored.
        game.run("/locate");
        assertTrue(ClientState.hasBack());
        // The stored spot's level, the Nether, is removed.
        game.server.removeLevel(class_1937.field_25180);
        game.run("/locate back");
        assertEquals("[chat] That dimension is gone.", last());
        // The failed back dropped the spot, so the next catalog sends hasBack false.
        game.run("/locate");
        assertFalse(ClientState.hasBack());
    }
}
