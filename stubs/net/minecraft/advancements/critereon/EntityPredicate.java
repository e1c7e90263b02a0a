// Stand-in for Minecraft 1.21.1, not the real one. Entity conditions; see {@link ContextAwarePredicate}.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;

public final class EntityPredicate {

    public static final Codec<ContextAwarePredicate> ADVANCEMENT_CODEC = ContextAwarePredicate::new;

    private EntityPredicate() {}
}
