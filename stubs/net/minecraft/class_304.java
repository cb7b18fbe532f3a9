// Stand-in for Minecraft's KeyBinding: counts presses until consumed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> BINDINGS = new ArrayList<>();
    private final int code;
    private int presses;

    /**
     * Keeps only the code; Minecraft also keeps name and category.
     */
    public class_304(String key, class_3675.class_307 type, int code, String category) { this.code = code; }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public static void press(int code) {
        for (class_304 binding : BINDINGS) if (binding.code == code) binding.presses++;
    }
}
