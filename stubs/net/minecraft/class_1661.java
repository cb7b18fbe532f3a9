// Stand-in for Minecraft's PlayerInventory.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 {
    /**
     * Grows without limit; Minecraft's inventory has fixed slots.
     */
    public final List<class_1799> stacks = new ArrayList<>();

    public int method_5439() { return stacks.size(); }

    public class_1799 method_5438(int slot) { return stacks.get(slot); }
}
