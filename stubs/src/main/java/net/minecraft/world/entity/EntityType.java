// Stand-in for Minecraft's EntityType: an entity kind with its size, default attributes and factory.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register(ResourceLocation.withDefaultNamespace("player"), null, 0.6F, 1.8F, 20, 1);
    public static final EntityType<Zombie> ZOMBIE = register(ResourceLocation.withDefaultNamespace("zombie"), Zombie::new, 0.6F, 1.95F, 20, 3);
    public static final EntityType<ArmorStand> ARMOR_STAND = register(ResourceLocation.withDefaultNamespace("armor_stand"), ArmorStand::new, 0.5F, 1.975F, 20, 0);
    /** A boss, as named by the mod's proc-resistant tag. */
    public static final EntityType<Zombie> WARDEN = register(ResourceLocation.withDefaultNamespace("warden"), Zombie::new, 0.9F, 2.9F, 500, 30);

    private final ResourceLocation id;
    @Nullable
    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    /**
     * Default attributes are kept on the type here, while Minecraft looks them up per type in a
     * separate default-attribute table.
     */
    private final Map<Holder<Attribute>, Double> defaultAttributes = new LinkedHashMap<>();

    private EntityType(ResourceLocation id, @Nullable EntityFactory<T> factory, float width, float height,
                       double maxHealth, double attackDamage) {
        this.id = id;
        this.factory = factory;
        this.width = width;
        this.height = height;
        defaultAttributes.put(Attributes.MAX_HEALTH, maxHealth);
        defaultAttributes.put(Attributes.ATTACK_DAMAGE, attackDamage);
        // Every type gets these four at the attribute defaults, so a zombie's movement speed is
        // 0.7 here rather than Minecraft's 0.23.
        for (Holder<Attribute> attribute : List.of(Attributes.MOVEMENT_SPEED, Attributes.FLYING_SPEED,
                Attributes.JUMP_STRENGTH, Attributes.ATTACK_SPEED)) {
            defaultAttributes.put(attribute, attribute.value().getDefaultValue());
        }
    }

    /** A living entity type; its registry entry gives it its tags. */
    public static <T extends Entity> EntityType<T> register(ResourceLocation id, @Nullable EntityFactory<T> factory,
            float width, float height, double maxHealth, double attackDamage) {
        EntityType<T> type = new EntityType<>(id, factory, width, height, maxHealth, attackDamage);
        Registry.of(Registries.ENTITY_TYPE).register(id, type);
        return type;
    }

    @Nullable
    public T create(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    public boolean is(TagKey<EntityType<?>> tag) {
        return Registry.of(tag.registry()).isInTag(tag, id);
    }

    public ResourceLocation getId() {
        return id;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** The attributes each new entity of this type starts with, and their base values. */
    public Map<Holder<Attribute>, Double> getDefaultAttributes() {
        return defaultAttributes;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
