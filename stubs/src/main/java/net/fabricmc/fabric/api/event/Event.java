// Stand-in for Fabric API (net.fabricmc.fabric.api), which no reachable registry serves.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

/** An event: its listeners in the order they registered; whoever fires it calls each. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    public List<T> listeners() {
        return listeners;
    }
}
