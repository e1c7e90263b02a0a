// Stand-in for Minecraft 1.21.1, not the real one. Text styles; nothing renders them here.
package net.minecraft;

public enum ChatFormatting { GREEN, RED, GRAY, BOLD, AQUA, GOLD, LIGHT_PURPLE }
