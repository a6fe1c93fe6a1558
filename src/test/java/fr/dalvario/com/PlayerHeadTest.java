// Mockito stands in for the server, the players and the world.
package fr.dalvario.com;

import static org.mockito.Mockito.argThat;
import static org.mockito.Mockito.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.only;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemFactory;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.Test;

public class PlayerHeadTest {
	/**
	 * The world and location are shared fields so that the location each mocked player reports is
	 * equal to the one the verification expects.
	 */
	World world = mock(World.class);
	Location where = new Location(world, 1, 2, 3);

	@Test
	public void dropsSkullOnlyForPermittedPlayer() throws Exception {
		Server server = mock(Server.class);
		when(server.getLogger()).thenReturn(Logger.getGlobal());
		// A real item factory is returned so that skull items get actual SkullMeta whose owner can
		// be read back.
		when(server.getItemFactory()).thenReturn(CraftItemFactory.instance());
		SimplePluginManager pm = new SimplePluginManager(server, null);
		when(server.getPluginManager()).thenReturn(pm);
		// The server is set globally before enabling, since plugin code can reach it through the
		// static Bukkit accessor.
		Bukkit.setServer(server);
		// The packaged plugin jar must already exist at this path, so packaging has to run before
		// this test.
		pm.enablePlugin(new JavaPluginLoader(server).loadPlugin(new File("target/PlayerHead-1.0.jar")));
		pm.callEvent(death("Alice", true));
		pm.callEvent(death("Bob", false));
		// Exactly one interaction with the world is allowed: a drop at the shared location of a
		// durability-3 skull owned by Alice, so Bob's death must trigger nothing.
		verify(world, only()).dropItem(eq(where), argThat(skull -> skull.getDurability() == 3
				&& "Alice".equals(((SkullMeta) skull.getItemMeta()).getOwner())));
	}

	private PlayerDeathEvent death(String name, boolean allowed) {
		Player p = mock(Player.class);
		when(p.getName()).thenReturn(name);
		// Only this permission node is stubbed.
		when(p.hasPermission("headdrop.use")).thenReturn(allowed);
		when(p.getWorld()).thenReturn(world);
		when(p.getLocation()).thenReturn(where);
		// The drops list and death message are null, and the dropped experience is zero.
		return new PlayerDeathEvent(p, null, 0, null);
	}
}
