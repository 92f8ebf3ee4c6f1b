/*
 * Plays each job as a player would: slash commands, keys, clicks, typing, scrolling and ticks go
 * through the Launcher. The test then reads the open screen's title, the newest chat or action-bar
 * line, or the player's position. Click positions are fixed points of the screen layout. Each test
 * gets its own Launcher, but ClientState's static picks would outlive it, so they are cleared
 * before every test.
 */
package com.example.locatemenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import launcher.Launcher;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_243;
import net.minecraft.class_304;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test a job, typed as a player would into the launcher. */
class JobsTest {
    /**
     * JUnit makes a new test instance per method by default, so each test gets a new game.
     */
    private final Launcher game = new Launcher();

    /** Each test starts as a new client would, with no earlier picks. */
    @BeforeEach
    void forgetEarlierPicks() throws ReflectiveOperationException {
        // RECENT is private and static, so it is read by reflection with a null target. A pick
        // left from an earlier test would otherwise sit in the Recent row that
        // pickingACardOrARecentTileTeleports clicks.
        Field recent = ClientState.class.getDeclaredField("RECENT");
        recent.setAccessible(true);
        ((List<?>) recent.get(null)).clear();
    }

    private void run(String... lines) throws IOException {
        // Lines run in order. Later clicks depend on the screen that earlier lines opened.
        for (String line : lines) game.run(line);
    }

    /** The last chat or action-bar line. */
    private String last() {
        // Lines starting "[screen]" are skipped. The list is empty before any chat or action bar,
        // and then get throws.
        List<String> seen = game.player.seen.stream().filter(l -> !l.startsWith("[screen]")).toList();
        return seen.get(seen.size() - 1);
    }

    private String title() {
        // Null means no screen is open. That is how the tests see that the menu closed.
        return game.client.field_1755 == null ? null : game.client.field_1755.method_25440().getString();
    }

    private String where() {
        class_243 p = game.player.method_73189();
        // Dimension id and position in one string, so one equality checks both.
        return game.player.method_51469().method_27983().method_29177() + " " + p;
    }

    @Test
    void loadRegistersPayloadsHooksCommandAndKey() {
        // Exactly one listener or key for each hook. A second registration would show up as 2.
        assertEquals(1, ServerTickEvents.END_SERVER_TICK.listeners().size());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners().size());
        assertEquals(1, CommandRegistrationCallback.EVENT.listeners().size());
        assertEquals(1, class_304.KEYS.size());
        OpenMenuPayload menu = new OpenMenuPayload(List.of(new MenuEntry("biome", "minecraft:plains", "minecraft:overworld")), true);
        // The payload must come back equal after transmit through the registered S2C type, and the
        // request through the C2S type.
        assertEquals(menu, PayloadTypeRegistry.playS2C().transmit(menu));
        LocateRequestPayload request = new LocateRequestPayload("structure", "minecraft:mansion");
        assertEquals(request, PayloadTypeRegistry.playC2S().transmit(request));
    }

    @Test
    void locateOpensTheMenuForOperatorsOnly() throws IOException {
        run("/locate");
        assertInstanceOf(HomeScreen.class, game.client.field_1755);
        // /locate also sends the catalog. Its first structure is the plains village, as in
        // ServerRulesTest's catalog order.
        assertEquals("minecraft:village_plains", ClientState.entries("structure").get(0).id());
        run("key escape", "/locate structure");
        assertNull(title());
        // The "structure" word is not a child of the mod's /locate node, so the dispatcher reports
        // it unknown.
        assertTrue(last().contains("Unknown or incomplete command"), "vanilla's /locate is gone");
        // Without op the /locate node's requirement fails, giving the same unknown-command line
        // and no screen.
        run("deop", "/locate");
        assertNull(title());
        assertTrue(last().contains("Unknown or incomplete command"));
    }

    @Test
    void zKeyOpensTheMenuOnlyWithNoScreenOpen() throws IOException {
        run("key z", "tick");
        assertEquals("Locate Menu", title());
        // With the menu open, z and a tick must not leave a second screen that one escape fails to
        // close.
        run("key z", "tick", "key escape", "tick");
        assertNull(title());
    }

    @Test
    void homeScreenOpensThePickersAndCloses() throws IOException {
        run("/locate", "key 2");
        assertEquals("Biomes", title());
        // Escape from a picker returns to Home, which is why the click at 250 170 still reaches
        // the Structures card.
        run("key escape", "click 250 170");
        assertEquals("Structures", title());
        // 40 24 leads back to Home. The numpad 2 opens Biomes just as the top-row 2 does.
        run("click 40 24", "key kp2");
        assertEquals("Biomes", title());
        run("click 40 24", "click 230 270");
        // In a new game hasBack is false, so clicking Go Back changes nothing.
        assertEquals("Locate Menu", title(), "Go Back is disabled with nowhere to go back to");
        run("click 449 91");
        assertNull(title());
    }

    @Test
    void pickerSearchesFiltersByModAndScrolls() throws IOException, InterruptedException {
        // Key 1 opens Structures. The padded, upper-case query still finds the fortress as the
        // first card at 70 120.
        run("/locate", "key 1", "type  FORTRESS ", "click 70 120");
        assertEquals("[action bar] Searching for Nether Fortress...", last());
        // Two filter clicks reach othermod only, whose first structure is Ice Spire.
        run("/locate", "key 1", "click 545 50", "click 545 50", "click 70 120");
        assertEquals("[action bar] Searching for Ice Spire...", last());
        run("/locate", "key 2", "scroll 300 200 -5");
        // Scrolling eases over real elapsed time, so sleeps between ticks let it settle before the
        // click.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            run("tick");
        }
        run("click 70 240");
        assertEquals("[action bar] Searching for Crystal Caverns...", last());
    }

    @Test
    void pickingACardOrARecentTileTeleports() throws IOException {
        run("/locate", "key 1", "click 70 120");
        assertNull(title());
        assertEquals("[action bar] Searching for Plains Village...", last());
        // The search answers on the next tick, then teleports and reports in chat.
        run("tick");
        class_243 p = game.player.method_73189();
        // Coordinates are floored. For example, -3.5 shows as -4, where a plain int cast gives -3.
        assertEquals("[chat] Teleported to Plains Village: " + (int) Math.floor(p.field_1352) + ", "
                + (int) Math.floor(p.field_1351) + ", " + (int) Math.floor(p.field_1350), last());
        // The tile at 320 262 on Home repeats the last pick from the Recent row.
        run("/locate", "click 320 262");
        assertEquals("[action bar] Searching for Plains Village...", last());
    }

    @Test
    void goBackReturnsToTheSpotBeforeTheLastTeleport() throws IOException {
        // The start is taken before any teleport. Both routes below must return there: the /locate
        // back command, and Home's Go Back at 230 296.
        String start = where();
        run("/locate", "key 1", "type mansion", "click 70 120", "tick", "/locate back", "tick");
        assertEquals("[chat] Back at your last spot.", last());
        assertEquals(start, where());
        // The player is back at the start before the second teleport, so the stored spot is the
        // one before the latest teleport.
        run("/locate", "key 1", "type mansion", "click 70 120", "tick", "/locate", "click 230 296", "tick");
        assertEquals("[chat] Back at your last spot.", last());
        assertEquals(start, where());
    }
}
