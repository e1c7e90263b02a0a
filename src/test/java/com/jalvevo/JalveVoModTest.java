/*
 * Loads the mod once against its own mod bus, then gives each test a fresh server level with Alice
 * and Bob online and both machines placed. Tests drive right-clicks through the player's game
 * mode, so the RightClickBlock event fires before the block's use, and advance time by posting
 * server ticks on the game bus. Results are read back as text: dropped item entities, hand and
 * inventory stacks, action-bar and chat lines, stats and granted criteria. The last two tests call
 * GachaRoller directly with scripted random sources, whose answer depends only on the bound asked
 * for.
 */
package com.jalvevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.jalvevo.advancement.GachaRollTrigger;
import com.jalvevo.gacha.GachaRoller;
import com.jalvevo.gacha.PullType;
import com.jalvevo.registry.ModBlocks;
import com.jalvevo.registry.ModItems;
import com.jalvevo.registry.ModStats;
import com.jalvevo.registry.ModTriggers;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs, through the mod as the host joins it: a mod bus, the right-click path, ticks on the game bus;
 * then the rules the gacha rests on.
 */
class JalveVoModTest {

    private static final BlockPos GACHA  = new BlockPos(0, 64, 0);
    private static final BlockPos GAMBLE = new BlockPos(4, 64, 0);
    /** Rolls TRIPLE (3 of 100), the last registered item, a 25-tick reveal, and wins each gamble. */
    private static final RandomSource TRIPLE_AND_WIN = bound -> bound == 100 ? 3 : bound - 1;
    /**
     * One Double Or Nothing Machine as a stack's toString prints it; TRIPLE_AND_WIN always picks
     * the last registered item, which this is, so every reward drop compares against it.
     */
    private static final String       MACHINE        = "1 Double Or Nothing Machine";

    /**
     * The same bus goes to the mod's constructor and to tab(), so creative-tab events reach the
     * listeners the mod added.
     */
    private static final IEventBus MOD_BUS = BusBuilder.builder().build();

    /**
     * Replaced by each startServer call, so a test that restarts with other rolls works on new
     * players and a new level.
     */
    private ServerLevel  level;
    private ServerPlayer alice;
    private ServerPlayer bob;

    /**
     * Runs once before any startServer, so the machine blocks that startServer places are already
     * registered.
     */
    @BeforeAll
    static void loadMod() {
        new JalveVoMod(MOD_BUS, new ModContainer());
    }

    /**
     * Every test starts winning each roll; a test that needs a loss calls startServer again with
     * its own random source.
     */
    @BeforeEach
    void startServer() {
        startServer(TRIPLE_AND_WIN);
    }

    // -- Jobs -------------------------------------------------------------

    @Test
    void loadingRegistersEverythingAndFillsTheCreativeTabs() {
        assertTrue(BuiltInRegistries.ITEM.keySet().containsAll(
                List.of(id("gacha_token"), id("gacha_machine"), id("double_or_nothing_machine"))));
        assertTrue(BuiltInRegistries.BLOCK.keySet().containsAll(List.of(id("gacha_machine"), id("double_or_nothing_machine"))));
        assertTrue(BuiltInRegistries.CUSTOM_STAT.keySet().contains(id("gacha_rolls")));
        assertTrue(BuiltInRegistries.TRIGGER_TYPES.keySet().contains(id("gacha_roll")));
        assertEquals("[1 Gacha Token]", tab(CreativeModeTabs.INGREDIENTS));
        assertEquals("[1 Gacha Machine, " + MACHINE + "]", tab(CreativeModeTabs.FUNCTIONAL_BLOCKS));
    }

