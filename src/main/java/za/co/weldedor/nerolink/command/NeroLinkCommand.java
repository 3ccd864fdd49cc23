/*
 * The /nerolink command's permission rule: setup needs permission level 2, which an operator or a
 * singleplayer host with cheats on has.
 */
package za.co.weldedor.nerolink.command;

import net.minecraft.class_3222;

public final class NeroLinkCommand {
	private NeroLinkCommand() {}

	public static boolean canRunSetup(class_3222 player) {
		return player.method_5687(2);
	}
}
