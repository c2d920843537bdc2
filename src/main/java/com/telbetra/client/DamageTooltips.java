package com.telbetra.client;

import com.telbetra.damage.DamageKind;
import com.telbetra.damage.DamageProfile;
import com.telbetra.damage.DamageProfiles;
import com.google.common.collect.Multimap;

import java.util.Collection;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.AddAttributeTooltipsEvent;
import net.neoforged.neoforge.client.event.GatherSkippedAttributeTooltipsEvent;
import net.neoforged.neoforge.common.extensions.IAttributeExtension;
import net.neoforged.neoforge.common.util.AttributeTooltipContext;
import net.neoforged.neoforge.common.util.AttributeUtil;

import org.jetbrains.annotations.Nullable;

/**
 * The main-hand section of a weapon tooltip, with the attack damage split into the damage kinds of
 * the item's profile, each in its kind colour.
 *
 * <p>The skip hook hides the default main-hand section when it carries attack damage and hands the
 * modifiers over; the add hook then writes the section anew: one line per kind, followed by the
 * remaining modifiers in their default form.</p>
 */
public final class DamageTooltips {

	/**
	 * Only the main-hand section is rewritten; other slot groups keep the default tooltip.
	 */
	private static final EquipmentSlotGroup SECTION = EquipmentSlotGroup.MAINHAND;

	/** Hand-off between the two hooks of one tooltip; cleared whenever it is read. */
	private static final ThreadLocal<PendingSection> PENDING = new ThreadLocal<>();

	private DamageTooltips() {
	}

	public static void onGatherSkippedTooltips(GatherSkippedAttributeTooltipsEvent event) {
		// Drops any hand-off that never reached the add hook, so it cannot attach to a later
		// tooltip.
		PENDING.remove();
		// A section already hidden by other listeners is left alone.
		if (event.isSkippingAll() || event.isSkipped(SECTION)) {
			return;
		}
		ItemStack stack = event.getStack();
		DamageProfile profile = DamageProfiles.resolve(stack);
		if (profile.isEmpty()) {
			return;
		}

		Multimap<Holder<Attribute>, AttributeModifier> modifiers = AttributeUtil.getSortedModifiers(stack, SECTION);
		// Modifiers that others skipped one by one are removed here, so the rewritten section
		// omits them too.
		modifiers.values().removeIf(modifier -> event.isSkipped(modifier.id()));
		// Items without attack damage keep the default section.
		if (!modifiers.containsKey(Attributes.ATTACK_DAMAGE)) {
			return;
		}
		// Skipped only once it is certain the add hook will have a section to write.
		event.skipGroup(SECTION);
		PENDING.set(new PendingSection(stack, profile, modifiers));
	}

	public static void onAddAttributeTooltips(AddAttributeTooltipsEvent event) {
		PendingSection pending = PENDING.get();
		PENDING.remove();
		// Identity check: the hand-off only applies to the exact stack gathered, and other
		// tooltips are untouched.
		if (pending == null || pending.stack() != event.getStack()) {
			return;
		}
		AttributeTooltipContext context = event.getContext();

		// Taken out of the map, so applyTextFor does not print the damage modifiers a second time.
		Collection<AttributeModifier> damageModifiers = pending.modifiers().removeAll(Attributes.ATTACK_DAMAGE);
		double attackDamage = attackDamage(context.player(), damageModifiers);

		event.addTooltipLines(
				Component.empty(),
				Component.translatable("item.modifiers." + SECTION.getSerializedName()).withStyle(ChatFormatting.GRAY)
		);
		for (DamageProfile.Share share : pending.profile().shares()) {
			event.addTooltipLines(damageLine(pending.profile(), share, attackDamage, context));
		}
		// The remaining modifiers render as the default tooltip would, after the damage block.
		AttributeUtil.applyTextFor(pending.stack(), event::addTooltipLines, pending.modifiers(), context);
	}

	/** The attack damage the modifiers yield over the player's base value, applied in operation order. */
	private static double attackDamage(@Nullable Player player, Collection<AttributeModifier> modifiers) {
		// Without a player the base is 0, so only the item's own modifiers count.
		double base = player != null ? player.getAttributeBaseValue(Attributes.ATTACK_DAMAGE) : 0.0D;
		for (AttributeModifier modifier : modifiers) {
			if (modifier.operation() == AttributeModifier.Operation.ADD_VALUE) {
				base += modifier.amount();
			}
		}
		// For example, base 1 plus an added 6 gives 7. A base multiplier of 0.5 makes it 10.5, and
		// a total multiplier of 0.2 makes it 12.6.
		double value = base;
		for (AttributeModifier modifier : modifiers) {
			if (modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) {
				value += base * modifier.amount();
			}
		}
		for (AttributeModifier modifier : modifiers) {
			if (modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) {
				value *= 1.0D + modifier.amount();
			}
		}
		// Negative totals show as 0.
		return Math.max(0.0D, value);
	}

	/**
	 * "<amount> <kind> damage" in the kind colour, with the kind's power multiplier for the viewing
	 * player applied. Advanced tooltips add the kind's share of the damage.
	 */
	private static Component damageLine(
			DamageProfile profile, DamageProfile.Share share, double attackDamage, AttributeTooltipContext context
	) {
		DamageKind kind = share.kind();
		double fraction = profile.fraction(share);
		// For example, 12.6 damage with a 0.25 share gives 3.15 before the power multiplier.
		double amount = attackDamage * fraction;
		Player player = context.player();
		if (player != null) {
			amount *= kind.powerMultiplier(player);
		}

		MutableComponent line = Component.literal(" ").append(Component.translatable(
				"attribute.modifier.equals.0",
				IAttributeExtension.FORMAT.format(amount),
				Component.translatable("tooltip.elemental_melee.damage", kind.displayName())
		));
		line.withStyle(style -> style.withColor(kind.color()));

		if (context.flag().isAdvanced()) {
			// The share is shown as a percentage, so 0.25 shows as 25.
			line.append(CommonComponents.SPACE).append(Component.translatable(
					"tooltip.elemental_melee.share", IAttributeExtension.FORMAT.format(fraction * 100.0D)
			).withStyle(ChatFormatting.GRAY));
		}
		return line;
	}

	private record PendingSection(
			ItemStack stack,
			DamageProfile profile,
			Multimap<Holder<Attribute>, AttributeModifier> modifiers
	) {
	}
}
