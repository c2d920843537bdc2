// Stand-in for Minecraft's LivingEntity: health, attributes, effects, equipment and taking damage.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

import org.jetbrains.annotations.Nullable;

public class LivingEntity extends Entity {
    private static final TagKey<Item> FREEZE_IMMUNE_WEARABLES =
            TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace("freeze_immune_wearables"));

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private ItemStack useItem = ItemStack.EMPTY;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(type.getDefaultAttributes());
        health = getMaxHealth();
    }

    public AttributeMap getAttributes() {
        return attributes;
    }

    @Nullable
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    public double getAttributeBaseValue(Holder<Attribute> attribute) {
        return attributes.getBaseValue(attribute);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(getMaxHealth(), health));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        // No heal event is posted here, unlike NeoForge, where listeners can change or cancel the
        // amount healed.
        if (health > 0) setHealth(health + amount);
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    /**
     * Ignored while the hurt cooldown is above half; otherwise the incoming-damage event may cancel or change
     * the amount, health drops, the post event reports the damage dealt, and the cooldown restarts.
     */
    public boolean hurt(DamageSource source, float amount) {
        // Every hit in the first half of the cooldown is refused here, whereas Minecraft still
        // lets a larger hit through for the difference.
        if (!isAlive() || invulnerableTime > 10) return false;
        LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (incoming.isCanceled()) return false;
        float damage = incoming.getAmount();
        // Health drops by the full amount, with none of Minecraft's armor, enchantment or
        // absorption reductions.
        setHealth(health - damage);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, damage));
        invulnerableTime = 20;
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        for (MobEffectInstance effect : List.copyOf(effects.values())) {
            if (effects.get(effect.getEffect().value()) == effect && !effect.tick(this)) {
                removeEffect(effect.getEffect());
            }
        }
    }

    public boolean addEffect(MobEffectInstance instance) {
        return addEffect(instance, null);
    }

    /** Refused when a listener says so, or when a stronger or longer instance of it is already active. */
    public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
        MobEffectEvent.Applicable event = NeoForge.EVENT_BUS.post(new MobEffectEvent.Applicable(this, instance));
        if (event.getResult() == MobEffectEvent.Applicable.Result.DO_NOT_APPLY) return false;
        MobEffect effect = instance.getEffect().value();
        MobEffectInstance old = effects.get(effect);
        if (old != null && (old.getAmplifier() > instance.getAmplifier()
                || old.getAmplifier() == instance.getAmplifier() && old.getDuration() >= instance.getDuration())) {
            return false;
        }
        // A stronger new instance replaces the old one outright here, while Minecraft keeps the
        // longer, weaker one hidden beneath it.
        effects.put(effect, instance);
        effect.addAttributeModifiers(attributes, instance.getAmplifier());
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect.value());
    }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect.value());
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        if (effects.remove(effect.value()) == null) return false;
        effect.value().removeAttributeModifiers(attributes);
        return true;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    /** Swaps the old item's modifiers for that slot out of the attributes, and the new item's in. */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        // Modifiers are swapped at once here, whereas Minecraft applies equipment changes on the
        // entity's next tick.
        getItemBySlot(slot).forEachModifier(slot, (attribute, modifier) -> {
            AttributeInstance instance = attributes.getInstance(attribute);
            if (instance != null) instance.removeModifier(modifier.id());
        });
        equipment.put(slot, stack);
        stack.forEachModifier(slot, (attribute, modifier) -> {
            AttributeInstance instance = attributes.getInstance(attribute);
            if (instance != null) instance.addTransientModifier(modifier);
        });
    }

    /** Wearing an item of the freeze-immune tag keeps the cold out. */
    @Override
    public boolean canFreeze() {
        // Every slot counts here, hands included, while Minecraft checks only the armor slots.
        return equipment.values().stream().noneMatch(stack -> stack.is(FREEZE_IMMUNE_WEARABLES));
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
        if (!stack.isEmpty() && !NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(this)).isCanceled()) {
            useItem = stack;
        }
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }
}
