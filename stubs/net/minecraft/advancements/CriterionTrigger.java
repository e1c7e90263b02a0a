// Stand-in for Minecraft 1.21.1, not the real one. A trigger type that advancement criteria name.
package net.minecraft.advancements;

import com.mojang.serialization.Codec;

public interface CriterionTrigger<T> {
    Codec<T> codec();
}
