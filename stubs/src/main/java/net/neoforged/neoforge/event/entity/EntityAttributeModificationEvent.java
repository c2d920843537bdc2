// Stand-in for NeoForge's EntityAttributeModificationEvent: adds attributes to living entity types.
package net.neoforged.neoforge.event.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.neoforged.bus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    /** Every registered entity type is a living one in the stand-in. */
    @SuppressWarnings("unchecked")
    public List<EntityType<? extends LivingEntity>> getTypes() {
        List<EntityType<? extends LivingEntity>> types = new ArrayList<>();
        // Unlike NeoForge, whose list holds only the entity types that have default attributes,
        // this stub casts and returns every entry of the entity-type registry, with no filtering.
        Registry.of(Registries.ENTITY_TYPE).forEach(type -> types.add((EntityType<? extends LivingEntity>) type));
        return types;
    }

    public boolean has(EntityType<? extends LivingEntity> type, Holder<? extends Attribute> attribute) {
        return type.getDefaultAttributes().keySet().stream().anyMatch(h -> h.value() == attribute.value());
    }

    @SuppressWarnings("unchecked")
    public void add(EntityType<? extends LivingEntity> type, Holder<? extends Attribute> attribute) {
        type.getDefaultAttributes().put((Holder<Attribute>) attribute, attribute.value().getDefaultValue());
    }
}
