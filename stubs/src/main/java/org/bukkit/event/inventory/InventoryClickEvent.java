// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class InventoryClickEvent {
	private final Player whoClicked;
	private final Inventory inventory;
	private final ItemStack currentItem;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, ItemStack currentItem) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.currentItem = currentItem;
	}

	public Player getWhoClicked() { return whoClicked; }
	public Inventory getInventory() { return inventory; }
	public ItemStack getCurrentItem() { return currentItem; }
	/**
	 * Does nothing; in Bukkit, cancelling keeps the clicked item in place.
	 */
	public void setCancelled(boolean cancelled) {} // no item moves here
}
