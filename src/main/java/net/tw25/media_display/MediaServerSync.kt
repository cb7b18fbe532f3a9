/*
 * Runs on the server. Each tick it walks the player list, and for each player whose turn it is,
 * sums their media with MediaTotals and sends it as one long on MEDIA_SYNC. lastSent, keyed by
 * UUID, suppresses repeats and is emptied per player on disconnect.
 */
package net.tw25.media_display

import at.petrak.hexcasting.api.utils.MediaHelper
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_3222
import java.util.HashMap
import java.util.UUID

/**
 * Pushes the player's spendable media to their client, but only while the
 * client can receive the sync packet and only when the value changed.
 * Sends are staggered across ticks by entity id.
 */
object MediaServerSync {
    private const val TICK_INTERVAL = 10

    private var tick = 0L
    private val lastSent = HashMap<UUID, Long>()

    fun register() {
        ServerTickEvents.END_SERVER_TICK.register { server ->
            tick++
            for (player in server.method_3760().method_14571()) {
                // Example: with interval 10 and a method_5628 of 23, this player syncs on ticks 7,
                // 17, 27 and so on. floorMod keeps the offset non-negative even when the sum is
                // negative.
                val offset = Math.floorMod(tick + player.method_5628(), TICK_INTERVAL.toLong())
                if (offset == 0L) syncTo(player)
            }
        }
        ServerPlayConnectionEvents.DISCONNECT.register { handler, _ ->
            lastSent.remove(handler.field_14140.method_5667())
        }
    }

    private fun syncTo(player: class_3222) {
        // An early return here stores nothing, so the first send after the channel becomes usable
        // is never suppressed.
        if (!ServerPlayNetworking.canSend(player, MediaDisplayNetworking.MEDIA_SYNC)) return

        val media = spendableMedia(player)
        // put returns the old value, so a first sync (null) always sends and an unchanged total
        // never does.
        val previous = lastSent.put(player.method_5667(), media)
        if (previous == media) return

        val buf = PacketByteBufs.create()
        buf.writeLong(media)
        ServerPlayNetworking.send(player, MediaDisplayNetworking.MEDIA_SYNC, buf)
    }

    private fun spendableMedia(player: class_3222): Long =
        MediaTotals.sumSpendable(MediaHelper.scanPlayerForMediaStuff(player))
}
