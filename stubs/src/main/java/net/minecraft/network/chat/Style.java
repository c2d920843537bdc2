// Stand-in for Minecraft's Style: colour and click/hover events of a piece of chat.
package net.minecraft.network.chat;

public record Style(TextColor getColor, ClickEvent getClickEvent, HoverEvent getHoverEvent) {
    public static final Style EMPTY = new Style(null, null, null);

    public Style withColor(TextColor color) {
        return new Style(color, getClickEvent, getHoverEvent);
    }

    public Style withClickEvent(ClickEvent event) {
        return new Style(getColor, event, getHoverEvent);
    }

    public Style withHoverEvent(HoverEvent event) {
        return new Style(getColor, getClickEvent, event);
    }
}
