/*
 * The mod's main entrypoint: the bridge and the reminder's session last from a server's start to
 * its stop, and each joining player is handed to the reminder.
 */
package za.co.weldedor.nerolink;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import za.co.weldedor.nerolink.setup.SetupReminder;

public class NeroLinkCommon implements ModInitializer {
	public static final Logger LOGGER = LoggerFactory.getLogger("NeroLink");

	@Override
	public void onInitialize() {
		ServerLifecycleEvents.SERVER_STARTED.register(NeroLinkBridge::start);
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
			NeroLinkBridge.stop();
			SetupReminder.reset();
		});
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> SetupReminder.onPlayerJoin(handler.field_14140));
	}
}
