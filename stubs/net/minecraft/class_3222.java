// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    public class_3222(int id, UUID uuid, class_1661 inventory) { super(id, uuid, inventory); }
}
