package com.jalvevo.advancement;

import com.jalvevo.gacha.PullType;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.MinMaxBounds;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Custom advancement trigger fired by the Gacha Machine after every roll.
 *
 * Conditions:
 *   { "rolls":     { "min": 100 },
 *     "pull_type": "jackpot",
 *     "item":      { "items": ["minecraft:diamond"] },
 *     "player":    { ... } }
 *
 * The {@code rolls}, {@code pull_type}, and {@code item} predicates live
 * directly on the trigger instance; {@code player} is the standard
 * advancement entity predicate.
 *
 * Use sites with {@code GachaRollTrigger.trigger(player, totalRolls,
 * pullType, rewards)} fire the trigger after the player's roll is finalised.
 */
public class GachaRollTrigger extends SimpleCriterionTrigger<GachaRollTrigger.TriggerInstance> {

    @Override
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    /**
     * Fire the trigger for {@code player}, testing every instance against
     * this roll.
     */
    public void trigger(ServerPlayer player, int totalRolls, PullType pullType, List<ItemStack> rewards) {
        this.trigger(player, instance -> instance.matches(totalRolls, pullType, rewards));
    }

    /** Criterion instance. Adds three optional predicates on top of the standard player predicate. */
    public record TriggerInstance(
            Optional<ContextAwarePredicate> player,
            MinMaxBounds.Ints rolls,
            Optional<String> pullType,
            Optional<ItemPredicate> item
    ) implements SimpleCriterionTrigger.SimpleInstance {

        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                EntityPredicate.ADVANCEMENT_CODEC.optionalFieldOf("player").forGetter(TriggerInstance::player),
                MinMaxBounds.Ints.CODEC.optionalFieldOf("rolls", MinMaxBounds.Ints.ANY).forGetter(TriggerInstance::rolls),
                Codec.STRING.optionalFieldOf("pull_type").forGetter(TriggerInstance::pullType),
                ItemPredicate.CODEC.optionalFieldOf("item").forGetter(TriggerInstance::item)
        ).apply(instance, TriggerInstance::new));

        /**
         * @param totalRolls  The player's roll count *after* this pull.
         * @param type        The pull tier that just happened.
         * @param rewards     The exact stacks rolled this pull.
         */
        public boolean matches(int totalRolls, PullType type, List<ItemStack> rewards) {
            if (!rolls.matches(totalRolls)) return false;
            if (pullType.isPresent() && !pullType.get().equals(type.id())) return false;
            if (item.isEmpty()) return true;

            ItemPredicate predicate = item.get();
            for (ItemStack stack : rewards) {
                if (predicate.test(stack)) return true;
            }
            return false;
        }
    }
}
