// Stand-in for Minecraft 1.21.1, not the real one: the lines a player is shown are kept as text.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.Stats;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    public final ServerPlayerGameMode gameMode        = new ServerPlayerGameMode();
    public final List<String>         actionBar       = new ArrayList<>();
    public final List<String>         chat            = new ArrayList<>();
    public final List<String>         grantedCriteria = new ArrayList<>();

    private final String       name;
    private final StatsCounter stats = new StatsCounter();

    public ServerPlayer(ServerLevel level, String name) {
        super(level);
        this.name = name;
    }

    public MinecraftServer getServer()      { return ((ServerLevel) level()).getServer(); }
    public Component getDisplayName()       { return Component.literal(name); }
    public StatsCounter getStats()          { return stats; }
    public void awardStat(ResourceLocation id) { stats.increment(Stats.CUSTOM.get(id)); }

    /**
     * The text is appended to actionBar or chat here, whereas the real method sends it to the
     * player's client.
     */
    public void displayClientMessage(Component message, boolean overlay) {
        (overlay ? actionBar : chat).add(message.getString());
    }
}
