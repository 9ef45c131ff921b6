// Stand-in for Bukkit's plugin manager: loads and enables a plugin from its plugin.yml, keeps its
// commands and passes events to its listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private record Handler(Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();

	/**
	 * Reads plugin.yml from the loader, creates its main class with the data folder
	 * pluginsFolder/name, takes its commands and aliases, and enables it.
	 */
	public void loadPlugin(ClassLoader loader, File pluginsFolder) {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin;
		try {
			plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot create the main class of " + name, e);
		}
		plugin.init(new File(pluginsFolder, name));
		@SuppressWarnings("unchecked")
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
		declared.forEach((label, properties) -> {
			Command command = new Command(plugin, label);
			commands.put(label.toLowerCase(), command);
			if (properties != null && properties.get("aliases") instanceof List<?> aliases) {
				aliases.forEach(alias -> commands.put(alias.toString().toLowerCase(), command));
			}
		});
		System.out.println("Enabling " + name + " v" + description.get("version"));
		plugin.onEnable();
	}

	/** The command whose name or alias is the label, ignoring case, or null. */
	public Command getCommand(String label) {
		return commands.get(label.toLowerCase());
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods here; Bukkit also takes a listener's non-public handlers.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Handler(listener, method));
			}
		}
	}

	/** Passes the event to each handler whose parameter type accepts it. */
	public void callEvent(Event event) {
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (IllegalAccessException | InvocationTargetException e) {
					// Bukkit logs a handler's exception and goes on; here it ends the call.
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e.getCause());
				}
			}
		}
	}
}
