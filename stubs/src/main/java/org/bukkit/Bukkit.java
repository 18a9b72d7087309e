// Stand-in for Bukkit's Bukkit class.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static CommandSender getConsoleSender() { return server.console; }
	public static Collection<Player> getOnlinePlayers() { return server.online; }
	public static Server getScheduler() { return server; }

	public static void broadcastMessage(String message) {
		System.out.println("[broadcast] " + message);
	}

	/**
	 * owner is ignored here; Bukkit would make it the inventory's holder.
	 */
	public static Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(size, title);
	}
}
