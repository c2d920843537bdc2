/*
 * Runs the mod's /elemental_melee commands as the shared player and checks three things: the chat
 * lines that player received, the zombies left in the level, and the command's return value.
 * received() turns the player's captured messages into plain strings, in the order they arrived.
 * zombies() gathers every zombie inside the EVERYWHERE box. The base class clears both the chat
 * log and the entities after each test, so every test starts with no messages and no zombies.
 */
package com.telbetra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbetra.config.CommonConfig;
import com.telbetra.config.ServerConfig;
import com.telbetra.damage.DamageProfile;
import com.telbetra.damage.PhysicalDamage;
import com.telbetra.registry.ModComponents;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

import standin.Host;

class CommandsTest extends LoadedModTest {
    private static List<String> received() {
        return player.received.stream().map(Component::getString).toList();
    }

    private static List<Zombie> zombies() {
        return level.getEntitiesOfClass(Zombie.class, EVERYWHERE, zombie -> true);
    }

    @Test
    void typesListsEveryDamageKindColouredAndCopyable() {
        // For the types listing, the command's return value equals the number of kinds listed, and
        // the header line repeats that count.
        assertEquals(12, run("/elemental_melee types"));
        List<String> lines = received();
        assertEquals("12 damage types:", lines.get(0));
        // Checking entries at index 2 and index 12 pins both the order of the list and the display
        // name shown in brackets after each id.
        assertEquals(" - elemental_melee:slash (Slash Damage)", lines.get(2));
        assertEquals(" - irons_spellbooks:eldritch (Eldritch Damage)", lines.get(12));
        // The first sibling of that line is the id part. It carries the kind's colour and a click
        // event that copies the id, so a player can paste it into the debug command.
        Component id = player.received.get(2).getSiblings().get(0);
        assertEquals(0xE06060, id.getStyle().getColor().getValue());
        assertEquals(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, "elemental_melee:slash"), id.getStyle().getClickEvent());
    }

    @Test
    void debugZombieSpawnsATestZombieFacingThePlayer() {
        // A successful spawn returns 1 and sends exactly one confirmation line.
        assertEquals(1, run("/elemental_melee debug zombie elemental_melee:slash"));
        assertEquals(List.of("Spawned a Slash test zombie"), received());
        Zombie zombie = zombies().get(0);
        // The zombie stands at x 0, z 3 with yaw 180. In Minecraft, yaw 180 looks toward negative
        // z, back toward the origin.
        assertEquals(3.0, zombie.getZ(), 1e-9);
        assertEquals(0.0, zombie.getX(), 1e-9);
        assertEquals(180.0F, zombie.getYRot());
        // The held sword carries a single-kind profile for the requested type. The helmet is dyed
        // the same colour the types listing uses for slash.
        assertEquals(DamageProfile.single(PhysicalDamage.SLASH), zombie.getMainHandItem().get(ModComponents.DAMAGE_PROFILE.get()));
        assertTrue(zombie.getMainHandItem().is(Items.IRON_SWORD));
        assertEquals(0xE06060, zombie.getItemBySlot(EquipmentSlot.HEAD).get(DataComponents.DYED_COLOR).rgb());
        assertEquals("Slash Test Zombie", zombie.getCustomName().getString());
        assertEquals(player, zombie.getTarget());
        // A main-hand drop chance of 0 means killing the zombie yields no sword.
        assertEquals(0.0F, zombie.getDropChance(EquipmentSlot.MAINHAND));
    }

    @Test
    void debugZombieSuggestsTypesAndWarnsWhenTheTestCannotShow() throws Exception {
        CommandSourceStack source = player.createCommandSourceStack();
        // Suggestions come from parsing the partial input "sl" without the leading slash. The
        // slash id must be the first completion offered.
        var suggestions = Host.commands.getDispatcher()
                .getCompletionSuggestions(Host.commands.getDispatcher().parse("elemental_melee debug zombie sl", source)).get();
        assertEquals("elemental_melee:slash", suggestions.getList().get(0).getText());

        // Creative mode, affectMobAttacks off and enableBuildup off together describe a world
        // where the spawned zombie could not show build-up. The command still answers with four
        // lines, and the last one names enableBuildup.
        player.setGameMode(GameType.CREATIVE);
        setConfig(ServerConfig.SPEC, "affectMobAttacks", false);
        setConfig(CommonConfig.SPEC, "enableBuildup", false);
        run("/elemental_melee debug zombie irons_spellbooks:fire");
        assertEquals(4, received().size());
        assertTrue(received().get(3).contains("enableBuildup is off"));
        // The warnings do not stop the spawn; one zombie is still present.
        assertEquals(1, zombies().size());
    }

    @Test
    void debugZombieRefusesUnknownTypesConsoleAndLowPermission() {
        // An unknown id fails with 0 and sends one line. That line becomes index 0 of the received
        // list.
        assertEquals(0, run("/elemental_melee debug zombie elemental_melee:nope"));
        assertEquals(List.of("Unknown damage type: elemental_melee:nope"), received());

        // This source has no entity but has permission level 4, and the command still returns 0.
        // Nothing from this source reaches the player's chat.
        CommandSourceStack console = new CommandSourceStack(level, null, 4);
        assertEquals(0, Host.commands.performPrefixedCommand(console, "elemental_melee debug zombie elemental_melee:slash"));

        CommandSourceStack guest = player.createCommandSourceStack().withPermission(0);
        assertEquals(0, Host.commands.performPrefixedCommand(guest, "elemental_melee debug zombie elemental_melee:slash"));
        // Index 1 is the guest's parse failure. At permission 0 the debug branch is not reachable
        // at all, so the dispatcher rejects the whole command.
        assertEquals("Unknown or incomplete command", received().get(1));
        // The types branch stays open at permission 0 and returns its count of 12.
        assertEquals(12, Host.commands.performPrefixedCommand(guest, "elemental_melee types"));
        // None of the three refused attempts spawned a zombie.
        assertTrue(zombies().isEmpty());
    }
}
