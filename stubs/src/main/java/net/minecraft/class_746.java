// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: ClientPlayerEntity.
package net.minecraft;

public class class_746 {
    public final class_634 field_3944;

    public class_746(class_634 networkHandler) {
        this.field_3944 = networkHandler;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        field_3944.player.show((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }
}
