package com.jalvevo.gacha;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Stateless reward source.
 *
 * Tiers:
 *   NORMAL  (94%) &rarr; 1 item
 *   TRIPLE  ( 5%) &rarr; 3 items
 *   JACKPOT ( 1%) &rarr; 10 items
 *
 * Items are sampled uniformly from every item registered in
 * {@link BuiltInRegistries#ITEM} (vanilla + every installed mod that adds
 * items). There is no hand-maintained pool.
 */
public final class GachaRoller {

    /**
     * A roll falls in 0..99. The cutoffs are cumulative upper bounds: 0 is JACKPOT (1%), 1..5 is
     * TRIPLE (5%), 6..99 is NORMAL (94%).
     */
    private static final int OUTCOME_SPACE   = 100;
    private static final int JACKPOT_CUTOFF  = 1;
    /**
     * Changing one cutoff changes the odds of two tiers. TRIPLE's share is TRIPLE_CUTOFF minus
     * JACKPOT_CUTOFF.
     */
    private static final int TRIPLE_CUTOFF   = 6;

    /** Maximum rejection-sampling attempts before we give up on a single item. */
    private static final int MAX_ROLL_ATTEMPTS = 32;

    private GachaRoller() {}

    // -- Roll tier --------------------------------------------------------

    /** Picks a tier with 94 / 5 / 1 weights. */
    public static PullType rollPullType(RandomSource random) {
        int roll = random.nextInt(OUTCOME_SPACE);
        if (roll < JACKPOT_CUTOFF) return PullType.JACKPOT;
        if (roll < TRIPLE_CUTOFF)  return PullType.TRIPLE;
        return PullType.NORMAL;
    }

    // -- Rewards ----------------------------------------------------------

    /** Returns the items produced by a single roll of the given type. */
    public static List<ItemStack> rollRewards(RandomSource random, PullType type) {
        // The result can be shorter than rewardCount(), because empty stacks from rollOne are left
        // out.
        List<ItemStack> out = new ArrayList<>(type.rewardCount());
        for (int i = 0; i < type.rewardCount(); i++) {
            ItemStack stack = rollOne(random);
            if (!stack.isEmpty()) out.add(stack);
        }
        return out;
    }

    /**
     * Uniformly pick a random registered {@link Item}. Everything with a
     * non-empty default {@link ItemStack} is eligible (vanilla + every installed
     * mod).
     *
     * Sampling is rejection-based: ids that give no item, air, or an empty
     * default stack are skipped and another id is drawn.
     */
    private static ItemStack rollOne(RandomSource random) {
        int total = BuiltInRegistries.ITEM.size();
        // An empty registry returns EMPTY here, because nextInt(0) would throw.
        if (total <= 0) return ItemStack.EMPTY;

        // The attempts are bounded, so a registry full of ineligible ids can't loop forever. After
        // 32 misses this slot yields nothing.
        for (int attempt = 0; attempt < MAX_ROLL_ATTEMPTS; attempt++) {
            Item item = BuiltInRegistries.ITEM.byId(random.nextInt(total));
            if (item == null || item == Items.AIR) continue;
            ItemStack stack = new ItemStack(item);
            if (!stack.isEmpty()) return stack;
        }
        return ItemStack.EMPTY;
    }
}
