// Stand-in for NeoForge 21.1, not the real one. Game-bus events of a server tick.
package net.neoforged.neoforge.event.tick;

import net.neoforged.bus.api.Event;

/**
 * Gives no server and has no Pre event, unlike NeoForge.
 */
public abstract class ServerTickEvent extends Event {

    /** Posted at the end of each tick. */
    public static class Post extends ServerTickEvent {}
}
