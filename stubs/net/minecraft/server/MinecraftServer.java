// Stand-in for Minecraft 1.21.1, not the real one: the host posts the server's ticks.
package net.minecraft.server;

import net.minecraft.server.players.PlayerList;

public class MinecraftServer {

    private final PlayerList playerList = new PlayerList();

    public PlayerList getPlayerList() {
        return playerList;
    }
}
