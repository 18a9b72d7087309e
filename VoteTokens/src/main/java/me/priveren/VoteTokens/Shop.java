/*
 * Builds one player's 54-slot Token Shop screen from the config's shop section, labelling each
 * item with its token price, and sells one of a clicked item for that many vote tokens. Every Shop
 * adds itself to the shared shops list. main's click handler searches that list by player to call
 * buy, and its close handler removes the entry.
 */
package me.priveren.VoteTokens;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Shop {
	// Copied on write, as closing screens in main.onDisable removes sessions.
	public static List<Shop> shops = new CopyOnWriteArrayList<>();

	private Player player;
	private Inventory inventory;

	public Shop(Player player) {
		this.player = player;
		inventory = Bukkit.createInventory(player, 54, "§lToken Shop");
		
		// Each shop key must be an exact Material constant name, or valueOf throws and the screen
		// never opens.
		for (String material : main.GetConfig.getConfigurationSection("shop").getKeys(false)) {
			ItemStack item = new ItemStack(Material.valueOf(material), 1);
			ItemMeta meta = item.getItemMeta();
			meta.setLore(Arrays.asList("§9Price: " + price(material) + " vote tokens"));
			item.setItemMeta(meta);
			inventory.addItem(item);
		}
		
		shops.add(this);
		player.openInventory(inventory);
	}

	public Player getPlayer() {
		return player;
	}

	public void buy(ItemStack item) {
		// Only this screen's stacks are sold.
		if (item == null || !inventory.containsAtLeast(item, 1))
			return;
		
		int price = price(item.getType().name());
		// Example: a price of 5 with only four tokens fails here, so nothing is taken.
		if (!player.getInventory().containsAtLeast(main.voteToken, price)) {
			player.sendMessage("§cYou need " + price + " vote tokens to buy this.");
			return;
		}
		
		// The clone keeps voteToken's meta, so only stacks similar to the token are removed as
		// payment.
		ItemStack tokens = main.voteToken.clone();
		tokens.setAmount(price);
		player.getInventory().removeItem(tokens);
		player.getInventory().addItem(new ItemStack(item.getType(), 1));
		player.sendMessage("§aYou bought " + item.getType() + " for " + price + " vote tokens.");
	}

	private static int price(String material) {
		return main.GetConfig.getConfigurationSection("shop").getInt(material);
	}
}
