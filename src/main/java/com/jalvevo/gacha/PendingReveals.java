package com.jalvevo.gacha;

import com.jalvevo.registry.ModStats;
import com.jalvevo.registry.ModTriggers;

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

/**
 * Server-side suspense manager for the gacha machine.
 *
 * On every roll we:
 *   1. Start a short "rolling" sound at the machine.
 *   2. Schedule a reveal {@link #MIN_DELAY_TICKS}..{@link #MAX_DELAY_TICKS}
 *      ticks in the future.
 *
 * When the counter hits zero we play a tier-specific flourish and drop the
 * items at the machine. Pending rolls are flushed with a server-stopping
 * hook so rewards are never lost.
 */
public final class PendingReveals {

    /**
     * How long the "rolling" phase lasts, in server ticks. Picked at random
     * per pull within this range.
     */
    private static final int MIN_DELAY_TICKS = 15;
    private static final int MAX_DELAY_TICKS = 25;
    /** Max number of reward names to show in the actionbar prefix. */
    private static final int ACTION_BAR_NAME_LIMIT = 3;

    /**
     * This list is shared by every level. An entry leaves it only when it is revealed or flushed
     * on server stop.
     */
    private static final List<Pending> PENDING = new ArrayList<>();

    private PendingReveals() {}

    private static final class Pending {
        final ServerLevel     level;
        final BlockPos        pos;
        final UUID            playerId;
        final PullType        type;
        final List<ItemStack> rewards;
        int                   ticksLeft;

        Pending(ServerLevel level, BlockPos pos, UUID playerId,
                PullType type, List<ItemStack> rewards, int ticksLeft) {
            this.level     = level;
            this.pos       = pos;
            this.playerId  = playerId;
            this.type      = type;
            this.rewards   = rewards;
            this.ticksLeft = ticksLeft;
        }
    }

    /**
     * Queue a reveal. The reward stacks are <b>not</b> dropped at the machine
     * until {@link #reveal(Pending)} runs — they're held until the counter
     * hits zero.
     */
    public static void schedule(ServerLevel level, BlockPos pos, ServerPlayer player,
                                PullType type, List<ItemStack> rewards) {
        playRollStart(level, pos);

        // 15 + nextInt(25 - 15 + 1) gives 15..25 ticks inclusive.
        int jitter = MIN_DELAY_TICKS + level.getRandom()
                .nextInt(MAX_DELAY_TICKS - MIN_DELAY_TICKS + 1);
        // The rewards list is kept by reference until it is dropped, so the caller must not change
        // it afterwards.
        PENDING.add(new Pending(level, pos, player.getUUID(), type, rewards, jitter));
    }

    // -- Tick loop ---------------------------------------------------------

    /**
     * Fires on the GAME event bus at the <b>end</b> of every server tick,
     * so a 1-tick delay here means <i>at least</i> one full server tick
     * elapsed since scheduling.
     */
    public static void onServerTick(ServerTickEvent.Post event) {
        // This avoids creating an iterator on the many ticks with nothing queued.
        if (PENDING.isEmpty()) return;
        Iterator<Pending> it = PENDING.iterator();
        while (it.hasNext()) {
            Pending pending = it.next();
            // The counter is decremented before the test, so a delay of 15 reveals on the 15th
            // tick after scheduling. A delay of 0 or less reveals on the next tick.
            if (--pending.ticksLeft > 0) continue;
            // Iterator.remove is the only safe way to drop an entry while looping over the list.
            it.remove();
            reveal(pending);
        }
    }

    /**
     * NeoForge fires {@link ServerStoppingEvent} on the GAME bus before
     * worlds are torn down. Flush any still-pending suspense rolls so the
     * player doesn't lose their drop.
     */
    public static void onServerStopping(ServerStoppingEvent event) {
        // Items drop without sounds, announcements, stats or advancement triggers. The only goal
        // is that no reward is lost.
        for (Pending pending : PENDING) {
            ejectRewards(pending);
        }
        PENDING.clear();
    }

