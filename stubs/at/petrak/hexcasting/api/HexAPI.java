// Stand-in for Hex Casting's API: holders for the media items.
package at.petrak.hexcasting.api;

import at.petrak.hexcasting.api.addldata.ADMediaHolder;
import net.minecraft.class_1799;

/**
 * Media comes from a fixed item table times count, and withdrawMedia ignores simulate and never
 * drains, unlike Hex Casting.
 */
public interface HexAPI {
    static HexAPI instance() {
        return stack -> {
            long each = switch (stack.item()) {
                case "hexcasting:amethyst_dust" -> 10_000;
                case "minecraft:amethyst_shard" -> 50_000;
                case "hexcasting:charged_amethyst" -> 100_000;
                case "hexcasting:creative_unlocker" -> Long.MAX_VALUE;
                default -> 0;
            };
            if (each == 0 || stack.count() <= 0) return null;
            long media = each == Long.MAX_VALUE ? each : each * stack.count();
            return new ADMediaHolder() {
                public long withdrawMedia(long cost, boolean simulate) { return cost < 0 ? media : Math.min(cost, media); }

                public boolean canProvide() { return true; }
            };
        };
    }

    ADMediaHolder findMediaHolder(class_1799 stack);
}
