// Stand-in for Minecraft's identifier (namespace:path); the game supplies the real one at run time.
package net.minecraft;

public record class_2960(String namespace, String path) {
	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
