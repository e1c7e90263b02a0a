// Stand-in for Minecraft 1.21.1, not the real one: no physics. A stack dropped in a level.
package net.minecraft.world.entity.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity {

    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem()                               { return item; }
    /**
     * No-ops; Minecraft sets motion and pickup delay.
     */
    public void setDeltaMovement(double x, double y, double z) {}
    public void setDefaultPickUpDelay()                      {}
}
