/*
 * Broadcasts a configurable chat message when a player joins who has no saved player data file in
 * the configured world folder. onEnable registers the join handler and then prepares config.yml
 * through load_config. The handler re-reads the broadcast text, color code and world name from the
 * config on every join, so the values are always current. load_config writes defaults when no
 * config file exists and resets all four keys when the stored confversion differs from the
 * built-in version.
 */
package fj;

import java.io.File;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class FirstJoin extends JavaPlugin implements Listener {
    /**
     * Set by load_config and returned by getConfigFile; it stays null until onEnable has run.
     */
    private static File configFile;
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this,this);
		load_config();
	}
	
	@Override
	public void onDisable() {  
	}

    	@EventHandler
    	public void message( PlayerJoinEvent e ) {
            
            Player p = e.getPlayer();
            String name = p.getName();
	    // The path is relative to the server's working directory, so worldname "world" and player
	    // "Steve" give "world/players/Steve.dat".
	    String worldname = getConfig().getString("worldname");
            // A player without a saved data file in the world folder is joining for the first time
            File file = new File(worldname + "/players/" + name + ".dat"); 
	    boolean exist = file.exists();
	    String msg = getConfig().getString("broadcast");
	    String color = getConfig().getString("color");
			
	    if (!exist && color.equals("0")) {  getServer().broadcastMessage(ChatColor.BLACK + name + msg); }
	    if (!exist && color.equals("1")) {  getServer().broadcastMessage(ChatColor.DARK_BLUE + name + msg); }
            if (!exist && color.equals("2")) {  getServer().broadcastMessage(ChatColor.DARK_GREEN + name + msg); }
            if (!exist && color.equals("3")) {  getServer().broadcastMessage(ChatColor.DARK_AQUA + name + msg); }
	    if (!exist && color.equals("4")) {  getServer().broadcastMessage(ChatColor.DARK_RED + name + msg); }
            if (!exist && color.equals("5")) {  getServer().broadcastMessage(ChatColor.DARK_PURPLE + name + msg); }
            if (!exist && color.equals("6")) {  getServer().broadcastMessage(ChatColor.GOLD + name + msg); }
            if (!exist && color.equals("7")) {  getServer().broadcastMessage(ChatColor.GRAY + name + msg); }
            if (!exist && color.equals("8")) {  getServer().broadcastMessage(ChatColor.DARK_GRAY + name + msg); }
            if (!exist && color.equals("9")) {  getServer().broadcastMessage(ChatColor.BLUE + name + msg); }
            if (!exist && color.equals("a")) {  getServer().broadcastMessage(ChatColor.GREEN + name + msg); }
            if (!exist && color.equals("b")) {  getServer().broadcastMessage(ChatColor.AQUA + name + msg); }
            if (!exist && color.equals("c")) {  getServer().broadcastMessage(ChatColor.RED + name + msg); }
            if (!exist && color.equals("d")) {  getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + name + msg); }
            if (!exist && color.equals("e")) {  getServer().broadcastMessage(ChatColor.YELLOW + name + msg); }
            if (!exist && color.equals("f")) {  getServer().broadcastMessage(ChatColor.WHITE + name + msg);}
    	}

        /**
         * Every message gets a "[FirstJoin] " prefix and goes to the server-wide logger.
         */
        public void log(String message, Level level) {
            Bukkit.getLogger().log(level, "[FirstJoin] " + message);
        }	
        public static File getConfigFile() { 
            return configFile; 
        }

    	public void load_config() {
      	String configVersion = "1.0";                                                                 
      	// The data folder is found by looking up this plugin by the name "FirstJoin".
      	configFile = new File(Bukkit.getServer().getPluginManager().getPlugin("FirstJoin").getDataFolder(), "config.yml");
	// On first run the four defaults are copied in and saved, and confversion becomes "1.0". That
	// makes the version check below pass, so it does not fire right after this block.
	if (!configFile.exists()) {                                      
		String broadcast = "broadcast";
		String confversion = "confversion";
		String color = "color";
                String worldname = "worldname"; 
		getConfig().addDefault(broadcast, " has joined the server for the first time!");
		getConfig().addDefault(color, "f");
		getConfig().addDefault(confversion, configVersion);
                getConfig().addDefault(worldname, "world");
		getConfig().options().copyDefaults(true);                              
		saveConfig();                                                                    
      		log("New config.yml generated. (No config.yml existed)", Level.INFO);
	}

	// A missing or different confversion overwrites broadcast, color and worldname with their
	// defaults using set, so any custom values in the file are lost. For example, confversion
	// "0.9" gets replaced by "1.0".
	if (!configVersion.equals(getConfig().getString("confversion"))) { 
		String broadcast = "broadcast";
		String confversion = "confversion";
		String color = "color";
                String worldname = "worldname";    
                getConfig().addDefault(broadcast, " has joined the server for the first time!");
                getConfig().addDefault(color, "f");
		getConfig().addDefault(confversion, configVersion);
                getConfig().addDefault(worldname, "world");
                getConfig().set("confversion", configVersion);
		getConfig().set("broadcast", " has joined the server for the first time!");
		getConfig().set("color", "f");
		getConfig().set("worldname", "world");
		getConfig().options().copyDefaults(true);                              
		saveConfig();                                                                    
		log("New config.yml generated. (Config Version was not v"+configVersion+")", Level.INFO);
	}
    }
}
