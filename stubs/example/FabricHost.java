// Stand-in for Fabric Loader and the server console: starts the mod from fabric.mod.json's main
// entrypoint, then turns console lines into the server events that the game would fire.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Scanner;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

import za.co.weldedor.nerolandcore.progression.ProgressionGates;
import za.co.weldedor.nerolink.progression.LinkMilestones;
import za.co.weldedor.nerolink.setup.SetupReminder;

public final class FabricHost {
	private static MinecraftServer server;

	public static void main(String[] args) throws Exception {
		Scanner mod = new Scanner(FabricHost.class.getResourceAsStream("/fabric.mod.json"));
		// Only the first class in the main array, written as a plain string, is found and run
		// here. Fabric Loader runs every listed main entrypoint and also accepts object entries
		// with a value field.
		mod.findWithinHorizon("\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\"", 0);
		((ModInitializer) Class.forName(mod.match().group(1)).getDeclaredConstructor().newInstance()).onInitialize();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null; ) {
			String[] word = line.trim().split("\\s+");
			try {
				switch (word[0]) {
					case "start" -> {
						server = new MinecraftServer(word[1].equals("dedicated"));
						// The game fires SERVER_STARTING before this event, but this host skips
						// it.
						ServerLifecycleEvents.SERVER_STARTED.fire(listener -> listener.onServerStarted(server));
					}
					case "join" -> {
						class_3222 player = new class_3222(uuid(word[1]), Integer.parseInt(word[2]));
						ServerPlayConnectionEvents.JOIN.fire(listener -> listener.onPlayReady(new class_3244(player), null, server));
						player.messages.forEach(message -> System.out.println("[chat to " + word[1] + "] " + message));
					}
					case "milestone" -> {
						LinkMilestones.record(server, uuid(word[1]), LinkMilestones.Milestone.valueOf(word[2]));
						System.out.println("[gates of " + word[1] + "] " + ProgressionGates.opened(server, uuid(word[1])));
					}
					case "forget" -> SetupReminder.forget(uuid(word[1]));
					case "stop" -> ServerLifecycleEvents.SERVER_STOPPED.fire(listener -> listener.onServerStopped(server));
					default -> throw new IllegalArgumentException(line);
				}
			} catch (RuntimeException e) {
				System.out.println("usage: start dedicated|integrated | join NAME LEVEL | milestone NAME MILESTONE | forget NAME | stop");
			}
		}
	}

	/** An offline player's UUID, made from the name. */
	private static UUID uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}
}
