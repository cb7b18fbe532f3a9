// Stand-in for Minecraft's TextRenderer, only handed to drawText.
package net.minecraft;

public class class_327 {}
