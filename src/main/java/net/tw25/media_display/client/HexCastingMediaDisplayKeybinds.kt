/*
 * Registers one key binding, defaulting to GLFW_KEY_M, and checks it at the end of every client
 * tick. Each press flips HexcastingMediaDisplayClient.enableDisplay, which the HUD callback reads
 * before drawing. The binding's category is the translation key held in mediaDisplayKeys.
 */
package net.tw25.media_display.client

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.minecraft.class_304
import net.minecraft.class_3675
import org.lwjgl.glfw.GLFW

class HexCastingMediaDisplayKeybinds : ClientModInitializer {
    val mediaDisplayKeys: String = "category.hexcasting-media-display.keys"

    override fun onInitializeClient() {
        val toggleDisplay = KeyBindingHelper.registerKeyBinding(
            class_304(
                "key.hexcasting-media-display.toggle_media_display",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_M,
                mediaDisplayKeys
            )
        )
        ClientTickEvents.END_CLIENT_TICK.register { _ ->
            while (toggleDisplay.method_1436()) {
                if (HexcastingMediaDisplayClient.enableDisplay) {
                    HexcastingMediaDisplayClient.enableDisplay = false
                } else {
                    HexcastingMediaDisplayClient.enableDisplay = true
                }
            }
        }
    }
}
