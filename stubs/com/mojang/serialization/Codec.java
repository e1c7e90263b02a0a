// Stand-in for Mojang's DataFixerUpper, not the real one: decodes a Gson JsonElement; no encoding.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.function.Function;

@FunctionalInterface
public interface Codec<A> {

    Codec<String> STRING = JsonElement::getAsString;

    A decode(JsonElement json);

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return object -> Optional.ofNullable(object.get(name)).map(this::decode);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return object -> optionalFieldOf(name).decode(object).orElse(defaultValue);
    }

    /** Decodes one field of a JSON object. */
    @FunctionalInterface
    interface MapCodec<A> {
        A decode(JsonObject object);

        default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
            return new RecordCodecBuilder<>(this);
        }
    }
}
