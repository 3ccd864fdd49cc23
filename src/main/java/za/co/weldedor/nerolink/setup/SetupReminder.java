/*
 * Sends a player a one-time chat reminder on join while NeroLink has no relay credentials, and
 * picks the wording by who the player is. onPlayerJoin gathers facts from the running bridge, the
 * config and the server, then passes them to the pure audience method. That method decides in a
 * fixed order: a disabled reminder, a stopped bridge or a configured relay means no message; a
 * player who can run setup gets the operator text; a direct endpoint reachable beyond loopback
 * silences everyone else; the rest get the dedicated-server or host text. A shared concurrent set
 * of UUIDs limits each player to one reminder per session until forget or reset removes them.
 */
package za.co.weldedor.nerolink.setup;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import za.co.weldedor.nerolink.NeroLinkBridge;
import za.co.weldedor.nerolink.command.NeroLinkCommand;
import za.co.weldedor.nerolink.config.NeroLinkConfig;

/**
 * Decides whether a player should see a one-time NeroLink setup reminder on join while no relay is
 * configured, and sends it.
 *
 * <ul>
 *   <li>Players who can run setup get the operator reminder with the setup command.</li>
 *   <li>Other players get nothing when the direct endpoint is reachable beyond loopback.</li>
 *   <li>Otherwise, players on a dedicated server are told to ask an admin, and on a non-dedicated
 *       server the host reminder explains the setup command and the LAN option.</li>
 * </ul>
 */
public final class SetupReminder {
	private SetupReminder() {}

	/** Who (if anyone) should be reminded on join. */
	public enum Audience { NONE, OPERATOR, PLAYER, HOST }

	/** Players already reminded this session. */
	private static final Set<UUID> REMINDED = ConcurrentHashMap.newKeySet();

	/** Pure: decide the audience from the facts. */
	public static Audience audience(boolean reminderEnabled, boolean bridgeRunning, boolean dedicated,
									boolean relayConfigured, boolean directReachable, boolean canSetup) {
		// These checks come first, so even an operator sees nothing once a relay is set; for
		// example relayConfigured=true with canSetup=true gives NONE.
		if (!reminderEnabled || !bridgeRunning || relayConfigured) return Audience.NONE;
		// Operators are reminded even when direct pairing works, because the reachability check
		// comes after this one.
		if (canSetup) return Audience.OPERATOR;
		if (directReachable) return Audience.NONE;
		// Example: no setup rights, direct unreachable, dedicated=false gives HOST.
		return dedicated ? Audience.PLAYER : Audience.HOST;
	}

	public static void onPlayerJoin(class_3222 player) {
		NeroLinkBridge bridge = NeroLinkBridge.instance();
		// A null bridge means NeroLink is not running, and returning here keeps server() and
		// direct() from being called on null.
		if (bridge == null) return;
		if (!NeroLinkConfig.SETUP_REMINDER.get()) return;
		MinecraftServer server = bridge.server();
		NeroLinkBridge.DirectEndpoint direct = bridge.direct();
		// A direct endpoint that is running but loopback-only still counts as unreachable, so the
		// reminder is still sent.
		boolean directReachable = direct.running() && !direct.loopbackOnly();
		boolean dedicated = server.method_3816();
		// The first two facts are passed as true because the returns above have already ruled out
		// a missing bridge and a disabled reminder.
		Audience target = audience(
				true, true,
				dedicated,
				NeroLinkBridge.resolveRelayCredentials(server) != null,
				directReachable,
				NeroLinkCommand.canRunSetup(player));
		// add returns false for a UUID already in the set, so each player gets the message at most
		// once per session. NONE results are never added, so a player can still be reminded on a
		// later join if the facts change.
		if (target == Audience.NONE || !REMINDED.add(player.method_5667())) return;

		if (target == Audience.OPERATOR) {
			// Says "server" or "world" according to whether the server is dedicated.
			player.method_43496(class_2561.method_43473()
					.method_10852(class_2561.method_43470("[NeroLink] ").method_27692(class_124.field_1075))
					.method_10852(class_2561.method_43470("is installed but not set up yet. Run ").method_27692(class_124.field_1080))
					.method_10852(class_2561.method_43470("/nerolink setup").method_27695(class_124.field_1065, class_124.field_1067))
					.method_10852(class_2561.method_43470(" to connect this " + (dedicated ? "server" : "world") + " to the NeroLink app. It is one command and needs no restart.").method_27692(class_124.field_1080)));
			// directReachable can be true only on this branch, since audience returns NONE for
			// non-operators when it holds.
			player.method_43496(class_2561.method_43470(directReachable
					? "Until then, devices can only pair over the direct address (same network or a forwarded port)."
					: "Until then, players cannot pair a device.").method_27692(class_124.field_1054));
			player.method_43496(class_2561.method_43470("To hide this reminder, set setupReminder=false in config/nerolink.properties.").method_27692(class_124.field_1063));
		} else if (target == Audience.HOST) {
			// The host text offers two routes: setup from anywhere, which needs cheats, or
			// LAN-only access through the config file.
			player.method_43496(class_2561.method_43473()
					.method_10852(class_2561.method_43470("[NeroLink] ").method_27692(class_124.field_1075))
					.method_10852(class_2561.method_43470("is installed but not set up yet, so the NeroLink app cannot reach this world.").method_27692(class_124.field_1080)));
			player.method_43496(class_2561.method_43473()
					.method_10852(class_2561.method_43470("With cheats on, run ").method_27692(class_124.field_1080))
					.method_10852(class_2561.method_43470("/nerolink setup").method_27695(class_124.field_1065, class_124.field_1067))
					.method_10852(class_2561.method_43470(" to use it from anywhere. For your own network only, set singleplayerLanAccess=true in config/nerolink.properties and reload the world.").method_27692(class_124.field_1080)));
			player.method_43496(class_2561.method_43470("To hide this reminder, set setupReminder=false in config/nerolink.properties.").method_27692(class_124.field_1063));
		} else {
			// PLAYER audience: a dedicated server and no setup rights, so the only advice is to
			// ask an admin, with no opt-out hint.
			player.method_43496(class_2561.method_43473()
					.method_10852(class_2561.method_43470("[NeroLink] ").method_27692(class_124.field_1075))
					.method_10852(class_2561.method_43470("This server has the NeroLink companion app bridge installed, but it is not set up yet. Ask an admin to run ").method_27692(class_124.field_1080))
					.method_10852(class_2561.method_43470("/nerolink setup").method_27692(class_124.field_1065))
					.method_10852(class_2561.method_43470(".").method_27692(class_124.field_1080)));
		}

	}

	/** Forget a player so they can be reminded again on their next join. */
	public static void forget(UUID uuid) { REMINDED.remove(uuid); }

	/** Clear session state. */
	public static void reset() { REMINDED.clear(); }
}
