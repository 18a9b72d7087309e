// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public ItemMeta getItemMeta() { return meta; }
	public void setItemMeta(ItemMeta meta) { this.meta = meta; }

	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && meta.toString().equals(other.meta.toString());
	}

	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		// Shares the meta object, whereas Bukkit's clone copies it.
		copy.meta = meta;
		return copy;
	}

	public String toString() {
		return type + " x" + amount + meta;
	}
}
