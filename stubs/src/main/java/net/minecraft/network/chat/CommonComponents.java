// Stand-in for Minecraft's CommonComponents.
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component SPACE = Component.literal(" ");

    private CommonComponents() {}
}
