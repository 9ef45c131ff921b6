/*
 * Lets staff freeze and unfreeze online players by name, and blocks what a frozen player can do
 * while frozen. The name list FP is the only shared state: the freeze command toggles a name in
 * it, and every event handler below checks it before acting. While a player is frozen, each move
 * event snaps them back and resends the frozen notice, damage dealt to them is cancelled, blocks
 * they break or place are cancelled, and quitting runs a configured console command and alerts
 * staff. All player-facing text except the usage and error lines comes from config.yml, with &
 * colour codes and a %player% placeholder. onEnable must run first, so that the handlers are
 * registered and the default config exists before any command or event reads it.
 */
package teltalor.eu;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin entry point and its own event listener. One instance, and so one FP
 * list, serves the command and every handler, which is how a freeze set by the command reaches the
 * move, damage, quit and block handlers.
 */
public class Main extends JavaPlugin implements Listener{
	
/**
 * Names of frozen players, matched by exact, case-sensitive string equality through contains. The
 * command adds a name only after contains has returned false, so that path never stores a name
 * twice. The list lives only in memory and nothing here writes it to disk, so every enable starts
 * with nobody frozen. Each contains call scans the whole list, and it runs on every move event of
 * every online player.
 */
public ArrayList<String> FP = new ArrayList<String>();
	
	/**
	 * Bukkit calls this when the plugin is enabled. The order does not matter among these three
	 * calls, but all must finish before a command or event arrives, since both rely on the
	 * listener registration and on config.yml.
	 */
	public void onEnable(){
		// Empties the frozen list, so enabling the same instance again starts with nobody frozen
		// rather than with names left from before.
		FP.clear();
		
		// Passes this object as both listener and owning plugin. Without this call none of the
		// @EventHandler methods below would ever fire, and freezing would only send chat messages.
		Bukkit.getPluginManager().registerEvents(this, this);
		// Writes the bundled config.yml to the plugin folder only when no file is there yet, so
		// edited messages survive restarts. Every getConfig().getString call below reads its keys
		// from that file: Prefix, Freeze, TS3, Prev-Ban, FreezeMSG, UnFreezePlayer, UnFreezeAdmin,
		// PlayerFreeze, disc and tell.
		saveDefaultConfig();

	}

