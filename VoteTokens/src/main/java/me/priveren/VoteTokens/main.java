/*
 * Rewards players with vote-token items when Votifier reports a vote, and runs a token shop
 * inventory. A vote for an online player (name matched ignoring case) is paid at once through
 * vote. Otherwise the name is queued in toVote and paid when that player next joins. Open shops
 * are tracked in Shop.shops by player. Clicks in a "Token Shop" inventory are cancelled and handed
 * to that player's Shop, and closing the inventory drops the entry.
 */
package me.priveren.VoteTokens;

import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {
	/**
	 * Assigned at the start of onEnable, before Configs.CreateConfigs runs.
	 */
	public static main plugin;

	public static final Logger logger = Logger.getLogger("Minecraft");
	public static File pluginFolder;
	public static File configFile;
	public static FileConfiguration GetConfig;
	// names of players who voted while offline; rewarded on their next join
	public static ArrayList<String> toVote = new ArrayList<>();
	/**
	 * Template stack. onEnable gives it a name and lore, and vote clones it, so the template
	 * itself keeps amount 1.
	 */
	public static ItemStack voteToken = new ItemStack(Material.TRIPWIRE_HOOK, 1);

	private static boolean update = false;
	private static Updater updater = null;

	// Plugin functions
	@Override
	public void onDisable() {
		// Closes every shop still open when the plugin stops.
		for(Shop s : Shop.shops)
			s.getPlayer().closeInventory();
		
		Bukkit.getConsoleSender().sendMessage("Vote Tokens disabling!");
	}

	@Override
	public void onEnable() {
		plugin = this;
		Configs.CreateConfigs();
		
		// Missing Votifier only triggers a warning. onVotifierEvent then simply never fires.
		if(Bukkit.getPluginManager().getPlugin("Votifier") == null)
			Bukkit.getConsoleSender().sendMessage("§4[VoteTokens] Votifier is missing.  This plugin will remain running without votifier, but if someone votes they will not get any vote tokens.");
		
		// GetConfig is read here, after Configs.CreateConfigs. The update flag set below is what
		// join checks to alert operators.
		if (GetConfig.getBoolean("enableAutoUpdates")) {
			updater = new Updater(this, 83610, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, true);
			if (updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
				this.getLogger().info("New version available! " + updater.getLatestName() + " Get it here: " + updater.getLatestFileLink());
				update = true;
			}
		}

		ItemMeta meta = voteToken.getItemMeta();
		meta.setDisplayName("§4§lVote Token");
		List<String> lore = new ArrayList<>();
		lore.add("§9Use voting tokens in the");
		lore.add("§9token shop: /tokenShop");
		meta.setLore(lore);
		voteToken.setItemMeta(meta);
		
		PluginManager m = getServer().getPluginManager();
		m.registerEvents(this, this);
	}

	// Commands
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Returning true for every command means Bukkit never prints the usage text.
		Commands.command(sender, cmd, commandLabel, args);
		return true;
	}

	// Events
	@EventHandler
	public void onVotifierEvent(VotifierEvent event) {
		Vote vote = event.getVote();

		for (Player p : Bukkit.getOnlinePlayers())
			if (p.getName().equalsIgnoreCase(vote.getUsername())) {
				vote(p);
				return;
			}
		// Duplicates are allowed. Two offline votes leave two entries, and join removes only one
		// per login.
		toVote.add(vote.getUsername());
	}
	
	@EventHandler
	public void join(PlayerJoinEvent event) {
		if(event.getPlayer().isOp() && update) {
			event.getPlayer().sendMessage("§c§lVoteTokens has an update available!");
			event.getPlayer().sendMessage("§c§lDownload the new version here: " + updater.getLatestFileLink());
		}
		
		// Rewrites queued names that match ignoring case to the exact joining name, so contains
		// and remove find them. For example, "steve" queued and "Steve" joining becomes "Steve".
		toVote.replaceAll(n -> n.equalsIgnoreCase(event.getPlayer().getName()) ? event.getPlayer().getName() : n);
		if (toVote.contains(event.getPlayer().getName())) {
			toVote.remove(event.getPlayer().getName());
			this.vote(event.getPlayer());
		}
	}

	@EventHandler
	public void closeInventory(InventoryCloseEvent event){
		// Shop inventories are recognised only by their title, ignoring case.
		if(event.getInventory().getTitle().equalsIgnoreCase("§lToken Shop")) {
			Shop shop = null;
					
			for(Shop s : Shop.shops) {
				if(s.getPlayer().equals(event.getPlayer())){
					shop = s;
					break;
				}
			}
			
			if(shop != null) {
				Shop.shops.remove(shop);
			}
		}
	}
	
	@EventHandler
	public void clickInventory(InventoryClickEvent event){
		if(event.getInventory().getTitle().equalsIgnoreCase("§lToken Shop")) {
			// Cancelling keeps items in the shop from being taken; the click only feeds buy.
			event.setCancelled(true);
			
			Shop shop = null;
			
			for(Shop s : Shop.shops) {
				if(s.getPlayer().equals(event.getWhoClicked())){
					shop = s;
					break;
				}
			}
			
			if(shop != null) {
				shop.buy(event.getCurrentItem());
			}
			
			// The cast assumes the clicker is a Player.
			final Player p = (Player) event.getWhoClicked();
			
			// Close one tick later, not inside the click event
			Bukkit.getScheduler().scheduleSyncDelayedTask(this,
				new Runnable() {
					public void run() {
						p.closeInventory();
					}
				}, 1L);
		}
	}
	
	// Helpers
	private void vote(Player p) {
		// Amount comes from config. With tokensPerVote at 3, the player gets a clone of the
		// template with amount 3.
		int amount = GetConfig.getInt("tokensPerVote");
		
		Bukkit.broadcastMessage("§e" + p.getName() + " just earned " + amount + " voting tokens for voting!");
		p.sendMessage("§a§lYou earned " + amount + " voting tokens for voting. Do /tokenShop to use them.");
		
		ItemStack voteItem = voteToken.clone();
		voteItem.setAmount(amount);
		
		p.getInventory().addItem(voteItem);
	}
}
