// Stand-in for Fabric API's server networking, to the receivers each player's client announced.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.PlayChannelHandler;
import net.minecraft.*;

public final class ServerPlayNetworking {
    public static final Map<class_3222, Map<class_2960, PlayChannelHandler>> CLIENTS = new HashMap<>();

    public static boolean canSend(class_3222 player, class_2960 channel) {
        return CLIENTS.getOrDefault(player, Map.of()).containsKey(channel);
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        // Runs the client handler at once; Fabric API sends a packet handled later client-side.
        CLIENTS.get(player).get(channel).receive(class_310.method_1551(), new class_634(), buf, new PacketSender() {});
    }
}
