// Example host standing in for the game's start: loads the mod as Fabric Loader does and runs commands from stdin.
package net.minecraft.client.main;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Main {
    private static final class_310 CLIENT = class_310.method_1551();

    static {
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))) {
            JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
            for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final MinecraftServer server = new MinecraftServer();
    public final class_1661 inventory = new class_1661();
    public final class_3222 player = new class_3222(1, UUID.randomUUID(), inventory);
    /**
     * Shares the server player's inventory and UUID; in the game the client player has its own
     * inventory, synced over the network.
     */
    private final class_746 clientPlayer = new class_746(1, player.method_5667(), inventory);
    public String frame;

    public static void main(String[] args) throws IOException {
        Main host = new Main();
        host.join(true);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) host.command(line.trim());
    }

    private static Object create(JsonElement name) throws ReflectiveOperationException {
        return Class.forName(name.getAsString()).getConstructor().newInstance();
    }

    public void command(String line) {
        String[] words = line.split(" ");
        switch (line.matches("give \\S+ \\d{1,9}|clear|creative (on|off)|press [A-Z0-9]|tick \\d{1,9}|leave|join( vanilla)?") ? words[0] : "") {
            case "give" -> inventory.stacks.add(new class_1799(words[1], Integer.parseInt(words[2])));
            case "clear" -> inventory.stacks.clear();
            case "creative" -> clientPlayer.creative = words[1].equals("on");
            case "press" -> class_304.press(words[1].charAt(0));
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) tick();
            }
            case "leave" -> leave();
            case "join" -> join(words.length == 1);
            default -> System.out.println("usage: give ITEM COUNT | clear | creative on|off | press KEY | tick N | leave | join [vanilla]");
        }
    }

    /** To this server, which has the mod, or to one without it. */
    public void join(boolean modded) {
        CLIENT.field_1724 = clientPlayer;
        if (modded) join(player, ClientPlayNetworking.RECEIVERS);
    }

    public void join(class_3222 player, Map<class_2960, ClientPlayNetworking.PlayChannelHandler> receivers) {
        server.method_3760().method_14571().add(player);
        ServerPlayNetworking.CLIENTS.put(player, receivers);
    }

    public void leave() {
        if (ServerPlayNetworking.CLIENTS.containsKey(player)) leave(player);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), CLIENT);
        CLIENT.field_1724 = null;
    }

    public void leave(class_3222 player) {
        server.method_3760().method_14571().remove(player);
        ServerPlayNetworking.CLIENTS.remove(player);
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), server);
    }

    /**
     * Both ticks and one HUD render run in turn on one thread; the game renders the HUD every
     * frame and runs its integrated server on another thread.
     */
    private void tick() {
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
        if (CLIENT.field_1724 == null) return;
        // A fixed 427 by 240 screen; in the game the size follows the window and GUI scale.
        class_332 context = new class_332(427, 240);
        HudRenderCallback.EVENT.invoker().onHudRender(context, 0);
        String drawn = context.drawn == null ? "nothing drawn" : context.drawn;
        if (!drawn.equals(frame)) System.out.println(frame = drawn);
    }
}
