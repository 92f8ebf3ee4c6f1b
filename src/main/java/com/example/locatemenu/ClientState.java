package com.example.locatemenu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** What the client knows of the menu: the server's last catalog, its hasBack, and the player's earlier picks. */
final class ClientState {
    private static List<MenuEntry> entries = List.of();
    private static boolean hasBack;
    /** Earlier picks, newest first, one per key. */
    private static final List<MenuEntry> RECENT = new ArrayList<>();

    private ClientState() {}

    static void update(OpenMenuPayload payload) {
        entries = payload.entries();
        hasBack = payload.hasBack();
    }

    /** One category's entries, in the server's order. */
    static List<MenuEntry> entries(String category) {
        List<MenuEntry> out = new ArrayList<>();
        for (MenuEntry e : entries) {
            if (e.category().equals(category)) out.add(e);
        }
        return out;
    }

    /** Earlier picks that the last catalog still lists, newest first. */
    static List<MenuEntry> recent() {
        Set<String> listed = new HashSet<>();
        for (MenuEntry e : entries) listed.add(e.key());
        List<MenuEntry> out = new ArrayList<>();
        for (MenuEntry e : RECENT) {
            if (listed.contains(e.key())) out.add(e);
        }
        return out;
    }

    static void remember(MenuEntry e) {
        RECENT.removeIf(r -> r.key().equals(e.key()));
        RECENT.add(0, e);
    }

    static boolean hasBack() {
        return hasBack;
    }
}
