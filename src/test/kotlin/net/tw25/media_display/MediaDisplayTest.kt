/*
 * End-to-end tests of the media display through the Main game host. Each test drives a fresh host
 * with text commands and reads back its last HUD frame, a string such as "[icon] text at x,y
 * #colour". The loaded config, channel tables and event listeners are static and outlive each
 * host, so every test ends by leaving, and the test that changes the display location puts it
 * back.
 */
package net.tw25.media_display

import at.petrak.hexcasting.api.addldata.ADMediaHolder
import java.io.File
import java.util.UUID
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.PlayChannelHandler
import net.fabricmc.fabric.api.networking.v1.*
import net.minecraft.class_3222
import net.minecraft.client.main.Main
import net.tw25.media_display.HexCastingMediaDisplayConfig.DisplayLocation.*
import org.junit.jupiter.api.*
import org.junit.jupiter.api.Assertions.*

class MediaDisplayTest {
    // The mod reads the config when the first host loads it.
    private val host = File("config/hexcasting-media-display.json").run {
        parentFile.mkdirs()
        writeText("""{"textColor": "#00FF00", "displayLocation": "TOP_LEFT"}""")
        Main().apply { join(true) }
    }

    // Leaving drops the player from the static channel table and fires both disconnect events, so
    // no synced value carries into the next test.
    @AfterEach fun leave() = host.leave()

    // frame changes only on a tick that draws, so with no tick this returns the previous frame.
    private fun hud(vararg commands: String) = host.run { commands.forEach(::command); frame }

    private fun shown(vararg commands: String) = hud(*commands).substringAfter("] ").substringBefore(" at")

    private fun receiver(received: MutableList<Long>) =
        mapOf(MediaDisplayNetworking.MEDIA_SYNC to PlayChannelHandler { _, _, buf, _ -> received.add(buf.readLong()) })

    private fun assertRainbowInfinity() {
        val first = hud("tick 1")
        Thread.sleep(60)
        assertEquals("[item+hexcasting:creative_unlocker] ∞", first.substringBefore(" at"))
        assertNotEquals(first, hud("tick 1"))
    }

    @Test fun serverSyncReachesTheHud() {
        // 3 dust at 10,000 and a shard at 50,000 make 80,000 media, shown as 8.
        assertEquals("8", shown("give hexcasting:amethyst_dust 3", "give minecraft:amethyst_shard 1", "tick 10"))
        // Right after a sync, the HUD keeps the server's value until the next one.
        host.command("give hexcasting:amethyst_dust 1")
        // Ticks until the HUD leaves 8, so the next line starts just after a sync.
        repeat(10) { if (shown() == "8") host.command("tick 1") }
        assertEquals("9", shown("give hexcasting:amethyst_dust 1", "tick 9"))
        assertEquals("10", shown("tick 1"))
    }

    @Test fun hudText() {
        fun serverSends(media: Long) =
            ServerPlayNetworking.send(host.player, MediaDisplayNetworking.MEDIA_SYNC, PacketByteBufs.create().apply { writeLong(media) })
        // The first sync sends 0 and records it; the empty inventory never changes, so later syncs
        // send nothing over the values sent by hand below.
        host.command("tick 10")
        for ((media, text) in listOf(12_399L to "1.23", 123_456_780_000L to "12.35M")) {
            serverSends(media)
            assertEquals(text, shown("tick 1"))
        }
        serverSends(Long.MAX_VALUE)
        assertRainbowInfinity()
        serverSends(0)
        host.command("creative on")
        assertRainbowInfinity()
    }

