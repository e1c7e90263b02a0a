/*
 * Runs timed double-or-nothing rolls on the server: schedule plays start effects and queues a roll
 * in the shared PENDING list, and onServerTick counts each roll down, playing rising clicks until
 * it resolves. Resolution is a coin flip. A win plays celebratory effects and pays back twice the
 * wagered count, either to the online player or, if they are offline, as item drops at the
 * machine. A loss only plays failure effects and shows a message. The shutdown hook drops every
 * unresolved wager at its machine and empties the list so no roll carries over.
 */
package com.jalvevo.gamble;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.items.ItemHandlerHelper;

/**
 * Server-side driver for the gamble animation.
 *
 * <p>After {@link #ROLL_TICKS} server ticks of clicking, the result is rolled
 * and, on a win, paid out. Rolls in progress are kept in {@link #PENDING}.
 */
public final class PendingGambles {

    /** Ticks of spinning before the result lands (~1.5 s). */
    private static final int ROLL_TICKS = 30;

    /** Ticks between roll clicks. */
    private static final int CLICK_INTERVAL = 3;

    /**
     * Shared mutable state, touched by schedule, isBusy and both event handlers; it is a plain
     * ArrayList, so all access is expected on the server thread. Several rolls at different
     * machines can be in it at once.
     */
    private static final List<Pending> PENDING = new ArrayList<>();

    private PendingGambles() {}

    /** One in-progress roll. {@code wager} is the stack being gambled. */
    private static final class Pending {
        final ServerLevel level;
        final BlockPos pos;
        final UUID playerId;
        final ItemStack wager;
        int ticksLeft;

        Pending(ServerLevel level, BlockPos pos, UUID playerId, ItemStack wager, int ticksLeft) {
            this.level = level;
            this.pos = pos;
            this.playerId = playerId;
            this.wager = wager;
            this.ticksLeft = ticksLeft;
        }
    }

