/*
 * Draws the player's spendable media as HUD text on every render. The total comes from serverMedia
 * once the server has sent one; otherwise it comes from scanning the local inventory through
 * MediaTotals. The packet receiver writes serverMedia, and disconnect resets it. The text is shown
 * in amethyst dust, placed by DisplayLocation and drawn only while enableDisplay is true.
 */
package net.tw25.media_display.client

import at.petrak.hexcasting.api.HexAPI
import at.petrak.hexcasting.api.addldata.ADMediaHolder
import eu.midnightdust.lib.config.MidnightConfig
import java.awt.Color
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback
import net.minecraft.class_156
import net.minecraft.class_310
import net.tw25.media_display.HexCastingMediaDisplayConfig
import net.tw25.media_display.HexCastingMediaDisplayConfig.DisplayLocation
import net.tw25.media_display.HexcastingMediaDisplay
import net.tw25.media_display.MediaDisplayNetworking
import net.tw25.media_display.MediaTotals

class HexcastingMediaDisplayClient : ClientModInitializer {

    companion object {
        /**
         * Any negative value makes getMedia fall back to the local scan, so a server total of 0
         * still counts as real data.
         */
        private const val NO_SERVER_DATA = -1L
        private const val MS_PER_TICK = 50.0

        @Volatile
        private var serverMedia = NO_SERVER_DATA

        // Toggled by the keybind; the HUD text is only drawn while this is true.
        var enableDisplay = true

        // Hue for the creative rainbow text, cycling once every creativeHueShift ticks of wall-clock time.
        private fun creativeHue(): Float {
            // Example: a creativeHueShift of 20 gives 1000 ms, so if method_658 returns 12,250 the
            // hue is 250/1000 = 0.25. coerceAtLeast(1) prevents a zero period.
            val periodMs = HexCastingMediaDisplayConfig.creativeHueShift.coerceAtLeast(1) * MS_PER_TICK
            return (Math.floorMod(class_156.method_658(), periodMs.toLong()) / periodMs).toFloat()
        }

        val client: class_310
            get() = class_310.method_1551()
    }

    private fun getMedia(): Long {
        // Read once, so the sign check and the result use the same value.
        val fromServer = serverMedia
        return if (fromServer >= 0) fromServer else getLocalMedia()
    }

    private fun getLocalMedia(): Long {
        val player = client.field_1724 ?: return 0L
        val inv = player.method_31548()
        val holders = ArrayList<ADMediaHolder>()
        // Checks every index below method_5439. The server uses scanPlayerForMediaStuff instead,
        // so the two totals can differ.
        for (i in 0 until inv.method_5439()) {
            val holder = HexAPI.instance().findMediaHolder(inv.method_5438(i))
            if (holder != null && holder.canProvide()) holders.add(holder)
        }
        return MediaTotals.sumSpendable(holders)
    }

    override fun onInitializeClient() {
        MidnightConfig.init(HexcastingMediaDisplay.MOD_ID, HexCastingMediaDisplayConfig::class.java)

        ClientPlayNetworking.registerGlobalReceiver(MediaDisplayNetworking.MEDIA_SYNC) { _, _, buf, _ ->
            serverMedia = buf.readLong()
        }
        // Without this reset, a previous server's total would keep showing until a new packet
        // arrived.
        ClientPlayConnectionEvents.DISCONNECT.register { _, _ ->
            serverMedia = NO_SERVER_DATA
        }

        HudRenderCallback.EVENT.register { context, tickDelta ->
            var textColor = Integer.parseInt(
                HexCastingMediaDisplayConfig.textColor.removePrefix("#"), 16
            )

            val df = DecimalFormat("###,###.##")
            // Rounding DOWN truncates, so 1.239 dust shows as 1.23 and never more than is held.
            df.roundingMode = RoundingMode.DOWN
            val totalMedia = getMedia()
            // 10000 media units make one amethyst dust
            val dust = totalMedia.toDouble() / 10000L
            val mediaDisplay: String
            // Long.MAX_VALUE is MediaTotals' saturated sum. It is shown as ∞ in rainbow, like the
            // branch where method_7337 is true.
            if (totalMedia != Long.MAX_VALUE) {
                // The !! requires a player to exist whenever this callback runs.
                if (!client.field_1724!!.method_7337()) {
                    // From 10,000,000 dust the text uses the US short compact form; for example,
                    // 12,345,678 dust shows as 12.35M.
                    if (dust >= 10000000) {
                        val formatter = NumberFormat.getCompactNumberInstance(Locale.US, NumberFormat.Style.SHORT)
                        formatter.maximumFractionDigits = 2
                        mediaDisplay = "[item+hexcasting:amethyst_dust] " + formatter.format(dust)
                    } else {
                        mediaDisplay = "[item+hexcasting:amethyst_dust] " + df.format(dust)
                    }
                } else {
                    mediaDisplay = "[item+hexcasting:creative_unlocker] ∞"
                    textColor = Color.HSBtoRGB(creativeHue(), 1.0f, 1.0f)
                }
            } else {
                mediaDisplay = "[item+hexcasting:creative_unlocker] ∞"
                textColor = Color.HSBtoRGB(creativeHue(), 1.0f, 1.0f)
            }

            var x = 0
            var y = 0
            // Example: with method_51421 at 480 and method_51443 at 270, ABOVE_HOTBAR gives x 220
            // and y 220. Each branch assigns both coordinates.
            when (HexCastingMediaDisplayConfig.displayLocation) {
                DisplayLocation.ABOVE_HOTBAR -> {
                    x = context.method_51421() / 2 - 20
                    y = context.method_51443() - 50
                }
                DisplayLocation.TOP_LEFT -> {
                    x = context.method_51421() / 2 - 156
                    y = 14
                }
                DisplayLocation.TOP_RIGHT -> {
                    x = context.method_51421() / 2 + 100
                    y = 14
                }
                DisplayLocation.BOTTOM_LEFT -> {
                    x = context.method_51421() / 2 - 156
                    y = context.method_51443() - 14
                }
                DisplayLocation.BOTTOM_RIGHT -> {
                    x = context.method_51421() / 2 + 100
                    y = context.method_51443() - 14
                }
                DisplayLocation.CUSTOM -> {
                    // Integer division happens first: a method_51421 of 854 gives 8 per step, so a
                    // customX of 50 yields 400. customY is scaled by 1.4 first, so 10 becomes 14
                    // before the same step.
                    x = (context.method_51421() / 100) * HexCastingMediaDisplayConfig.customX
                    val customY = (1.4 * HexCastingMediaDisplayConfig.customY).toInt()
                    y = (context.method_51443() / 100) * customY
                }
            }

            // Hiding skips only the draw; the text and position are still computed every frame.
            if (enableDisplay) {
                context.method_51433(client.field_1772, mediaDisplay, x, y, textColor, false)
            }
        }
    }
}
