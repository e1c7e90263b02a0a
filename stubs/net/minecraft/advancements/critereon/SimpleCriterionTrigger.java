// Stand-in for Minecraft 1.21.1, not the real one: a trigger call grants each open criterion that passes.
package net.minecraft.advancements.critereon;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends SimpleCriterionTrigger.SimpleInstance> implements CriterionTrigger<T> {

    private final Map<UUID, Map<String, T>> criteria = new HashMap<>();

    /** Opens criterion {@code name} for the player, as loading their advancements does. */
    public void addPlayerListener(ServerPlayer player, String name, T instance) {
        criteria.computeIfAbsent(player.getUUID(), id -> new LinkedHashMap<>()).put(name, instance);
    }

    protected void trigger(ServerPlayer player, Predicate<T> test) {
        criteria.getOrDefault(player.getUUID(), new HashMap<>()).entrySet()
                .removeIf(entry -> test.test(entry.getValue()) && player.grantedCriteria.add(entry.getKey()));
    }

    public interface SimpleInstance {
        Optional<ContextAwarePredicate> player();
    }
}
