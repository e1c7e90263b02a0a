// Stand-in for Minecraft 1.21.1, not the real one: two hands, and a list for the rest of the inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player {

    /**
     * The real Player keeps an Inventory object reached through getInventory(); here a plain list
     * with no size limit stands in for it.
     */
    public final List<ItemStack> inventory = new ArrayList<>();

    private final Level       level;
    private final UUID        uuid  = UUID.randomUUID();
    private final ItemStack[] hands = { ItemStack.EMPTY, ItemStack.EMPTY };
    private boolean           shiftKeyDown;

    protected Player(Level level) {
        this.level = level;
    }

    public Level level()                                             { return level; }
    public UUID getUUID()                                            { return uuid; }
    public ItemStack getItemInHand(InteractionHand hand)             { return hands[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public boolean isShiftKeyDown()                                  { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown)                { this.shiftKeyDown = shiftKeyDown; }
}
