// Stand-in for Minecraft's Options: the F1 hide-GUI switch.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
}
