// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	private final String name;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private Inventory openInventory;
	private boolean op;

	public Player(String name) { this.name = name; }
	public String getName() { return name; }
	public boolean isOp() { return op; }
	public void setOp(boolean op) { this.op = op; }
	public Inventory getInventory() { return inventory; }
	/**
	 * Gives the Inventory or null; Bukkit gives an InventoryView, never null.
	 */
	public Inventory getOpenInventory() { return openInventory; }

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void openInventory(Inventory screen) {
		closeInventory();
		openInventory = screen;
	}

	public void closeInventory() {
		Inventory screen = openInventory;
		openInventory = null;
		if (screen != null)
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, screen));
	}
}
