/*
 * Tests the client side end to end: bars synced by real hits, HUD rows, bars over entities' heads,
 * and weapon tooltips. Three helpers capture output: renderHud records the GUI's draw calls on a
 * 320 by 240 screen, renderBars records the vertices the entity renderer emits for one zombie, and
 * tooltip collects an item's attribute lines as plain strings. Each test first builds world state
 * through hits or config, then renders and compares exact positions, sizes and colours. Clearing
 * happens through the logout event, which empties the client view.
 */
package com.telbetra.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.telbetra.LoadedModTest;
import com.telbetra.TelbeTra;
import com.telbetra.damage.PhysicalDamage;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.AttributeTooltipContext;
import net.neoforged.neoforge.common.util.AttributeUtil;

import org.junit.jupiter.api.Test;

class ClientTest extends LoadedModTest {
    /** A zombie's sword hit on the player, which syncs the player's own bars. */
    private static void zombieHitsPlayer(Map<ResourceLocation, Float> weights) {
        Zombie zombie = zombie();
        hold(zombie, sword(weights));
        // The zombie's hit on the player lands on the player, so the bars synced back are the
        // player's own.
        zombie.doHurtTarget(player);
    }

    private static List<GuiGraphics.Draw> renderHud() {
        GuiGraphics graphics = new GuiGraphics(320, 240);
        Minecraft.getInstance().gui.render(graphics, DeltaTracker.ZERO);
        return graphics.draws;
    }

    private static List<BufferBuilder.Vertex> renderBars(Zombie zombie) {
        BufferBuilder buffer = new BufferBuilder();
        Minecraft.getInstance().getEntityRenderDispatcher().render(zombie, new PoseStack(), type -> buffer);
        return buffer.vertices;
    }

    private static List<String> tooltip(ItemStack stack, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        AttributeUtil.addAttributeTooltips(stack, lines::add, new AttributeTooltipContext(player, flag));
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void hitsSyncTheTargetsBarsToTheAttackerAndToAPlayerTarget() {
        Zombie zombie = zombie();
        hold(player, sword(Map.of()));
        player.attack(zombie);
        assertTrue(BuildupView.hasTarget(zombie.getId()));
        assertEquals(PhysicalDamage.SLASH, BuildupView.target(zombie.getId()).get(0).kind());
        // One 6-damage sword hit fills 19.98 of a 100 threshold, so the fraction is 0.1998.
        assertEquals(0.1998F, BuildupView.target(zombie.getId()).get(0).fraction(), 1e-3);
        // Hitting a zombie leaves the attacker's own bars empty.
        assertEquals(List.of(), BuildupView.self());
        zombieHitsPlayer(Map.of());
        // The zombie's 8-damage sword gives 8 × 3.33 = 26.64, a fraction of 0.2664.
        assertEquals(0.2664F, BuildupView.self().get(0).fraction(), 1e-3);
    }

    @Test
    void hudDrawsOneRowPerOwnBarAboveTheStatusBars() {
        // Equal blunt and pierce weights split the 8 damage, so each meter gets 4 × 3.33 = 13.32.
        zombieHitsPlayer(Map.of(TelbeTra.id("blunt"), 1F, TelbeTra.id("pierce"), 1F));
        List<GuiGraphics.Draw> draws = renderHud();
        assertEquals(new GuiGraphics.Draw("sprite", "elemental_melee:buildup/hud_background", 69, 193, 182, 5, 0xFFFFFF), draws.get(0));
        // The progress width is 13.32% of the 182-pixel background, which is 24 pixels. The bar is
        // tinted with the kind's colour.
        assertEquals(new GuiGraphics.Draw("sprite", "elemental_melee:buildup/hud_progress", 69, 193, 24, 5, 0xC8A26E), draws.get(1));
        assertEquals(new GuiGraphics.Draw("text", "Blunt", 36, 192, 30, 9, 0), draws.get(2));
        assertEquals(new GuiGraphics.Draw("text", "Blunt", 35, 192, 30, 9, 0xC8A26E), draws.get(6));
        // The second row sits 10 pixels above the first, at y 183.
        assertEquals(new GuiGraphics.Draw("sprite", "elemental_melee:buildup/hud_progress", 69, 183, 24, 5, 0xB8C4D0), draws.get(8));
        assertEquals(new GuiGraphics.Draw("text", "Pierce", 29, 182, 36, 9, 0xB8C4D0), draws.get(13));
        assertEquals(69, Minecraft.getInstance().gui.leftHeight);
        assertEquals(69, Minecraft.getInstance().gui.rightHeight);

        setConfig(ClientConfig.SPEC, "showBuildupBars", false);
        // Each of three conditions hides the HUD rows: the client option off, the GUI hidden, or
        // bars cleared by logout.
        assertEquals(List.of(), renderHud());
        setConfig(ClientConfig.SPEC, "showBuildupBars", true);
        Minecraft.getInstance().options.hideGui = true;
        assertEquals(List.of(), renderHud());
        Minecraft.getInstance().options.hideGui = false;
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(player));
        assertEquals(List.of(), renderHud());
        // Drawing a sprite that is not known throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new GuiGraphics(320, 240).blitSprite(TelbeTra.id("buildup/none"), 0, 0, 1, 1));
    }

