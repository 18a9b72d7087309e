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
	public static main plugin;
	public static final Logger logger = Logger.getLogger("Minecraft");
	public static File pluginFolder;
	public static File configFile;
	public static FileConfiguration GetConfig;
	// names of players who voted while offline; rewarded on their next join
	public static ArrayList<String> toVote = new ArrayList<String>();
	public static ItemStack voteToken = new ItemStack(Material.TRIPWIRE_HOOK,1);

	public void onDisable() {
		for (Shop s:Shop.shops){
			s.getPlayer().closeInventory();
		}
		Bukkit.getConsoleSender().sendMessage("Vote Tokens disabling!");
	}

	public void onEnable() {
		plugin = this;
		// Configs are created before anything reads GetConfig, such as vote.
		Configs.CreateConfigs();
		if (Bukkit.getPluginManager().getPlugin("Votifier") == null){
			Bukkit.getConsoleSender().sendMessage("§4[VoteTokens] Votifier is missing.  This plugin will remain running without votifier, but if someone votes they will not get any vote tokens.");
		}
		ItemMeta meta = voteToken.getItemMeta();
		meta.setDisplayName("§4§lVote Token");
		List<String> lore = new ArrayList<String>();
		lore.add("§9Use voting tokens in the");
		lore.add("§9token shop: /tokenShop");
		meta.setLore(lore);
		voteToken.setItemMeta(meta);
		PluginManager m = getServer().getPluginManager();
		m.registerEvents(this, this);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		Commands.command(sender, cmd, commandLabel, args);
		// Returning false makes Bukkit print the command's usage text after every handled command.
		return false;
	}
	
	@EventHandler
	public void onVotifierEvent(VotifierEvent event) {
		Vote vote = event.getVote();
		Player p = Bukkit.getPlayer(vote.getUsername());
		if (p!= null && p.isOnline()){
			vote(p);
		}else{
			// The same name can be queued more than once, one entry per offline vote.
			toVote.add(vote.getUsername());
		}
	}

	@EventHandler
	public void join(PlayerJoinEvent event){
		if (toVote.contains(event.getPlayer().getName())){
			// This removes only the first matching entry, so a player with several queued votes is
			// rewarded once per join.
			toVote.remove(event.getPlayer().getName());
			vote(event.getPlayer());
		}
	}
	
	@EventHandler
	public void closeInventory(InventoryCloseEvent event){
		// The title comparison includes the colour code, so it must match the title the shop
		// inventory is opened with.
		if (event.getInventory().getTitle().equalsIgnoreCase("§lToken Shop")){
			Shop shop = null;
			for (Shop s:Shop.shops){
				if (s.getPlayer().equals(event.getPlayer())){shop = s;break;}
			}
			// Dropping the session on close stops later clicks by this player from being matched
			// to a closed shop.
			if (shop!=null){Shop.shops.remove(shop);}
		}
	}
	
	@EventHandler
	public void clickInventory(final InventoryClickEvent event){
		if (event.getInventory().getTitle().equalsIgnoreCase("§lToken Shop")){
			// Cancelling every click keeps items from being taken out of or put into the shop
			// inventory; a purchase happens only through buy.
			event.setCancelled(true);
			Shop shop = null;
			for (Shop s:Shop.shops){
				if (s.getPlayer().equals(event.getWhoClicked())){shop = s;break;}
			}
			if (shop!=null){shop.buy(event.getCurrentItem());}
			final Player p = ((Player)event.getWhoClicked());
			// close on the next tick rather than inside the click event
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
				public void run(){
					p.closeInventory();
				}
			},1L);
			
		}	
	}
	
	private void vote(Player p){
		// A missing tokensPerVote key reads as 0, giving an empty stack.
		int amount = GetConfig.getInt("tokensPerVote");
		Bukkit.broadcastMessage("§e"+p.getName()+" just earned "+amount+" voting tokens for voting!");
		p.sendMessage("§a§lYou earned "+amount+" voting tokens for voting. Do /tokenShop to use them.");
		// The shared template is cloned so setting the amount does not change the stack later
		// votes copy.
		ItemStack voteItem = voteToken.clone();
		voteItem.setAmount(amount);
		p.getInventory().addItem(voteItem);
	}
}
