// Bukkit API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Set<JavaPlugin> enabled = new HashSet<>();
	private final Map<Listener, JavaPlugin> listeners = new HashMap<>();

	public void registerEvents (Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	public void enablePlugin (JavaPlugin plugin) {
		enabled.add(plugin);
		plugin.onEnable();
	}

	public boolean isPluginEnabled (JavaPlugin plugin) {
		return enabled.contains(plugin);
	}

	public void disablePlugin (JavaPlugin plugin) {
		if (enabled.remove(plugin)) {
			listeners.values().removeIf(plugin::equals);
			plugin.onDisable();
		}
	}

	/**
	 * Handler exceptions propagate to the caller; Bukkit logs them and carries on.
	 */
	public void callEvent (Object event) throws Exception {
		for (Listener listener : listeners.keySet())
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
	}

}
