// Stand-in for Minecraft 1.21.1, not the real one: styles change nothing.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * A component and its siblings. A translatable one renders its {@code %s} arguments through
 * {@code assets/<namespace>/lang/en_us.json} of each namespace with registered items, falling back to its key.
 */
public class MutableComponent implements Component {

    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private static final Set<String>         LOADED   = new HashSet<>();

    private final String          text;
    private final Object[]        args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        return this;
    }

    @Override
    public String getString() {
        // String.format throws on a malformed or non-%s specifier in a translation, unlike
        // Minecraft, which then shows the translation text as written.
        StringBuilder out = new StringBuilder(args == null ? text : String.format(translate(text),
                Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray()));
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    private static synchronized String translate(String key) {
        BuiltInRegistries.ITEM.keySet().stream().map(ResourceLocation::getNamespace).filter(LOADED::add)
                .map(namespace -> MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json"))
                .filter(Objects::nonNull)
                .forEach(in -> JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .asMap().forEach((name, value) -> LANGUAGE.put(name, value.getAsString())));
        return LANGUAGE.getOrDefault(key, key);
    }
}
