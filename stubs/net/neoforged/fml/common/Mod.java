// Stand-in for NeoForge 21.1 (FML), not the real one. Marks the class the loader constructs for this mod id.
package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    /**
     * Has no dist element, unlike NeoForge's, which limits loading by side.
     */
    String value();
}
