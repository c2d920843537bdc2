// Stand-in for Minecraft's DifficultyInstance: where and when the local difficulty was asked for.
package net.minecraft.world;

import net.minecraft.core.BlockPos;

public record DifficultyInstance(BlockPos pos, long gameTime) {
}
