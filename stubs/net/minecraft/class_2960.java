// Stand-in for Minecraft's Identifier: a namespace and a path, equal when both are.
package net.minecraft;

public record class_2960(String namespace, String path) {}
