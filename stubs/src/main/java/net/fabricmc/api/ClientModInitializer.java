// Stand-in for the Fabric loader's API (net.fabricmc.api), which no reachable registry serves.
package net.fabricmc.api;

/** The `client` entrypoint of fabric.mod.json. */
public interface ClientModInitializer {
    void onInitializeClient();
}
