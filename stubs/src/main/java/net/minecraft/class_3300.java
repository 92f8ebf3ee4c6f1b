// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: ResourceManager over the classpath's assets/.
package net.minecraft;

import java.net.URL;
import java.util.Optional;

public class class_3300 {
    public Optional<URL> method_14486(class_2960 id) {
        return Optional.ofNullable(class_3300.class.getClassLoader()
                .getResource("assets/" + id.method_12836() + "/" + id.method_12832()));
    }
}