    // -- Internals --------------------------------------------------------

    private static void reveal(Pending pending) {
        ServerLevel level = pending.level;
        BlockPos    pos   = pending.pos;

        playRevealEffects(level, pos, pending.type);

        // The player is looked up by UUID at reveal time. If they left, or nothing was rolled,
        // there is no message, stat or trigger, but any items still drop.
        ServerPlayer player = level.getServer().getPlayerList().getPlayer(pending.playerId);
        if (player != null && !pending.rewards.isEmpty()) {
            // 1) Actionbar for the roller plus a server-wide chat broadcast.
            announce(player, pending.type, pending.rewards);
            // 2) Stat bump + advancement trigger.
            player.awardStat(ModStats.GACHA_ROLLS.get());
            // awardStat runs first, so the count passed to the trigger is read after this roll's
            // stat bump.
            ModTriggers.GACHA_ROLL.get()
                    .trigger(player, ModStats.getRollCount(player), pending.type, pending.rewards);
        }

        // Items drop whether or not the player is online.
        ejectRewards(pending);
    }

    private static void announce(ServerPlayer player, PullType type, List<ItemStack> rewards) {
        // 1) Actionbar — visible only to the rolling player, shows rarity + first few names.
        MutableComponent prefix = Component.translatable("jalvevo.reveal." + type.id())
                .withStyle(styleFor(type));
        // true sends the message to the roller's action bar instead of chat.
        player.displayClientMessage(
                Component.empty().append(prefix).append(Component.literal(" "))
                        .append(joinNames(rewards, ACTION_BAR_NAME_LIMIT)),
                true);

        // 2) Server-wide chat broadcast — everyone sees who hit what, like a slot-machine win feed.
        Component chat = Component.empty()
                .append(player.getDisplayName())
                .append(Component.literal(" "))
                .append(Component.translatable("jalvevo.reveal.chat." + type.id())
                        .withStyle(styleFor(type)))
                .append(Component.literal(" "))
                .append(joinNames(rewards, Integer.MAX_VALUE));
        // false puts the message in chat, not the overlay, for every online player.
        player.getServer().getPlayerList().broadcastSystemMessage(chat, false);
    }

    /**
     * The switch expression must cover every PullType, so a new tier won't compile until it has a
     * style here.
     */
    private static ChatFormatting[] styleFor(PullType type) {
        return switch (type) {
            case NORMAL  -> new ChatFormatting[] { ChatFormatting.AQUA };
            case TRIPLE  -> new ChatFormatting[] { ChatFormatting.GOLD, ChatFormatting.BOLD };
            case JACKPOT -> new ChatFormatting[] { ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD };
        };
    }

    /**
     * Builds a comma-separated MutableComponent of reward names.
     * If {@code maxShown < rewards.size()}, appends a muted "(+N more)" suffix.
     */
    private static MutableComponent joinNames(List<ItemStack> rewards, int maxShown) {
        MutableComponent out = Component.empty();
        // With 10 rewards and a limit of 3, this shows three names then "+7 more".
        // Integer.MAX_VALUE shows every name.
        int shown = Math.min(maxShown, rewards.size());
        for (int i = 0; i < shown; i++) {
            if (i > 0) out.append(Component.literal(", "));
            out.append(rewards.get(i).getDisplayName());
        }
        int remaining = rewards.size() - shown;
        if (remaining > 0) {
            out.append(Component.literal(" "))
               .append(Component.translatable("jalvevo.reveal.more", remaining)
                       .withStyle(ChatFormatting.GRAY));
        }
        return out;
    }

    // -- Particles + sounds -----------------------------------------------

