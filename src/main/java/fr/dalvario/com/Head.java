/*
 * Drops a player skull named after the dead player at their death location, only when that player
 * holds the headdrop.use permission.
 */
package fr.dalvario.com;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Head implements Listener {
	
	public Head(PlayerHead playerHead) {
	}

	@EventHandler
	public void onDeath(final PlayerDeathEvent e){
		final Player p = e.getEntity();
		if(p.hasPermission("headdrop.use")){
			// damage value 3 is the player skull variant
			ItemStack crane = new ItemStack(Material.SKULL_ITEM,1,(short)3);
			SkullMeta craneM = (SkullMeta) crane.getItemMeta();
			// The owner name decides which player's face the skull shows.
			craneM.setOwner(p.getName());
			crane.setItemMeta(craneM);
			// Spawned straight into the world, not added to the event's drop list.
			p.getWorld().dropItem(p.getLocation(), crane);
		}
	}
}
