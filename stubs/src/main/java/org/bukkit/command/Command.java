// Stand-in for Bukkit's plugin command: a command from plugin.yml, run by the plugin that declared it.
// As on the host, a false result from the plugin sends the sender the command's usage, "/name".
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	private final JavaPlugin plugin;
	private final String name;

	public Command(JavaPlugin plugin, String name) {
		this.plugin = plugin;
		this.name = name;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		if (!plugin.onCommand(sender, this, label, args)) {
			// Always "/name" here; Bukkit sends the usage from plugin.yml when one is given.
			sender.sendMessage("/" + name);
		}
	}
}
