// Stand-in for Minecraft's DrawContext: keeps the last text drawn, with its place and colour.
package net.minecraft;

public class class_332 {
    private final int width;
    private final int height;
    public String drawn;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() { return width; }

    public int method_51443() { return height; }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        drawn = String.format("%s at %d,%d #%06X", text, x, y, color & 0xFFFFFF);
        return x;
    }
}
