// Stand-in for Minecraft's ClientPlayNetworkHandler, only handed to handlers.
package net.minecraft;

public class class_634 {}
