/*
 * Holds the one channel id the server sends media totals on and the client listens to.
 */
package net.tw25.media_display

import net.minecraft.class_2960

object MediaDisplayNetworking {
    val MEDIA_SYNC = class_2960(HexcastingMediaDisplay.MOD_ID, "media_sync")
}
