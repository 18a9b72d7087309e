// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

public class Inventory {
	private final String title;
	private final ItemStack[] slots;

	public Inventory(int size, String title) {
		this.title = title;
		slots = new ItemStack[size];
	}

	public String getTitle() { return title; }
	public int getSize() { return slots.length; }
	public ItemStack getItem(int slot) { return slots[slot]; }

	/**
	 * There is no stack limit here; a full inventory throws instead of returning leftovers as
	 * Bukkit does.
	 */
	public void addItem(ItemStack item) {
		for (ItemStack slot : slots)
			if (item.isSimilar(slot)) {
				slot.setAmount(slot.getAmount() + item.getAmount());
				return;
			}
		for (int i = 0;; i++)
			if (slots[i] == null) {
				slots[i] = item.clone();
				return;
			}
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		for (ItemStack slot : slots)
			if (item.isSimilar(slot))
				amount -= slot.getAmount();
		return amount <= 0;
	}

	public void removeItem(ItemStack item) {
		int amount = item.getAmount();
		for (int i = 0; i < slots.length && amount > 0; i++)
			if (item.isSimilar(slots[i])) {
				amount -= slots[i].getAmount();
				slots[i].setAmount(-amount);
				if (amount >= 0)
					slots[i] = null;
			}
	}
}
