// Stand-in for Minecraft's server player: a UUID, a permission level, and the chat messages sent
// to it, kept so the example can print them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3222 {
	public final List<class_2561> messages = new ArrayList<>();
	private final UUID uuid;
	private final int permissionLevel;

	public class_3222(UUID uuid, int permissionLevel) {
		this.uuid = uuid;
		this.permissionLevel = permissionLevel;
	}

	public UUID method_5667() {
		return uuid;
	}

	public boolean method_5687(int level) {
		return permissionLevel >= level;
	}

	public void method_43496(class_2561 message) {
		messages.add(message);
	}
}
