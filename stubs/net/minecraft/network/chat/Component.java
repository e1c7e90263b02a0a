// Stand-in for Minecraft 1.21.1, not the real one. Chat text, literal or translated.
package net.minecraft.network.chat;

public interface Component {

    /** The text as en_us shows it. */
    String getString();

    static MutableComponent empty()                                   { return literal(""); }
    static MutableComponent literal(String text)                      { return new MutableComponent(text, null); }
    static MutableComponent translatable(String key, Object... args)  { return new MutableComponent(key, args); }
}
