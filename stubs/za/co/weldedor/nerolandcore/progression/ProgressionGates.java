// Stand-in for NeroLand Core's progression gates, a separate mod: the gates open per server and player.
package za.co.weldedor.nerolandcore.progression;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

public final class ProgressionGates {
	private static final Map<MinecraftServer, Map<UUID, Set<class_2960>>> OPEN = new HashMap<>();

	public static void open(MinecraftServer server, UUID player, class_2960 gate) {
		OPEN.computeIfAbsent(server, s -> new HashMap<>()).computeIfAbsent(player, p -> new HashSet<>()).add(gate);
	}

	public static Set<class_2960> opened(MinecraftServer server, UUID player) {
		return OPEN.getOrDefault(server, Map.of()).getOrDefault(player, Set.of());
	}
}
