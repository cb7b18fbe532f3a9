/*
 * Entry point that logs a loading line and calls MediaServerSync.register. MOD_ID also names the
 * logger, the sync channel and the config.
 */
package net.tw25.media_display

import net.fabricmc.api.ModInitializer
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class HexcastingMediaDisplay : ModInitializer {
    override fun onInitialize() {
        LOGGER.info("Loading Hex Casting Media Display")
        MediaServerSync.register()
    }

    companion object {
        const val MOD_ID = "hexcasting-media-display"
        val LOGGER: Logger = LoggerFactory.getLogger(MOD_ID)
    }
}