    @Test fun hudPlaceForEachLocation() {
        val configured = HexCastingMediaDisplayConfig.displayLocation
        // On the host's 427 by 240 screen the corners share x 57 or 313 and y 14 or 226, which is
        // 240 − 14.
        val places = mapOf(BOTTOM_RIGHT to "313,226", BOTTOM_LEFT to "57,226", TOP_RIGHT to "313,14", TOP_LEFT to "57,14",
            ABOVE_HOTBAR to "193,190", CUSTOM to "200,140")
        for ((location, place) in places) {
            HexCastingMediaDisplayConfig.displayLocation = location
            assertEquals(place, hud("tick 1").substringAfter(" at ").substringBefore(" #"), location.name)
        }
        // The location is static and configFileSetsColourAndPlace expects TOP_LEFT, so the
        // configured value is put back.
        HexCastingMediaDisplayConfig.displayLocation = configured
    }

    @Test fun mKeyHidesAndShowsTheDisplay() {
        val drawn = hud("tick 1")
        assertEquals("nothing drawn", hud("press M", "tick 1"))
        assertEquals(drawn, hud("press M", "tick 1"))
    }

    @Test fun configFileSetsColourAndPlace() =
        assertEquals("[item+hexcasting:amethyst_dust] 0 at 57,14 #00FF00", hud("tick 1"))

    @Test fun clientScansItsOwnInventoryWithoutServerData() {
        host.leave()
        assertEquals("2", shown("give hexcasting:amethyst_dust 2", "join vanilla", "tick 1"))
        // The modded join syncs 2 dust; the later vanilla join shows 3 on its first tick, so
        // disconnecting drops the server's value.
        assertEquals("3", shown("leave", "join", "tick 10", "leave", "give hexcasting:amethyst_dust 1", "join vanilla", "tick 1"))
    }

    @Test fun mediaTotalsSkipsNonPositiveAmountsAndSaturates() {
        fun sum(vararg amounts: Long) = MediaTotals.sumSpendable(amounts.map {
            object : ADMediaHolder {
                override fun withdrawMedia(cost: Long, simulate: Boolean) = it
                override fun canProvide() = true
            }
        })
        assertEquals(12L, sum(5, -3, 0, 7))
        // (MAX − 5) + 10 would overflow, so the sum stops at Long.MAX_VALUE; −1 is skipped.
        assertEquals(Long.MAX_VALUE, sum(Long.MAX_VALUE - 5, 10, -1))
    }

    @Test fun serverSendsOnlyWhatTheClientCanReceiveAndLacks() {
        val player = class_3222(2, UUID.randomUUID(), host.inventory)
        val received = mutableListOf<Long>()
        host.join(player, emptyMap())
        hud("tick 10")
        // The client gains the channel without rejoining: nothing was recorded, so the first sync is sent.
        ServerPlayNetworking.CLIENTS[player] = receiver(received)
        // Twenty ticks of the unchanged empty inventory send 0 once; the dust then sends 10,000.
        hud("tick 20", "give hexcasting:amethyst_dust 1", "tick 10")
        assertEquals(listOf(0L, 10_000L), received)
        host.leave(player)
        host.join(player, receiver(received))
        // The server disconnect forgot what was sent, so the unchanged 10,000 goes out again.
        hud("tick 10")
        assertEquals(listOf(0L, 10_000L, 10_000L), received)
    }

    @Test fun serverSyncsEachPlayerOnceEachTenTicksAtItsIdsPhase() {
        val first = mutableListOf<Long>()
        val second = mutableListOf<Long>()
        host.join(class_3222(0, UUID.randomUUID(), host.inventory), receiver(first))
        host.join(class_3222(3, UUID.randomUUID(), host.inventory), receiver(second))
        // One more dust each tick: each value tells its tick.
        repeat(20) { hud("give hexcasting:amethyst_dust 1", "tick 1") }
        fun ticks(received: List<Long>) = received.map { it / 10_000 }.also { assertEquals(listOf(it[0], it[0] + 10), it) }
        // Id 0 syncs 3 ticks after id 3 in each ten: if first saw ticks 10 and 20, second saw 7
        // and 17.
        assertEquals(3L, Math.floorMod(ticks(first)[0] - ticks(second)[0], 10L))
    }
}
