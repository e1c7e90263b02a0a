/*
 * Runs the mod end to end against the classes under stubs/. It builds a mod bus, constructs the
 * mod on it, and prints what the mod puts in two creative tabs. It then places both machines in
 * one level and sends right-clicks through the game-mode path. Time moves only when tick() posts
 * server tick events, so anything scheduled on a click appears only after ticks. drops() and
 * show() clear what they print, so each printout covers only what happened since the previous one.
 */
import com.google.gson.JsonParser;
import com.jalvevo.JalveVoMod;
import com.jalvevo.registry.ModBlocks;
import com.jalvevo.registry.ModItems;
import com.jalvevo.registry.ModStats;
import com.jalvevo.registry.ModTriggers;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Does the host's part on the stand-in in stubs/: loads the mod as NeoForge would, plays both
 * machines through the game's right-click path and prints what the players see. Not in the mod jar.
 */
public final class GachaMachineExample {

    private static final BlockPos        GACHA  = new BlockPos(0, 64, 0);
    private static final BlockPos        GAMBLE = new BlockPos(4, 64, 0);
    private static final MinecraftServer SERVER = new MinecraftServer();
    /**
     * A fixed seed means the level's random gives the same draws on every run.
     */
    private static final ServerLevel     LEVEL  = new ServerLevel(SERVER, RandomSource.create(2026));

    public static void main(String[] args) {
        System.out.println("== Loading");
        var modBus = BusBuilder.builder().build();
        // This must come before posting on modBus and before any .get() on the mod's holders
        // below, because a DeferredHolder throws until a register call binds it.
        new JalveVoMod(modBus, new ModContainer());
        for (ResourceLocation tab : new ResourceLocation[] { CreativeModeTabs.INGREDIENTS, CreativeModeTabs.FUNCTIONAL_BLOCKS }) {
            // Each tab gets its own event, and getParentEntries lists what the mod's listeners
            // accepted for that tab.
            System.out.println(tab + ": " + modBus.post(new BuildCreativeModeTabContentsEvent(tab)).getParentEntries());
        }

        var alice = new ServerPlayer(LEVEL, "Alice");
        var bob   = new ServerPlayer(LEVEL, "Bob");
        SERVER.getPlayerList().getPlayers().addAll(java.util.List.of(alice, bob));
        // The machines must be placed before any click, since useItemOn looks up the block state
        // at the hit position, and an unset position gives the level's air state.
        LEVEL.setBlockAndUpdate(GACHA, ModBlocks.GACHA_MACHINE.get().defaultBlockState());
        LEVEL.setBlockAndUpdate(GAMBLE, ModBlocks.DOUBLE_OR_NOTHING_MACHINE.get().defaultBlockState());

        System.out.println("== Gacha Machine");
        var trigger = ModTriggers.GACHA_ROLL.get();
        String conditions = "{\"rolls\": {\"min\": 2}}";
        // Opens a criterion for Alice whose key is the condition text and whose rolls range has a
        // minimum of 2; granted keys later show in alice.grantedCriteria.
        trigger.addPlayerListener(alice, conditions, trigger.codec().decode(JsonParser.parseString(conditions)));
        // With an empty hand the stack is not a Gacha Token, so the Gacha Machine passes the click
        // on and nothing should drop.
        click(alice, GACHA);
        System.out.println("Empty hand, dropped: " + drops());
        // Five tokens, and each click below shrinks the stack by one, so two remain after the
        // three clicks.
        alice.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GACHA_TOKEN.get(), 5));
        for (int i = 0; i < 3; i++) click(alice, GACHA);
        System.out.println("Three tokens used, dropped before the reveal: " + drops());
        // Reveals are scheduled rather than immediate, so ticks must pass before anything shows.
        tick(25);
        show(alice);
        show(bob);
        System.out.println("Dropped: " + drops() + "; tokens left: " + alice.getItemInHand(InteractionHand.MAIN_HAND)
                + "; jalvevo:gacha_rolls = " + ModStats.getRollCount(alice) + "; granted: " + alice.grantedCriteria);

        System.out.println("== Double Or Nothing");
        bob.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.ENDER_PEARL, 20));
        click(bob, GAMBLE);
        click(bob, GAMBLE);
        System.out.println("Clicked twice while it spins, held: " + bob.getItemInHand(InteractionHand.MAIN_HAND));
        tick(30);
        show(bob);
        // Sneaking with a non-empty hand skips the block's use in ServerPlayerGameMode, and only
        // the RightClickBlock event is posted.
        bob.setShiftKeyDown(true);
        click(bob, GAMBLE);
        System.out.println("Sneaking click, held: " + bob.getItemInHand(InteractionHand.MAIN_HAND));
        tick(30);
        show(bob);

        System.out.println("== The server stops mid-roll");
        bob.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND, 3));
        // Alice still holds the 2 tokens left from the first section, so this click spends one of
        // them.
        click(alice, GACHA);
        click(bob, GAMBLE);
        // Posted while both rolls are pending and no ticks have passed since the clicks.
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent());
        System.out.println("Dropped at the machines: " + drops());
    }

    private static void click(ServerPlayer player, BlockPos pos) {
        player.gameMode.useItemOn(player, LEVEL, player.getItemInHand(InteractionHand.MAIN_HAND),
                InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
    }

    private static String drops() {
        // Lists every item entity added through addFreshEntity, then empties the list, so the next
        // call reports only newer drops.
        String dropped = LEVEL.entities.stream().map(entity -> entity.getItem().toString()).toList().toString();
        LEVEL.entities.clear();
        return dropped;
    }

    private static void show(ServerPlayer player) {
        System.out.println(player.getDisplayName().getString() + " sees actionbar " + player.actionBar + ", chat "
                + player.chat + "; inventory " + player.inventory);
        // Clearing after printing limits the next show() to messages received since this one.
        player.actionBar.clear();
        player.chat.clear();
    }
}
