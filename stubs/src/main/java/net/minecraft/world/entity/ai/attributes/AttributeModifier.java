// Stand-in for Minecraft's AttributeModifier: a change to an attribute, by id.
package net.minecraft.world.entity.ai.attributes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {
    public static final MapCodec<AttributeModifier> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("id").forGetter(AttributeModifier::id),
            Codec.DOUBLE.fieldOf("amount").forGetter(AttributeModifier::amount),
            Operation.CODEC.fieldOf("operation").forGetter(AttributeModifier::operation)
    ).apply(instance, AttributeModifier::new));

    public enum Operation {
        ADD_VALUE,
        ADD_MULTIPLIED_BASE,
        ADD_MULTIPLIED_TOTAL;

        /**
         * An unknown name throws from valueOf here instead of giving Minecraft's decode error.
         */
        public static final Codec<Operation> CODEC =
                Codec.STRING.xmap(name -> valueOf(name.toUpperCase(Locale.ROOT)), op -> op.name().toLowerCase(Locale.ROOT));
    }
}
