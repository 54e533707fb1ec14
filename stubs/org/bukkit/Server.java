// Stand-in for the game server and its plug-in manager.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, JavaPlugin> plugins = new HashMap<>();
	private final Map<Listener, JavaPlugin> listeners = new HashMap<>();

	/** The server manages its plug-ins itself. */
	public Server getPluginManager() {
		return this;
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	public void broadcastMessage(String message) {
		System.out.println(message);
	}

	/** Creates plugin.yml's main class, registers it by name and enables it. */
	public JavaPlugin loadPlugin() throws Exception {
		Map<String, String> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
		plugin.init(description.get("name"));
		plugins.put(description.get("name"), plugin);
		plugin.onEnable();
		return plugin;
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		listeners.values().remove(plugin);
	}

	/** Fires the join, then saves the player's data file. */
	public void join(String name) throws Exception {
		PlayerJoinEvent event = new PlayerJoinEvent(new Player(name));
		for (Listener listener : listeners.keySet()) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		new File("world/players").mkdirs();
		new File("world/players/" + name + ".dat").createNewFile();
	}

	/** The start: each line of input is a player who joins. */
	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = Bukkit.getServer().loadPlugin();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			Bukkit.getServer().join(in.nextLine());
		}
		Bukkit.getServer().disablePlugin(plugin);
	}
}
