// Stand-in for Fabric API's event: listeners registered in order, fired by the host.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class Event<T> {
	private final List<T> listeners = new CopyOnWriteArrayList<>();

	public void register(T listener) {
		listeners.add(listener);
	}

	/** Fires the event: hands each listener, in order, to {@code call}. */
	public void fire(Consumer<T> call) {
		listeners.forEach(call);
	}
}
