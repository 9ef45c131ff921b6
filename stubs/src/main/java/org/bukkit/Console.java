// Stand-in server's console: loads and enables each plugin jar in ./plugins, then acts out the lines
// typed on standard input (players joining, typing commands, moving, hitting, building, leaving).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public final class Console {
	private Console() {
	}

	public static void main(String[] args) throws IOException {
		Server server = new Server();
		File pluginsFolder = new File("plugins");
		File[] jars = pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Console.class.getClassLoader());
			server.getPluginManager().loadPlugin(loader, pluginsFolder);
		}
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			if (!line.isBlank()) {
				System.out.println("> " + line.trim());
				try {
					run(server, line.trim());
				} catch (RuntimeException e) {
					e.printStackTrace(System.out);
				}
			}
		}
	}

	private static void run(Server server, String line) {
		String[] words = line.split("\\s+");
		if (words[0].endsWith(":") && words.length > 1) {
			server.dispatchCommand(online(server, words[0].substring(0, words[0].length() - 1)), line.substring(words[0].length()).trim());
		} else if (words[0].equals("join") && words.length == 2) {
			server.join(words[1]);
		} else if (words[0].equals("op") && words.length == 2) {
			online(server, words[1]).setOp(true);
		} else if (words[0].equals("move") && words.length == 5) {
			Player player = online(server, words[1]);
			server.move(player, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			System.out.println(player.getName() + " stands at " + Arrays.toString(player.getLocation()));
		} else if (words[0].equals("hit") && words.length == 3) {
			Entity damager = server.getPlayerExact(words[1]);
			Player victim = online(server, words[2]);
			report(server, new EntityDamageByEntityEvent(damager == null ? new Entity() : damager, victim), "damage to " + victim.getName());
		} else if (words[0].equals("break") && words.length == 2) {
			report(server, new BlockBreakEvent(online(server, words[1])), "block break");
		} else if (words[0].equals("place") && words.length == 2) {
			report(server, new BlockPlaceEvent(online(server, words[1])), "block place");
		} else if (words[0].equals("quit") && words.length == 2) {
			server.quit(online(server, words[1]));
		} else {
			server.dispatchCommand(server.getConsoleSender(), line);
		}
	}

	private static Player online(Server server, String name) {
		Player player = server.getPlayerExact(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private static void report(Server server, Event event, String what) {
		server.getPluginManager().callEvent(event);
		System.out.println(what + (event.isCancelled() ? " cancelled" : " went through"));
	}
}
