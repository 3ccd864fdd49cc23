// Stand-in for Minecraft's chat text: toString gives the plain text of it and all it appends;
// formatting, which only colours it in the game, is taken and not kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_2561 {
	private final String text;
	private final List<class_2561> siblings = new ArrayList<>();

	private class_2561(String text) {
		this.text = text;
	}

	public static class_2561 method_43473() {
		return new class_2561("");
	}

	public static class_2561 method_43470(String text) {
		return new class_2561(text);
	}

	public class_2561 method_10852(class_2561 sibling) {
		siblings.add(sibling);
		return this;
	}

	public class_2561 method_27692(class_124 format) {
		return this;
	}

	public class_2561 method_27695(class_124... formats) {
		return this;
	}

	@Override
	public String toString() {
		StringBuilder plain = new StringBuilder(text);
		siblings.forEach(plain::append);
		return plain.toString();
	}
}
