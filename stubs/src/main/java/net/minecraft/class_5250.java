// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: MutableText; formatting and colour are not kept.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final StringBuilder text;

    class_5250(String text) {
        this.text = new StringBuilder(text);
    }

    public class_5250 method_10852(class_2561 sibling) {
        text.append(sibling.getString());
        return this;
    }

    public class_5250 method_27693(String sibling) {
        text.append(sibling);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    public class_5250 method_54663(int rgb) {
        return this;
    }

    @Override
    public String getString() {
        return text.toString();
    }
}