    /** Whether a roll is already in progress at this position in this level. */
    public static boolean isBusy(ServerLevel level, BlockPos pos) {
        // Levels are matched by reference and positions by value, so the same coordinates in
        // another dimension do not count as busy.
        for (Pending pending : PENDING) {
            if (pending.level == level && pending.pos.equals(pos)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Start a roll. This method does not take {@code wager} from the player's
     * inventory and does no balance validation.
     */
    public static void schedule(ServerLevel level, BlockPos pos, ServerPlayer player, ItemStack wager) {
        playRollStart(level, pos);
        // The player is stored by UUID rather than by reference, so resolve can look them up again
        // and detect that they went offline.
        PENDING.add(new Pending(level, pos, player.getUUID(), wager, ROLL_TICKS));
    }

    /** Advance every pending roll; resolve the ones that have finished. */
    public static void onServerTick(ServerTickEvent.Post event) {
        // Cheap exit for the common case of no active rolls.
        if (PENDING.isEmpty()) {
            return;
        }
        // An explicit Iterator is used so finished rolls can be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<Pending> it = PENDING.iterator();
        while (it.hasNext()) {
            Pending pending = it.next();
            // Pre-decrement: starting from 30, the tick counts 29 down to 1 call tickRoll and the
            // 30th tick, reaching 0, resolves the roll.
            if (--pending.ticksLeft > 0) {
                tickRoll(pending);
            } else {
                // Removed before resolving, so the roll is already off the list and the machine no
                // longer reports busy while the payout runs.
                it.remove();
                resolve(pending);
            }
        }
    }

    /**
     * On server shutdown, refund any in-progress wager by dropping it at the machine.
     */
    public static void onServerStopping(ServerStoppingEvent event) {
        // Wagers are dropped at the machine, not returned to the player, whether or not the player
        // is online.
        for (Pending pending : PENDING) {
            dropAtMachine(pending.level, pending.pos, pending.wager);
        }
        PENDING.clear();
    }

    private static void tickRoll(Pending pending) {
        // Elapsed runs 1 to 29 over the roll's ticking phase. With a 3-tick interval, clicks fire
        // at elapsed 3, 6, …, 27, which gives nine clicks.
        int elapsed = ROLL_TICKS - pending.ticksLeft;
        if (elapsed % CLICK_INTERVAL != 0) {
            return;
        }
        // For example, at elapsed 3 progress is 0.1 and pitch is 0.88, and at elapsed 27 progress
        // is 0.9 and pitch is 1.52.
        float progress = (float) elapsed / ROLL_TICKS; // 0 → 1 across the roll
        // Click pitch rises as the roll progresses toward the result.
        playSound(pending.level, pending.pos, SoundEvents.LEVER_CLICK, 0.6F, 0.8F + progress * 0.8F);
        spawn(pending.level, pending.pos, ParticleTypes.ELECTRIC_SPARK, 3, 0.25, 0.02);
    }

    private static void resolve(Pending pending) {
        ServerLevel level = pending.level;
        BlockPos pos = pending.pos;
        // Null when the player has left the server; that case skips the message and sends the
        // payout to the machine instead.
        ServerPlayer player = level.getServer().getPlayerList().getPlayer(pending.playerId);

        // Even odds from the level's random source.
        boolean won = level.getRandom().nextBoolean();
        if (won) {
            playSound(level, pos, SoundEvents.PLAYER_LEVELUP, 0.9F, 1.2F);
            playSound(level, pos, SoundEvents.NOTE_BLOCK_BELL.value(), 1.0F, 1.6F);
            spawn(level, pos, ParticleTypes.HAPPY_VILLAGER, 30, 0.45, 0.05);
            spawn(level, pos, ParticleTypes.TOTEM_OF_UNDYING, 40, 0.5, 0.15);
            if (player != null) {
                player.displayClientMessage(result(pending.wager, true), true);
            }
            // Called whether or not the player is online; payOut decides between inventory and
            // ground.
            payOutDoubled(level, pos, player, pending.wager);
        } else {
            playSound(level, pos, SoundEvents.ITEM_BREAK, 1.0F, 0.8F);
            playSound(level, pos, SoundEvents.GLASS_BREAK, 0.8F, 0.7F);
            playSound(level, pos, SoundEvents.NOTE_BLOCK_BASS.value(), 0.8F, 0.6F);
            spawn(level, pos, ParticleTypes.LARGE_SMOKE, 25, 0.4, 0.03);
            spawn(level, pos, ParticleTypes.SMOKE, 20, 0.35, 0.02);
            spawn(level, pos, ParticleTypes.ANGRY_VILLAGER, 12, 0.4, 0.02);
            if (player != null) {
                player.displayClientMessage(result(pending.wager, false), true);
            }
            // Nothing else — the wager is not returned on a loss.
        }
    }

    /**
     * Builds the action-bar text: a coloured bold win or lose key, the item's name, and for stacks
     * above one a grey suffix. For a 5-item win the suffix key receives 5 and 10 as arguments.
     */
    private static Component result(ItemStack wager, boolean won) {
        int count = wager.getCount();
        MutableComponent line = Component.empty()
                .append(Component.translatable(won ? "jalvevo.gamble.win" : "jalvevo.gamble.lose")
                        .withStyle(won
                                ? new ChatFormatting[]{ChatFormatting.GREEN, ChatFormatting.BOLD}
                                : new ChatFormatting[]{ChatFormatting.RED, ChatFormatting.BOLD}))
                .append(Component.literal(" "))
                .append(wager.getDisplayName());
        if (count > 1) {
            MutableComponent suffix = won
                    ? Component.translatable("jalvevo.gamble.stack_win", count, count * 2)
                    : Component.translatable("jalvevo.gamble.stack_lose", count);
            line.append(Component.literal(" ")).append(suffix.withStyle(ChatFormatting.GRAY));
        }
        return line;
    }

    /** Pay the double: the original wager plus a matching winnings stack, in maxStackSize chunks. */
    private static void payOutDoubled(ServerLevel level, BlockPos pos, ServerPlayer player, ItemStack wager) {
        // For example, a 40-item wager with max stack size 64 gives remaining 80, paid as a stack
        // of 64 then one of 16.
        int remaining = wager.getCount() * 2;
        // The floor of 1 guarantees each pass lowers remaining, so the loop ends even if max stack
        // size reports zero.
        int perStack = Math.max(1, wager.getMaxStackSize());
        while (remaining > 0) {
            int n = Math.min(perStack, remaining);
            // A fresh copy per chunk keeps the wager's item data on every stack and avoids handing
            // the same stack instance out more than once.
            ItemStack payout = wager.copy();
            payout.setCount(n);
            payOut(level, pos, player, payout);
            remaining -= n;
        }
    }

    /**
     * Hand {@code stack} to the player if they're online, otherwise dump it at the
     * machine.
     */
    private static void payOut(ServerLevel level, BlockPos pos, ServerPlayer player, ItemStack stack) {
        if (player == null) {
            dropAtMachine(level, pos, stack);
            return;
        }
        ItemHandlerHelper.giveItemToPlayer(player, stack);
    }

    private static void dropAtMachine(ServerLevel level, BlockPos pos, ItemStack stack) {
        // Spawning an entity for an empty stack would produce nothing useful, so it is skipped.
        if (stack.isEmpty()) {
            return;
        }
        RandomSource random = level.getRandom();
        // Spawns centred on the block and just above its top face.
        ItemEntity item = new ItemEntity(level,
                pos.getX() + 0.5, pos.getY() + 1.05, pos.getZ() + 0.5, stack);
        // Pops the item upward with a small random sideways drift of up to 0.05 on each horizontal
        // axis.
        item.setDeltaMovement(
                (random.nextDouble() - 0.5) * 0.1,
                0.25,
                (random.nextDouble() - 0.5) * 0.1);
        item.setDefaultPickUpDelay();
        level.addFreshEntity(item);
    }

    // ------------------------------------------------------------------
    // Sound/particle helpers
    // ------------------------------------------------------------------

    private static void playRollStart(ServerLevel level, BlockPos pos) {
        playSound(level, pos, SoundEvents.UI_BUTTON_CLICK.value(), 0.8F, 0.9F);
        playSound(level, pos, SoundEvents.PISTON_CONTRACT, 0.6F, 1.8F);
        spawn(level, pos, ParticleTypes.CRIT, 10, 0.3, 0.06);
    }

    private static void playSound(ServerLevel level, BlockPos pos, SoundEvent sound, float volume, float pitch) {
        // A null player argument means no one is excluded, so every nearby client hears the sound,
        // the roller included.
        level.playSound(null, pos, sound, SoundSource.BLOCKS, volume, pitch);
    }

    private static void spawn(ServerLevel level, BlockPos pos, ParticleOptions particle,
                              int count, double spread, double speed) {
        // Particles are centred just above the block's top face. Spread is used as the offset on
        // all three axes, and speed is the particle's motion value.
        level.sendParticles(particle,
                pos.getX() + 0.5, pos.getY() + 1.1, pos.getZ() + 0.5,
                count, spread, spread, spread, speed);
    }
}
