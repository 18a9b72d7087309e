// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.List;

/**
 * Concrete class; Bukkit's ItemMeta is an interface.
 */
public class ItemMeta {
	private String displayName;
	private List<String> lore;

	public void setDisplayName(String name) { displayName = name; }
	public void setLore(List<String> lore) { this.lore = lore; }

	public String toString() {
		return (displayName == null ? "" : " " + displayName) + (lore == null ? "" : " " + lore);
	}
}
