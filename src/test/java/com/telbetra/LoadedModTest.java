package com.telbetra;

import com.telbetra.client.ClientConfig;
import com.telbetra.config.CommonConfig;
import com.telbetra.config.ServerConfig;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

import standin.Host;

/** Tests through the mod as the stand-in host loads it; each test leaves the shared world as it found it. */
public abstract class LoadedModTest {
    protected static final AABB EVERYWHERE = new AABB(-1e4, -1e4, -1e4, 1e4, 1e4, 1e4);
    protected static ServerLevel level;
    protected static ServerPlayer player;

    @BeforeAll
    static void loadMod() throws Exception {
        Host.load();
        level = Host.level;
        player = Host.player;
    }

    @AfterEach
    void restoreWorld() {
        level.getEntitiesOfClass(Entity.class, EVERYWHERE, entity -> entity != player).forEach(Entity::discard);
        for (ModConfigSpec spec : List.of(CommonConfig.SPEC, ServerConfig.SPEC, ClientConfig.SPEC)) {
            spec.getValues().values().forEach(LoadedModTest::restoreDefault);
        }
        List.copyOf(player.getActiveEffects()).forEach(effect -> player.removeEffect(effect.getEffect()));
        player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        player.setGameMode(GameType.SURVIVAL);
        player.setHealth(player.getMaxHealth());
        player.received.clear();
    }

    private static <T> void restoreDefault(ModConfigSpec.ConfigValue<T> value) {
        value.set(value.getDefault());
    }

    @SuppressWarnings("unchecked")
    protected static <T> void setConfig(ModConfigSpec spec, String path, T value) {
        ((ModConfigSpec.ConfigValue<T>) spec.getValues().get(path)).set(value);
    }

    /** Runs a command as the player would type it. */
    protected static int run(String command) {
        return Host.commands.performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    protected static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
