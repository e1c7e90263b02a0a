// Stand-in for NeoForge 21.1, not the real one: the server is stopping, its levels still there.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

/**
 * Gives no server, unlike NeoForge's, which has getServer().
 */
public class ServerStoppingEvent extends Event {}
