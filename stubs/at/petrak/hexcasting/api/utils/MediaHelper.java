// Stand-in for Hex Casting's MediaHelper.
package at.petrak.hexcasting.api.utils;

import at.petrak.hexcasting.api.HexAPI;
import at.petrak.hexcasting.api.addldata.ADMediaHolder;
import java.util.List;
import java.util.Objects;
import net.minecraft.class_3222;

/**
 * Holders stay unsorted, unlike Hex Casting's priority order.
 */
public final class MediaHelper {
    public static List<ADMediaHolder> scanPlayerForMediaStuff(class_3222 player) {
        return player.method_31548().stacks.stream().map(HexAPI.instance()::findMediaHolder).filter(Objects::nonNull).toList();
    }
}
