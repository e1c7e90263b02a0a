// Stand-in for Minecraft 1.21.1, not the real one. A range with optional ends.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.Optional;

public interface MinMaxBounds {

    /** {@code {"min": n, "max": m}}, inclusive. */
    record Ints(Optional<Integer> min, Optional<Integer> max) implements MinMaxBounds {

        public static final Ints        ANY   = new Ints(Optional.empty(), Optional.empty());
        public static final Codec<Ints> CODEC = json -> new Ints(end(json, "min"), end(json, "max"));

        private static Optional<Integer> end(JsonElement json, String name) {
            return Optional.ofNullable(json.getAsJsonObject().get(name)).map(JsonElement::getAsInt);
        }

        public boolean matches(int value) {
            return min.orElse(value) <= value && value <= max.orElse(value);
        }
    }
}
