package dev.jojo1542.moonkilldeathevent;

import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Runs console commands on a player's death, chosen from three config sections depending on
 * whether a killing player exists.
 */
public class DeathListener implements Listener {

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		if(e.getEntity() == null) {
			return;
		}
		Player p = e.getEntity();
		// A null killer means the death had no player killer, so only the "sin-killer" entries
		// apply.
		if(e.getEntity().getKiller() == null) {
			Set<String> das = Main.plugin.getConfig().getConfigurationSection("sin-killer").getKeys(false);
			if(das != null) {
				for(String tras : das) {
					// An entry fires only when its enabled flag is true and the victim holds its
					// perm node.
					if(Main.plugin.getConfig().getBoolean("sin-killer." + tras + ".enabled")) {
						if(p.hasPermission(Main.plugin.getConfig().getString("sin-killer." + tras + ".perm"))) {
							List<String> das2 = Main.plugin.getConfig().getStringList("sin-killer."+tras+".cmds");
							for(String tras2 : das2) {
								// Commands run as the console, with %player% replaced by the
								// victim's name.
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), tras2.replace("%player%", p.getName()));
							}
						}
					}
				}
				
			} 
			
		} else {
			Set<String> das = Main.plugin.getConfig().getConfigurationSection("con-killer").getKeys(false);
			if(das != null) {
				for(String tras : das) {
					if(Main.plugin.getConfig().getBoolean("con-killer." + tras + ".enabled")) {
						if(p.hasPermission(Main.plugin.getConfig().getString("con-killer." + tras + ".perm"))) {
							List<String> das2 =  Main.plugin.getConfig().getStringList("con-killer."+tras+".cmds");
							for(String tras2 : das2) {
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), tras2.replace("%player%", p.getName()).replace("%killer%", p.getKiller().getName()));
							}
						}
					}
				}
				
			}
			Set<String> das2 = Main.plugin.getConfig().getConfigurationSection("con-killer-killer").getKeys(false);
			if(das2 != null) {
				for(String tras : das2) {
					if(Main.plugin.getConfig().getBoolean("con-killer-killer." + tras + ".enabled")) {
						// Here the perm node is checked on the killer, not the victim.
						if(e.getEntity().getKiller().hasPermission(Main.plugin.getConfig().getString("con-killer-killer." + tras + ".perm"))) {
							List<String> das22 = Main.plugin.getConfig().getStringList("con-killer-killer."+tras+".cmds");
							for(String tras2 : das22) {
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), tras2.replace("%player%", p.getName()).replace("%killer%", p.getKiller().getName()));
							}
						}
					}
				}
				
			}
		}
	}
	
	
}
