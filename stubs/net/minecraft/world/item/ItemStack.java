// Stand-in for Minecraft 1.21.1, not the real one: an item and a count.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public final class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int        count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item  = item;
        this.count = count;
    }

    public boolean isEmpty()        { return item == Items.AIR || count <= 0; }
    public Item getItem()           { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item other)   { return getItem() == other; }
    public int getCount()           { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void shrink(int amount)  { count -= amount; }
    public int getMaxStackSize()    { return item.getDefaultMaxStackSize(); }
    public ItemStack copy()         { return new ItemStack(getItem(), getCount()); }

    /** Takes up to {@code amount} off this stack. */
    public ItemStack split(int amount) {
        ItemStack part = new ItemStack(item, Math.min(amount, getCount()));
        shrink(part.count);
        return part;
    }

    /**
     * Custom names are ignored, whereas Minecraft shows a stack's custom name first.
     */
    public Component getHoverName() {
        return Component.translatable(getItem().getDescriptionId());
    }

    /** The name in square brackets, as chat shows a stack. */
    public Component getDisplayName() {
        return Component.literal("[").append(getHoverName()).append(Component.literal("]"));
    }

    @Override
    public String toString() {
        // Prints the count and the translated name, unlike Minecraft, whose stacks print the count
        // and the item id.
        return getCount() + " " + getHoverName().getString();
    }
}