    @Test
    void gachaPullSpendsATokenAndRevealsTheTierAfterTheSuspense() {
        click(alice, GACHA);
        // Thirty ticks is past the 25-tick reveal, so an empty list proves no roll started.
        tick(30);
        assertEquals(List.of(), drops(), "an empty hand rolls nothing");

        hold(alice, ModItems.GACHA_TOKEN.get(), 2, false);
        click(alice, GACHA);
        assertEquals(1, alice.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        // With the 25-tick reveal, tick 24 shows nothing and the 25th drops all three TRIPLE
        // rewards.
        tick(24);
        assertEquals(List.of(), drops(), "nothing drops before the reveal");
        tick(1);
        assertEquals(Collections.nCopies(3, MACHINE), drops());
        String names = String.join(", ", Collections.nCopies(3, "[Double Or Nothing Machine]"));
        assertEquals(List.of("TRIPLE! " + names), alice.actionBar);
        // The pull is announced in chat to every online player, Alice included, while only Alice
        // gets the action-bar line.
        assertEquals(List.of("Alice hit a TRIPLE and pulled " + names), bob.chat);
        assertEquals(bob.chat, alice.chat);
        assertEquals(1, ModStats.getRollCount(alice));
    }

    @Test
    void gachaRollTriggerGrantsOnlyTheCriteriaThatTheRollMeets() {
        GachaRollTrigger trigger = ModTriggers.GACHA_ROLL.get();
        List<String> criteria = List.of("{'rolls': {'min': 1}}", "{'pull_type': 'triple'}",
                "{'item': {'items': ['jalvevo:double_or_nothing_machine']}}", // met by the roll, the rest not
                "{'rolls': {'min': 2}}", "{'pull_type': 'jackpot'}", "{'item': {'items': ['minecraft:diamond']}}");
        // Each criterion is named by its own JSON, so the granted list shows which ones passed, in
        // insertion order.
        criteria.forEach(json -> trigger.addPlayerListener(alice, json, trigger.codec().decode(JsonParser.parseString(json))));
        hold(alice, ModItems.GACHA_TOKEN.get(), 1, false);
        click(alice, GACHA);
        tick(25);
        // One roll meets "min 1" but not "min 2", tier triple but not jackpot, and the machine
        // item but not diamond, so exactly the first three are granted.
        assertEquals(criteria.subList(0, 3), alice.grantedCriteria);
    }

    @Test
    void doubleOrNothingWagersOneOrTheWholeStackAndPaysDoubleInMaxStackChunks() {
        hold(bob, Items.ENDER_PEARL, 16, false);
        click(bob, GAMBLE);
        click(bob, GAMBLE);
        // The first click wagers 1 of 16; the second, not sneaking, reaches useItemOn, finds the
        // machine busy and takes nothing.
        assertEquals(15, bob.getItemInHand(InteractionHand.MAIN_HAND).getCount(), "one wagered; busy, the second refused");
        tick(30);
        bob.setShiftKeyDown(true);
        click(bob, GAMBLE);
        // Sneaking routes the click to the event listener, which wagers all 15 remaining pearls.
        assertTrue(bob.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
        tick(30);
        assertEquals(List.of("DOUBLE! [item.minecraft.ender_pearl]", "DOUBLE! [item.minecraft.ender_pearl] (15 became 30)"),
                bob.actionBar);
        // The first win pays 2; the second pays 30, split at the pearl's stack limit of 16 into 16
        // and 14.
        assertEquals("[2 item.minecraft.ender_pearl, 16 item.minecraft.ender_pearl, 14 item.minecraft.ender_pearl]",
                bob.inventory.toString());

        // Plain Level and Player subclasses fail wager's ServerLevel and ServerPlayer checks, so
        // this exercises the client branch.
        Level  client = new Level(TRIPLE_AND_WIN) {};
        Player steve  = new Player(client) {};
        // The listener checks the block at the position, so the client level needs the same
        // machine there.
        client.setBlockAndUpdate(GAMBLE, level.getBlockState(GAMBLE));
        hold(steve, Items.ENDER_PEARL, 16, true);
        var sneak = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(steve, InteractionHand.MAIN_HAND, GAMBLE));
        assertEquals(List.of(true, InteractionResult.SUCCESS, ItemInteractionResult.SUCCESS, 16), List.of(sneak.isCanceled(),
                sneak.getCancellationResult(), client.getBlockState(GAMBLE).useItemOn(sneak.getItemStack(), client, steve,
                        InteractionHand.MAIN_HAND, new BlockHitResult(GAMBLE)), sneak.getItemStack().getCount()),
                "the client claims both clicks, so it throws no pearl");
    }

    @Test
    void doubleOrNothingPaysAnOfflinePlayerAtTheMachineAndKeepsALostWager() {
        hold(bob, Items.DIAMOND_SWORD, 1, false);
        click(bob, GAMBLE);
        // Taking Bob off the online list makes the payout go to the machine instead of his
        // inventory.
        bob.getServer().getPlayerList().getPlayers().remove(bob);
        tick(30);
        // A won sword pays 2, dropped as two single stacks because a sword stacks to 1.
        assertEquals(List.of("1 item.minecraft.diamond_sword", "1 item.minecraft.diamond_sword"), drops());

        // Every draw of 0 loses the gamble.
        startServer(bound -> 0);
        hold(bob, Items.DIAMOND, 5, true);
        click(bob, GAMBLE);
        tick(30);
        assertEquals(List.of("NOTHING! [item.minecraft.diamond] (5 lost)"), bob.actionBar);
        assertEquals(List.of(), bob.inventory);
        assertEquals(List.of(), drops());
    }

    @Test
    void serverStoppingDropsPendingRewardsAndRefundsPendingWagers() {
        hold(alice, ModItems.GACHA_TOKEN.get(), 1, false);
        hold(bob, Items.DIAMOND, 3, false);
        click(alice, GACHA);
        click(bob, GAMBLE);
        // Ten ticks leaves both the 25-tick reveal and the gamble pending when the server stops.
        tick(10);
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent());
        // Alice's three rewards drop, and Bob's wager of one diamond, not his whole 3, comes back
        // as a drop.
        assertEquals(List.of(MACHINE, MACHINE, MACHINE, "1 item.minecraft.diamond"), drops());
        tick(30);
        assertEquals(List.of(), drops(), "nothing is left pending");
    }

