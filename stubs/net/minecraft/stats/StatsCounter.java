// Stand-in for Minecraft 1.21.1, not the real one. A player's stat values.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatsCounter {

    private final Map<Stats.Stat, Integer> values = new HashMap<>();

    public void increment(Stats.Stat stat) { values.merge(stat, 1, Integer::sum); }
    public int getValue(Stats.Stat stat)   { return values.getOrDefault(stat, 0); }
}
