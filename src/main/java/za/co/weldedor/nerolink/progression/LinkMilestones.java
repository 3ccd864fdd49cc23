/*
 * Turns a milestone constant into a gate id and asks ProgressionGates to open that gate for one
 * player on one server. Any runtime failure while opening is logged and swallowed, so the caller
 * never sees it.
 */
package za.co.weldedor.nerolink.progression;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

import za.co.weldedor.nerolandcore.progression.ProgressionGates;
import za.co.weldedor.nerolink.NeroLinkCommon;

/**
 * Records NeroLink companion progression milestones by opening the matching WeldeDor progression gate
 * for a player.
 *
 * <p>Registered gates: {@code nerolink:first_paired}, {@code nerolink:two_devices},
 * {@code nerolink:first_action}, {@code nerolink:wiki_reader}, {@code nerolink:alerts_enabled}.
 */
public final class LinkMilestones {

	/** The companion progression milestones, mapped to their gate ids. */
	public enum Milestone {
		FIRST_PAIRED("first_paired"),
		TWO_DEVICES("two_devices"),
		FIRST_ACTION("first_action"),
		WIKI_READER("wiki_reader"),
		ALERTS_ENABLED("alerts_enabled");

		private final class_2960 gate;

		Milestone(String path) {
			// Every gate uses the nerolink namespace with the constant's path, so FIRST_PAIRED
			// becomes nerolink:first_paired.
			this.gate = new class_2960("nerolink", path);
		}

		public class_2960 gate() {
			return gate;
		}
	}

	private LinkMilestones() {}

	/**
	 * Record that {@code player} reached {@code milestone}. Does nothing when the server or player is null;
	 * runtime failures are logged at debug level instead of being passed to the caller.
	 */
	public static void record(MinecraftServer server, UUID player, Milestone milestone) {
		// With no server or player, the call does nothing and leaves no log entry.
		if (server == null || player == null) return;
		try {
			ProgressionGates.open(server, player, milestone.gate());
		} catch (RuntimeException e) {
			// Only the exception's class name is logged, not its message or stack trace.
			NeroLinkCommon.LOGGER.debug("[NeroLink] milestone {} not recorded: {}", milestone.name(), e.getClass().getName());
		}
	}
}
