// Stand-in for Minecraft 1.21.1, not the real one: there is no sound. The sounds the mod plays.
package net.minecraft.sounds;

public enum SoundEvents implements SoundEvent {
    LEVER_CLICK, PLAYER_LEVELUP, NOTE_BLOCK_BELL, NOTE_BLOCK_BASS, UI_BUTTON_CLICK, ITEM_BREAK, GLASS_BREAK,
    PISTON_CONTRACT, DISPENSER_DISPENSE, UI_TOAST_CHALLENGE_COMPLETE, FIREWORK_ROCKET_LARGE_BLAST;

    /** A sound is its own holder here. */
    public SoundEvent value() {
        return this;
    }
}
