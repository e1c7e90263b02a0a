// Stand-in for NeoForge 21.1 (FML), not the real one. The loader's handle on a mod; the mod only receives it.
package net.neoforged.fml;

public class ModContainer {}
