// Stand-in for Minecraft's ItemStack: an item id and a count.
package net.minecraft;

public record class_1799(String item, int count) {}
