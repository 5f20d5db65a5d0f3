/*
 * Handles /deathevent with two subcommands: reload re-reads config.yml, and msg sends a
 * colour-translated message to an online player. Players need deathcmd.reload or deathcmd.msg and
 * get replies from the Lang section of the config. The console path skips permission checks and
 * sends no feedback. The method returns true on every path, so Bukkit never prints the plugin.yml
 * usage text.
 */
package dev.jojo1542.moonkilldeathevent;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(args.length > 0) {
				if(args[0].equalsIgnoreCase("reload")) {
					if(p.hasPermission("deathcmd.reload")) {
						// A successful reload sends no confirmation to the player.
						Main.plugin.reloadConfig();
					}else {
						p.sendMessage(Main.plugin.getConfig().getString("Lang.no-permission"));
					}
				}else if(args[0].equalsIgnoreCase("msg")) {
					if(p.hasPermission("deathcmd.msg")) {
						// msg requires a player and a message.
						if(args.length > 2) {
							// Joins every argument from index 2 on, so "/deathevent msg Steve
							// &aHello there" yields "&aHello there", shown in green after
							// Main.color.
							String Mensaje =  String.join(" ", Arrays.copyOfRange(args, 2, args.length));
							if(Bukkit.getPlayer(args[1]) == null) {
								p.sendMessage("Player not online: " + args[1]);
							}else {
								Bukkit.getPlayer(args[1]).sendMessage(Main.color(Mensaje));
								// %player% is replaced with the name as typed, not the matched
								// player's name.
								p.sendMessage(Main.plugin.getConfig().getString("Lang.msg.sended").replace("%player%", args[1]));
							}
						}else {
							p.sendMessage(Main.plugin.getConfig().getString("Lang.msg.too-short"));
						}
					}else {
						p.sendMessage(Main.plugin.getConfig().getString("Lang.no-permission"));
					}
				}else {
					p.sendMessage("Usage: /deathevent [reload/msg (Player) (MSG)]");
				}
			}else {
				p.sendMessage("Usage: /deathevent [reload/msg (Player) (MSG)]");
			}
		}else {
			// Console branch: unknown subcommands or too few arguments are ignored silently.
			if(args.length > 0) {
				if(args[0].equalsIgnoreCase("reload")) {
					Main.plugin.reloadConfig();
				}
				if(args[0].equalsIgnoreCase("msg")) {
					// Both checks are joined, so a missing message or an offline target simply
					// does nothing.
					if(args.length > 2 && Bukkit.getPlayer(args[1]) != null) {
						String Mensaje =  String.join(" ", Arrays.copyOfRange(args, 2, args.length));
						Bukkit.getPlayer(args[1]).sendMessage(Main.color(Mensaje));
					}
				}
			}
		}
		return true;
	}

}
