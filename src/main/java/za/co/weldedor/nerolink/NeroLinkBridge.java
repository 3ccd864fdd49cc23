/*
 * The bridge between a running server and the NeroLink app, from the server's start to its stop.
 * Its direct pairing endpoint listens on loopback alone in a singleplayer world, and on all
 * addresses on a dedicated server or with singleplayerLanAccess set.
 */
package za.co.weldedor.nerolink;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import net.minecraft.server.MinecraftServer;

import za.co.weldedor.nerolink.config.NeroLinkConfig;

public final class NeroLinkBridge {
	private static volatile NeroLinkBridge instance;

	private final MinecraftServer server;
	private final DirectEndpoint direct;

	private NeroLinkBridge(MinecraftServer server) {
		this.server = server;
		this.direct = new DirectEndpoint(!server.method_3816() && !NeroLinkConfig.SINGLEPLAYER_LAN_ACCESS.get());
	}

	/** The running bridge, or null while no server runs. */
	public static NeroLinkBridge instance() {
		return instance;
	}

	static void start(MinecraftServer server) {
		instance = new NeroLinkBridge(server);
	}

	static void stop() {
		NeroLinkBridge bridge = instance;
		instance = null;
		if (bridge != null) bridge.direct.close();
	}

	public MinecraftServer server() {
		return server;
	}

	public DirectEndpoint direct() {
		return direct;
	}

	/** The configured relay credentials, or null when none are set. */
	public static String resolveRelayCredentials(MinecraftServer server) {
		return NeroLinkConfig.RELAY_TOKEN.get();
	}

	public static final class DirectEndpoint {
		private ServerSocket socket;

		DirectEndpoint(boolean loopbackOnly) {
			int port = NeroLinkConfig.DIRECT_PORT.get();
			try {
				// A null address binds to all addresses.
				socket = new ServerSocket(port, 0, loopbackOnly ? InetAddress.getLoopbackAddress() : null);
			} catch (IOException e) {
				NeroLinkCommon.LOGGER.warn("[NeroLink] direct endpoint not started on port {}: {}", port, e.toString());
			}
		}

		public boolean running() {
			return socket != null && socket.isBound() && !socket.isClosed();
		}

		public boolean loopbackOnly() {
			return running() && socket.getInetAddress().isLoopbackAddress();
		}

		void close() {
			try {
				if (socket != null) socket.close();
			} catch (IOException e) {
				NeroLinkCommon.LOGGER.debug("[NeroLink] direct endpoint not closed: {}", e.toString());
			}
		}
	}
}
