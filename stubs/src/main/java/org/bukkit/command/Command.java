// Stand-in for Bukkit's plugin command: a command from plugin.yml, run by the plugin that declared it.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	private final JavaPlugin plugin;

	public Command(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return plugin.onCommand(sender, this, label, args);
	}
}
