/*
 * NeroLink's settings, read from config/nerolink.properties in the game directory on each get().
 * No file or no key gives the default.
 */
package za.co.weldedor.nerolink.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.function.Function;

import za.co.weldedor.nerolink.NeroLinkCommon;

/**
 * All four settings are read through Setting.get(). As a result, an edited file takes effect on
 * the next read, with no restart, and a running server can change behaviour mid-session.
 */
public final class NeroLinkConfig {
	/**
	 * This is a relative path, so it resolves against the process's working directory on every
	 * read.
	 */
	private static final Path FILE = Path.of("config", "nerolink.properties");

	public static final Setting<Boolean> SETUP_REMINDER = new Setting<>("setupReminder", true, Boolean::parseBoolean);
	public static final Setting<Boolean> SINGLEPLAYER_LAN_ACCESS = new Setting<>("singleplayerLanAccess", false, Boolean::parseBoolean);
	/**
	 * Port 0 makes the ServerSocket in the bridge take any free port the system picks.
	 */
	public static final Setting<Integer> DIRECT_PORT = new Setting<>("directPort", 0, Integer::parseInt);
	/**
	 * With no relayToken key, get() returns this null default, which resolveRelayCredentials
	 * passes straight on.
	 */
	public static final Setting<String> RELAY_TOKEN = new Setting<>("relayToken", null, Function.identity());

	private NeroLinkConfig() {}

	public record Setting<T>(String key, T defaultValue, Function<String, T> parser) {
		public T get() {
			String value = load().getProperty(key);
			// Properties.load drops leading spaces but keeps trailing ones, hence the trim:
			// "directPort=25570 " parses to 25570. A value that is not a number makes
			// Integer.parseInt throw, and get() does not catch it. Boolean.parseBoolean gives true
			// only for "true" in any case, so "yes" means false.
			return value == null ? defaultValue : parser.apply(value.trim());
		}
	}

	/**
	 * A missing file gives empty Properties, so every setting falls back to its default. A read
	 * error is only logged, and the Properties keep whatever was loaded before it.
	 */
	private static Properties load() {
		Properties properties = new Properties();
		if (Files.isRegularFile(FILE)) {
			try (Reader in = Files.newBufferedReader(FILE)) {
				properties.load(in);
			} catch (IOException e) {
				NeroLinkCommon.LOGGER.warn("[NeroLink] cannot read {}: {}", FILE, e.toString());
			}
		}
		return properties;
	}
}