	/**
	 * Handles the freeze command as a toggle. One name argument freezes an online player who is
	 * not frozen, or unfreezes one who is. The method always returns true, so Bukkit never prints
	 * the usage text from the plugin descriptor, and errors are reported with this method's own
	 * messages instead. Example: /freeze Steve with Steve not frozen adds Steve to FP and sends
	 * the freeze notices; running the same command again removes him and sends the unfreeze
	 * notices.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		
		// Compares the label the sender typed, not cmd.getName(), so only the literal labels
		// freeze and f, in any case, are handled. Any other label routed to this plugin falls
		// through to the final return true with no reply.
		if(commandLabel.equalsIgnoreCase("freeze") || commandLabel.equalsIgnoreCase("f")){
			// Checked before any argument handling, so a sender without kbt.freeze gets only this
			// refusal, whatever the arguments and whether or not the target is online.
			if(!sender.hasPermission("kbt.freeze")){
				sender.sendMessage(ChatColor.RED + "You do not have the permission required to freeze player.");
				// Returns early, so the refusal is the only message sent and FP is left unchanged.
				return true;
			}
			// With no target name given, only the usage line is sent, FP is left untouched and
			// control reaches the final return true.
			if(args.length == 0){
				sender.sendMessage(ChatColor.RED + "Usage: /freeze <Player>");
			
			} else {	
				// Only exactly one argument is handled. With two or more arguments no case
				// matches, nothing is sent to anyone and the method still returns true, so the
				// sender sees no usage text either.
				switch(args.length){
				case 1:
					// Looks up an online player from the first argument. The result is null when
					// no online player matches, and the next check handles that before p1 is used.
					final Player p1 = Bukkit.getPlayer(args[0]);
					// Without this check, the getName() call below would throw on a name that
					// matches no online player.
					if(p1 == null){
						sender.sendMessage(ChatColor.RED + "This player is not online.");
						// break leaves the switch, so control reaches the final return true
						// without touching FP.
						break;
					}
					// Membership in FP decides the direction of the toggle: a name already present
					// means unfreeze, an absent name means freeze.
					if(FP.contains(p1.getName())){
						// Removed before any message is sent, so the move, damage and block
						// handlers stop acting on this player straight away, even if a later
						// message throws.
						FP.remove(p1.getName());
						// push the previous chat out of view
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						// Each call sends one line holding a single space. With no & in it,
						// translateAlternateColorCodes returns it unchanged, so these calls only
						// add empty-looking lines to the player's chat.
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						// Sent after the 162 blank lines, so it is the newest line on the player's
						// screen. Prefix and UnFreezePlayer are joined before the & codes are
						// converted, so a colour code at the end of Prefix also colours the start
						// of the message.
						p1.sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Prefix") + getConfig().getString("UnFreezePlayer")));
						// Confirms the unfreeze to the sender. replaceAll reads %player% as a
						// regular expression, but it holds no special characters, so every literal
						// %player% in UnFreezeAdmin is replaced: '&aUnfroze %player%' with Steve
						// becomes '&aUnfroze Steve' before colour conversion. p1 is an online
						// player, so p1.getPlayer() gives that same player and the name inserted
						// is p1's.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Prefix") + getConfig().getString("UnFreezeAdmin").replaceAll("%player%", p1.getPlayer().getName())));
						// Ends the unfreeze path. Without this break, control would carry on into
						// the freeze code below in the same case and put the name straight back
						// into FP.
						break;
					}
					// Reached only when the name was absent from FP, which is why this command
					// never adds a duplicate.
					FP.add(p1.getName());
					// push the previous chat out of view
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					// This run holds 159 single-space lines, three fewer than the unfreeze run,
					// and like that run it comes before the notices so they end up as the last
					// lines shown.
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					// Three notices follow, each made of Prefix plus one config message, in the
					// order Freeze, TS3, Prev-Ban. onPlayerMove resends the same three in the same
					// order on every move, so the frozen player sees the same text each time.
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Prefix") + getConfig().getString("Freeze")));
					// Second of the three notices; its key, TS3, is read with the same Prefix
					// joined in front before the colour conversion.
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Prefix") + getConfig().getString("TS3")));
					// Last notice, so on the frozen player's screen the Prev-Ban text sits at the
					// very bottom of the chat.
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Prefix") + getConfig().getString("Prev-Ban")));
					// Tells the sender who was frozen, using FreezeMSG with %player% filled in the
					// same way as the unfreeze confirmation above.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Prefix") + getConfig().getString("FreezeMSG").replaceAll("%player%", p1.getPlayer().getName())));
					// Leaves the switch after freezing, and the method then returns true at its
					// end.
					break;
				}				
			}	
		}
		// Reached on every path except the permission refusal, which returns early. Returning true
		// tells Bukkit the command was handled, so no usage text is printed.
		return true;
	}
	/**
	 * Bukkit fires PlayerMoveEvent for every online player, for head turns as well as steps, so
	 * this runs very often. For players not in FP the contains check is the only work done.
	 */
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		// The key is the name string, not the Player object, so a frozen player who leaves and
		// rejoins under the same name is matched again by this check.
		if(FP.contains(e.getPlayer().getName())){
			// keep the frozen player in place
			e.getPlayer().teleport(e.getPlayer());
			// On each move event of a frozen player this sends 159 blank lines followed by the
			// three freeze notices. A player who keeps moving or turning gets the notices pushed
			// back to the bottom of their chat every time.
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
			// The same three notices, in the same order, as the freeze command sends, so the
			// frozen player's screen looks the same after each move as it did right after being
			// frozen.
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Prefix") + getConfig().getString("Freeze")));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Prefix") + getConfig().getString("TS3")));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Prefix") + getConfig().getString("Prev-Ban")));
		}
	}
	
	/**
	 * Cancels damage dealt by any entity to a frozen player. Only the victim is looked up in FP;
	 * the damager's own frozen state plays no part here.
	 */
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event) {
		// Victims that are not players are ignored, and the cast on the next line depends on this
		// instanceof check.
		if(event.getEntity() instanceof Player) {
			Player p = (Player) event.getEntity();
			// Uses the same name key as every other handler, so only names the command has added
			// are protected here.
			if(FP.contains(p.getName())) {
				// Cancelling drops the hit entirely, so the frozen player's health is unchanged by
				// it.
				event.setCancelled(true);
				// The message goes to the damager only when it is a CommandSender. For any other
				// damager the hit is still cancelled, but nobody is told.
				if(event.getDamager() instanceof CommandSender) {
					((CommandSender) event.getDamager()).sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Prefix") + getConfig().getString("PlayerFreeze")));
				}
			}
		}
		
	}
	
	/**
	 * Reacts only when a frozen player leaves the server: it runs the configured console command
	 * and alerts staff. Players not in FP leave with no effect here.
	 */
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event){
		// Taken from the event, so it is the leaving player whose name is checked below.
		Player p = event.getPlayer();
	// The name is not removed from FP here, so if the same name joins again, the move, damage and
	// block handlers treat that player as still frozen until the command toggles them off.
	if(FP.contains(p.getName())){
		// The disc value is run from the console with %player% replaced: 'say %player% left' with
		// Steve becomes 'say Steve left'. The command runs with the console's rights, not with the
		// rights of the player who left.
		Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), getConfig().getString("disc").replaceAll("%player%", p.getPlayer().getName()));
		
		// Walks the players currently online and sends the alert to each who passes the permission
		// check below.
		for(Player players : Bukkit.getOnlinePlayers()){
			// kbt.freeze.alert is a separate permission from kbt.freeze, so a player can get these
			// alerts without being allowed to freeze others, or the other way round.
			if(players.hasPermission("kbt.freeze.alert")){
				// Unlike the other messages, tell is sent without Prefix. %player% is filled in
				// before the & codes are converted, so the inserted name itself is never read for
				// colour codes.
				players.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("tell").replaceAll("%player%", p.getPlayer().getName())));	
			}
		}
		return;
		}
	}
	 
	/**
	 * Cancels any block break by a frozen player, so the block stays where it is. Players not in
	 * FP are not affected.
	 */
	@EventHandler
	public void onBreak(BlockBreakEvent event) {
		Player p = event.getPlayer();
		// Same name lookup as the other handlers; an unfrozen player's break goes through
		// untouched.
		if (FP.contains(p.getName())) {
			event.setCancelled(true);
		}
		}
	
	/**
	 * Same rule as onBreak, for placing: a block placed by a frozen player is cancelled, so the
	 * world is left unchanged.
	 */
	@EventHandler
	public void onPlace(BlockPlaceEvent event) {
		Player p = event.getPlayer();
		// Only the placing player's name is checked, so placements by players not in FP pass
		// through.
		if (FP.contains(p.getName())) {
			event.setCancelled(true);
		}
	}
		
}
