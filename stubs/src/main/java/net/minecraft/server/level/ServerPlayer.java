// Stand-in for Minecraft's ServerPlayer: the player on the server, with its permission level and chat.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    /** What the player has been sent, in order. */
    public final List<Component> received = new ArrayList<>();
    private final int permissionLevel;

    public ServerPlayer(ServerLevel level, int permissionLevel) {
        super(level);
        this.permissionLevel = permissionLevel;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public boolean setGameMode(GameType mode) {
        boolean changed = gameMode != mode;
        gameMode = mode;
        return changed;
    }

    public void sendSystemMessage(Component message) {
        received.add(message);
        System.out.println(message.getString());
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(serverLevel(), this, permissionLevel);
    }
}
