// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	DIAMOND, IRON_INGOT, TRIPWIRE_HOOK
}