    @Test
    void worldBarsFaceTheCameraOverTheHeadOfNearVisibleEntities() {
        Zombie zombie = zombie();
        hold(player, sword(Map.of()));
        player.attack(zombie);
        List<BufferBuilder.Vertex> vertices = renderBars(zombie);
        // One slash bar yields 16 vertices. The first starts 31 × 0.025 to the left, above the
        // zombie's 1.95 height plus 0.5 and 5 × 0.025, and is coloured slash's red. Vertex 8 is
        // white.
        assertEquals(16, vertices.size());
        assertEquals(-31 * 0.025F, vertices.get(0).x, 1e-5);
        assertEquals(1.95F + 0.5F + 5 * 0.025F, vertices.get(0).y, 1e-5);
        assertEquals(0xFFE06060, vertices.get(0).color);
        assertEquals(0xFFFFFFFF, vertices.get(8).color);
        zombie.setCustomName(Component.literal("Bob"));
        zombie.setCustomNameVisible(true);
        // Turning the camera half a turn mirrors the bar's x. A visible custom name lifts the bar
        // another 0.3.
        Minecraft.getInstance().getEntityRenderDispatcher().cameraOrientation().rotateY((float) Math.PI);
        BufferBuilder.Vertex turned = renderBars(zombie).get(0);
        Minecraft.getInstance().getEntityRenderDispatcher().cameraOrientation().identity();
        assertEquals(31 * 0.025F, turned.x, 1e-5);
        assertEquals(1.95F + 0.5F + 0.3F + 5 * 0.025F, turned.y, 1e-5);

        zombie.setInvisible(true);
        assertEquals(List.of(), renderBars(zombie));
        zombie.setInvisible(false);
        setConfig(ClientConfig.SPEC, "showBuildupBars", false);
        assertEquals(List.of(), renderBars(zombie));
        setConfig(ClientConfig.SPEC, "showBuildupBars", true);
        // No bar is drawn when the entity is invisible, when the option is off, or at 33 blocks
        // away.
        zombie.moveTo(0, 0, 33);
        assertEquals(List.of(), renderBars(zombie));
    }

    @Test
    void weaponTooltipsSplitTheMainHandDamageByKind() {
        ItemStack mixed = sword(Map.of(TelbeTra.id("slash"), 1F, SchoolRegistry.FIRE_RESOURCE, 1F));
        // The sword's 6 damage splits into 3 fire and 3 slash. Advanced tooltips add each kind's
        // share in brackets.
        assertEquals(List.of("", "When in Main Hand:", " 3 Fire Damage", " 3 Slash Damage", " 1.6 Attack Speed"),
                tooltip(mixed, TooltipFlag.NORMAL));
        assertEquals(" 3 Slash Damage (50%)", tooltip(mixed, TooltipFlag.ADVANCED).get(3));
        setBase(player, AttributeRegistry.FIRE_SPELL_POWER, 2);
        // The holder's fire spell power of 2 doubles the fire line to 6, as it does for real hits.
        assertEquals(" 6 Fire Damage", tooltip(mixed, TooltipFlag.NORMAL).get(2));
        setBase(player, AttributeRegistry.FIRE_SPELL_POWER, 1);
        assertEquals(" 6 Slash Damage", tooltip(new ItemStack(Items.IRON_SWORD), TooltipFlag.NORMAL).get(2));
        // Items whose profile-driven lines do not appear keep their ordinary attack lines.
        assertEquals(List.of("", "When in Main Hand:", "+2 Attack Damage"), tooltip(new ItemStack(Items.LEATHER_HELMET), TooltipFlag.NORMAL));
        assertEquals(List.of("", "When in Main Hand:", "+1 Attack Speed"), tooltip(new ItemStack(Items.STICK), TooltipFlag.NORMAL));
    }

    @Test
    void showBarsIsReadFromTheClientConfigAndLoggingOutClearsEveryBar() throws Exception {
        Path file = Files.createTempFile("elemental_melee-client", ".toml");
        // The client spec loaded from this file reads showBuildupBars as false.
        Files.writeString(file, "showBuildupBars = false\n");
        ClientConfig.SPEC.load(file);
        assertFalse(ClientConfig.showBuildupBars());

        Zombie zombie = zombie();
        hold(player, sword(Map.of()));
        player.attack(zombie);
        zombieHitsPlayer(Map.of());
        // One logout clears both the hit zombie's target bars and the player's own bars.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(player));
        assertFalse(BuildupView.hasTarget(zombie.getId()));
        assertEquals(List.of(), BuildupView.self());
    }
}
