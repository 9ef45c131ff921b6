// Stand-in for a Bukkit server: online players, the console, command dispatch and the messages each
// receiver got. No world, network or game rules.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, List<String>> messages = new HashMap<>();
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public void sendMessage(String message) {
			deliver(this, message);
		}
	};

	/** The new server is the one that Bukkit's static methods reach. */
	public Server() {
		// Each new Server replaces the last, unlike Bukkit, which refuses a second server.
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	/** The online player of that name, ignoring case, or null. */
	public Player getPlayerExact(String name) {
		return players.get(name.toLowerCase());
	}

	/** The online player of that name ignoring case, else the first whose name starts with it. */
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if (exact != null) {
			return exact;
		}
		// First prefix match in join order; Bukkit picks the match whose name length is closest.
		for (Player player : players.values()) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return player;
			}
		}
		return null;
	}

	/** Runs the plugin command that the line's first word names, as the sender typed it. */
	public void dispatchCommand(CommandSender sender, String commandLine) {
		System.out.println(sender.getName() + " issued server command: /" + commandLine);
		String[] words = commandLine.trim().split("\\s+");
		Command command = pluginManager.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Player join(String name) {
		Player player = new Player(name, this);
		players.put(name.toLowerCase(), player);
		System.out.println(name + " joined the game");
		return player;
	}

	/** The step is taken unless a listener teleported the player during the move event. */
	public void move(Player player, double x, double y, double z) {
		double[] from = player.getLocation();
		pluginManager.callEvent(new PlayerMoveEvent(player));
		if (player.getLocation() == from) {
			player.setLocation(x, y, z);
		}
	}

	/** The player is still online while the quit event runs, and leaves after it. */
	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player.getName().toLowerCase());
		System.out.println(player.getName() + " left the game");
	}

	/** Prints the message with its receiver's name and keeps it for that receiver. */
	public void deliver(CommandSender receiver, String message) {
		System.out.println("[to " + receiver.getName() + "] " + message);
		messages.computeIfAbsent(receiver.getName(), name -> new ArrayList<>()).add(message);
	}

	/** Every message the receiver of that name got, oldest first. */
	public List<String> getMessages(String receiverName) {
		return messages.getOrDefault(receiverName, new ArrayList<>());
	}
}
