/*
 * Plugin entry point that logs its enable and disable, and on enable registers the head-drop
 * listener with the server's plugin manager.
 */
package fr.dalvario.com;

import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerHead extends JavaPlugin implements Listener {

	public void onEnable() {
		System.out.println("PlayerHead Enable");
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Head(this), this);
		 }
	
	public void onDisable() {
		System.out.println("PlayerHead Disable");
	}
}