    /** Kick-off: piston + dispenser-tick = "something just happened". */
    private static void playRollStart(ServerLevel level, BlockPos pos) {
        level.playSound(null, pos, SoundEvents.PISTON_CONTRACT,
                SoundSource.BLOCKS, 0.7f, 1.6f);
        level.playSound(null, pos, SoundEvents.DISPENSER_DISPENSE,
                SoundSource.BLOCKS, 0.5f, 0.9f);
        spawn(level, pos, ParticleTypes.SMOKE,   6, 0.18, 0.02);
        spawn(level, pos, ParticleTypes.CRIT,    8, 0.22, 0.05);
    }

    /** Tier-specific flourish once the roll resolves. */
    private static void playRevealEffects(ServerLevel level, BlockPos pos, PullType type) {
        // This switch statement has no default. A new PullType would reveal silently until it gets
        // a case here.
        switch (type) {
            case NORMAL -> {
                playSound(level, pos, SoundEvents.NOTE_BLOCK_BELL.value(), 0.9f, 1.5f);
                spawn(level, pos, ParticleTypes.HAPPY_VILLAGER, 10, 0.3, 0.02);
            }
            case TRIPLE -> {
                playSound(level, pos, SoundEvents.NOTE_BLOCK_BELL.value(), 1.0f, 1.8f);
                playSound(level, pos, SoundEvents.PLAYER_LEVELUP,         0.7f, 1.4f);
                spawn(level, pos, ParticleTypes.HAPPY_VILLAGER, 35, 0.5, 0.06);
                spawn(level, pos, ParticleTypes.FIREWORK,       25, 0.4, 0.12);
                spawn(level, pos, ParticleTypes.END_ROD,        12, 0.35, 0.05);
            }
            case JACKPOT -> {
                playSound(level, pos, SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, 1.0f, 1.0f);
                playSound(level, pos, SoundEvents.NOTE_BLOCK_BELL.value(),     1.0f, 2.0f);
                playSound(level, pos, SoundEvents.FIREWORK_ROCKET_LARGE_BLAST, 0.8f, 1.2f);
                spawn(level, pos, ParticleTypes.TOTEM_OF_UNDYING, 90, 0.7, 0.25);
                spawn(level, pos, ParticleTypes.FIREWORK,         60, 0.6, 0.2);
                spawn(level, pos, ParticleTypes.END_ROD,          40, 0.5, 0.1);
                spawn(level, pos, ParticleTypes.FLASH,             2, 0.1, 0.0);
            }
        }
    }

    private static void playSound(ServerLevel level, BlockPos pos, SoundEvent sound,
                                  float volume, float pitch) {
        level.playSound(null, pos, sound, SoundSource.BLOCKS, volume, pitch);
    }

    private static void spawn(ServerLevel level, BlockPos pos, ParticleOptions particle,
                              int count, double spread, double speed) {
        // Particles centre on the block horizontally and start 1.1 blocks above its base, just
        // over the top face.
        level.sendParticles(particle,
                pos.getX() + 0.5, pos.getY() + 1.1, pos.getZ() + 0.5,
                count, spread, spread, spread, speed);
    }

    /**
     * Drop every reward for a pending roll at the machine with light scatter.
     * Used by both the normal reveal path and the server-stopping flush.
     */
    private static void ejectRewards(Pending pending) {
        ServerLevel level = pending.level;
        BlockPos    pos   = pending.pos;
        RandomSource rng = level.getRandom();
        for (ItemStack reward : pending.rewards) {
            if (reward.isEmpty()) continue;
            // Items spawn 1.05 above the block's base. Sideways speed is within ±0.06 on each
            // axis, and upward speed is 0.30..0.38, so items pop up and scatter slightly.
            ItemEntity item = new ItemEntity(level,
                    pos.getX() + 0.5, pos.getY() + 1.05, pos.getZ() + 0.5, reward);
            item.setDeltaMovement(
                    (rng.nextDouble() - 0.5) * 0.12,
                    0.30 + rng.nextDouble() * 0.08,
                    (rng.nextDouble() - 0.5) * 0.12);
            // The standard pickup delay stops a reward from being grabbed the instant it appears.
            item.setDefaultPickUpDelay();
            level.addFreshEntity(item);
        }
    }
}
