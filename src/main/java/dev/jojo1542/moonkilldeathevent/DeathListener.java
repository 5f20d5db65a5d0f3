/*
 * Runs console commands when a player dies, choosing config entries by whether the death had a
 * killer. With no killer, each enabled entry under "sin-killer" whose perm the dead player holds
 * has its cmds run with %player% filled in. With a killer, "con-killer" entries are checked
 * against the victim's permission and "con-killer-killer" entries against the killer's, and both
 * also fill %killer%. Config is read through the static Main.plugin, so Main.onEnable must have
 * run before any death is handled.
 */
package dev.jojo1542.moonkilldeathevent;

import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener {

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		if(e.getEntity() == null) {
			return;
		}
		Player p = e.getEntity();
		if(e.getEntity().getKiller() == null) {
			// getKeys(false) returns only the direct children, so each key names one entry such as
			// "sin-killer.<key>" with its own enabled, perm and cmds values.
			Set<String> keys = Main.plugin.getConfig().getConfigurationSection("sin-killer").getKeys(false);
			if(keys != null) {
				for(String key : keys) {
					if(Main.plugin.getConfig().getBoolean("sin-killer." + key + ".enabled")) {
						if(p.hasPermission(Main.plugin.getConfig().getString("sin-killer." + key + ".perm"))) {
							List<String> cmds = Main.plugin.getConfig().getStringList("sin-killer."+key+".cmds");
							for(String cmd : cmds) {
								// Commands run as the console, so the dead player's own
								// permissions do not limit them; "give %player% diamond 1" for a
								// player named Steve becomes "give Steve diamond 1".
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd.replace("%player%", p.getName()));
							}
						}
					}
				}
				
			} 
			
		} else {
			Set<String> keys = Main.plugin.getConfig().getConfigurationSection("con-killer").getKeys(false);
			if(keys != null) {
				for(String key : keys) {
					if(Main.plugin.getConfig().getBoolean("con-killer." + key + ".enabled")) {
						if(p.hasPermission(Main.plugin.getConfig().getString("con-killer." + key + ".perm"))) {
							List<String> cmds =  Main.plugin.getConfig().getStringList("con-killer."+key+".cmds");
							for(String cmd : cmds) {
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd.replace("%player%", p.getName()).replace("%killer%", p.getKiller().getName()));
							}
						}
					}
				}
				
			}
			// This second pass tests the killer's permission rather than the victim's, so one kill
			// can fire entries from both con-killer sections.
			Set<String> killerKeys = Main.plugin.getConfig().getConfigurationSection("con-killer-killer").getKeys(false);
			if(killerKeys != null) {
				for(String key : killerKeys) {
					if(Main.plugin.getConfig().getBoolean("con-killer-killer." + key + ".enabled")) {
						if(e.getEntity().getKiller().hasPermission(Main.plugin.getConfig().getString("con-killer-killer." + key + ".perm"))) {
							List<String> cmds = Main.plugin.getConfig().getStringList("con-killer-killer."+key+".cmds");
							for(String cmd : cmds) {
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd.replace("%player%", p.getName()).replace("%killer%", p.getKiller().getName()));
							}
						}
					}
				}
				
			}
		}
	}
	
	
}
