// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import java.util.UUID;

public class class_1657 {
    private final int id;
    private final UUID uuid;
    private final class_1661 inventory;
    /**
     * Set directly here; in Minecraft creative follows the game mode.
     */
    public boolean creative;

    public class_1657(int id, UUID uuid, class_1661 inventory) {
        this.id = id;
        this.uuid = uuid;
        this.inventory = inventory;
    }

    public int method_5628() { return id; }

    public UUID method_5667() { return uuid; }

    public class_1661 method_31548() { return inventory; }

    public boolean method_7337() { return creative; }
}
