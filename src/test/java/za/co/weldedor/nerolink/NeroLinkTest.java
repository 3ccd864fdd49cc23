// The mod's jobs through its entrypoint and the host's events; settings go under target/config.
package za.co.weldedor.nerolink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static za.co.weldedor.nerolink.progression.LinkMilestones.Milestone.FIRST_PAIRED;
import static za.co.weldedor.nerolink.setup.SetupReminder.Audience.*;
import static za.co.weldedor.nerolink.setup.SetupReminder.audience;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import za.co.weldedor.nerolandcore.progression.ProgressionGates;
import za.co.weldedor.nerolink.progression.LinkMilestones;
import za.co.weldedor.nerolink.setup.SetupReminder;

class NeroLinkTest {
	/**
	 * This is the same relative path as NeroLinkConfig's, so configure writes exactly the file the
	 * mod reads.
	 */
	private static final Path CONFIG = Path.of("config", "nerolink.properties");

	@BeforeAll
	static void initialize() {
		// Listeners pile up in the static event lists, so registering once for all tests keeps
		// each event from reaching the mod twice.
		new NeroLinkCommon().onInitialize();
	}

	@AfterEach
	void stop() throws IOException {
		// Firing the stop event with a null server still works, because the mod's listener does
		// not use the argument. It clears the bridge and the reminder's session, and deleting the
		// file restores every default for the next test.
		ServerLifecycleEvents.SERVER_STOPPED.fire(listener -> listener.onServerStopped(null));
		Files.deleteIfExists(CONFIG);
	}

	private static void configure(String settings) throws IOException {
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, settings);
	}

	private static MinecraftServer start(boolean dedicated) {
		MinecraftServer server = new MinecraftServer(dedicated);
		ServerLifecycleEvents.SERVER_STARTED.fire(listener -> listener.onServerStarted(server));
		return server;
	}

	/** The chat that a player with this name and permission level gets on joining. */
	private static String join(String name, int level) {
		// The UUID comes from the name alone, so "Alice" is the same player on every join, which
		// the once-per-session check and forget rely on.
		class_3222 player = new class_3222(UUID.nameUUIDFromBytes(name.getBytes()), level);
		// The bridge's server is read here, so a server must be started first; otherwise
		// instance() is null and this throws.
		ServerPlayConnectionEvents.JOIN.fire(listener -> listener.onPlayReady(new class_3244(player), null, NeroLinkBridge.instance().server()));
		// List.toString of the texts sent gives "[]" when the join produced no chat.
		return player.messages.toString();
	}

	@Test
	void operatorIsRemindedOncePerSession() throws IOException {
		start(true);
		String reminder = join("Alice", 4);
		assertTrue(reminder.contains("/nerolink setup") && reminder.contains("this server"), reminder);
		// A second join in the same session gets nothing.
		assertEquals("[]", join("Alice", 4));
		// Forgetting this UUID makes the next join remind again.
		SetupReminder.forget(UUID.nameUUIDFromBytes("Alice".getBytes()));
		assertEquals(reminder, join("Alice", 4));
		stop();
		// A stop and a fresh start begin a new session, so the reminder comes back.
		start(true);
		assertEquals(reminder, join("Alice", 4));
	}

	@Test
	void reachabilityPicksTheText() throws IOException {
		start(false);
		// An integrated server with default settings listens on loopback alone, and the host is
		// told about singleplayerLanAccess.
		assertTrue(join("Host", 0).contains("singleplayerLanAccess=true"));
		stop();
		configure("singleplayerLanAccess=true");
		start(false);
		assertEquals("[]", join("Guest", 0));
		stop();
		// Holding this port makes the direct endpoint fail to bind, so it is not running when the
		// dedicated server starts.
		try (ServerSocket taken = new ServerSocket(0)) {
			configure("directPort=" + taken.getLocalPort());
			start(true);
			assertTrue(join("Bob", 0).contains("Ask an admin"));
		}
	}

	@Test
	void settingsSilenceTheReminder() throws IOException {
		start(true);
		// The file is written after start, which works because every get() rereads it.
		configure("setupReminder=false");
		assertEquals("[]", join("Alice", 4));
		// writeString replaces the whole file, so setupReminder is back to its default here, and
		// the relay token alone silences the reminder.
		configure("relayToken=secret");
		assertEquals("[]", join("Alice", 4));
	}

	@Test
	void audienceDecidesInOrder() {
		// In these rows, the first argument false, the second false, or the fourth true each gives
		// NONE, even where the other arguments match a row that names an audience.
		assertEquals(NONE, audience(false, true, true, false, false, true));
		assertEquals(NONE, audience(true, false, true, false, false, true));
		assertEquals(NONE, audience(true, true, true, true, false, true));
		assertEquals(OPERATOR, audience(true, true, true, false, true, true));
		assertEquals(NONE, audience(true, true, false, false, true, false));
		assertEquals(PLAYER, audience(true, true, true, false, false, false));
		assertEquals(HOST, audience(true, true, false, false, false, false));
	}

	@Test
	void milestoneOpensItsGate() {
		MinecraftServer server = start(true);
		UUID player = UUID.randomUUID();
		// With a null server or a null player, nothing is recorded, as the empty set below shows.
		LinkMilestones.record(null, player, FIRST_PAIRED);
		LinkMilestones.record(server, null, FIRST_PAIRED);
		assertEquals(Set.of(), ProgressionGates.opened(server, player));
		LinkMilestones.record(server, player, FIRST_PAIRED);
		// The milestone opens the gate identified as nerolink:first_paired.
		assertEquals(Set.of(new class_2960("nerolink", "first_paired")), ProgressionGates.opened(server, player));
	}
}
