// Stand-in for the Minecraft server: only whether it is dedicated or integrated (singleplayer).
package net.minecraft.server;

public class MinecraftServer {
	private final boolean dedicated;

	public MinecraftServer(boolean dedicated) {
		this.dedicated = dedicated;
	}

	public boolean method_3816() {
		return dedicated;
	}
}