    // -- Gacha rules ------------------------------------------------------

    @Test
    void rollPullTypeCutsAt94To5To1() {
        // Pairs of roll value and expected PullType ordinal: 0 is the 1-in-100 tier at ordinal 2;
        // 1 to 5 are the five at ordinal 1, which is TRIPLE since roll 3 gives TRIPLE; 6 to 99 are
        // the 94 at ordinal 0.
        int[][] edges = { { 0, 2 }, { 1, 1 }, { 5, 1 }, { 6, 0 }, { 99, 0 } };
        for (int[] edge : edges) {
            // The assertion inside makes the test fail if rollPullType draws with any bound other
            // than 100.
            RandomSource random = bound -> {
                assertEquals(100, bound);
                return edge[0];
            };
            assertEquals(PullType.values()[edge[1]], GachaRoller.rollPullType(random), "roll " + edge[0]);
        }
    }

    @Test
    void rollRewardsNeverGivesAirOrAnEmptyStack() {
        // A counter makes successive draws differ, cycling through each bound, so the jackpot
        // draws many items.
        int[] next = { 0 };
        List<ItemStack> rewards = GachaRoller.rollRewards(bound -> next[0]++ % bound, PullType.JACKPOT);
        assertEquals(10, rewards.size());
        assertTrue(rewards.stream().noneMatch(stack -> stack.isEmpty() || stack.is(Items.AIR)));
        // A constant 0 always picks registry id 0, which is air, so every draw is skipped and the
        // list is empty.
        assertEquals(List.of(), GachaRoller.rollRewards(bound -> 0, PullType.JACKPOT), "only air drawn: nothing");
    }

    // -- Helpers ----------------------------------------------------------

    private void startServer(RandomSource random) {
        MinecraftServer server = new MinecraftServer();
        level = new ServerLevel(server, random);
        alice = new ServerPlayer(level, "Alice");
        bob   = new ServerPlayer(level, "Bob");
        // Both players go on the server's player list, so broadcasts reach them and online lookups
        // find them.
        server.getPlayerList().getPlayers().addAll(List.of(alice, bob));
        level.setBlockAndUpdate(GACHA, ModBlocks.GACHA_MACHINE.get().defaultBlockState());
        level.setBlockAndUpdate(GAMBLE, ModBlocks.DOUBLE_OR_NOTHING_MACHINE.get().defaultBlockState());
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(JalveVoMod.MODID, path);
    }

    private static String tab(ResourceLocation key) {
        // The mod's listener fills the tab's entries, which print as a list of stacks.
        return MOD_BUS.post(new BuildCreativeModeTabContentsEvent(key)).getParentEntries().toString();
    }

    private static void hold(Player player, Item item, int count, boolean sneaking) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
        // Sneaking with an item decides the path: the event listener handles the click and the
        // block's useItemOn is skipped.
        player.setShiftKeyDown(sneaking);
    }

    private void click(ServerPlayer player, BlockPos pos) {
        // Going through the game mode, not the block, posts the RightClickBlock event first, as a
        // real click does.
        player.gameMode.useItemOn(player, level, player.getItemInHand(InteractionHand.MAIN_HAND),
                InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    private static void tick(int ticks) {
        // Each Post event is one server tick for the mod's game-bus listeners.
        for (int i = 0; i < ticks; i++) NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
    }

    private List<String> drops() {
        List<String> dropped = level.entities.stream().map(entity -> entity.getItem().toString()).toList();
        // Clearing the entities means each drops() call sees only what dropped since the previous
        // one.
        level.entities.clear();
        return dropped;
    }
}
