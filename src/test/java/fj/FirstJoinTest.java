/*
 * Runs the plug-in through the server in stubs and checks the config.yml it leaves, the logger
 * messages it emits and the broadcasts printed for each joining player. Each test calls start
 * first, which clears old folders, optionally writes a config, captures log messages and
 * System.out, and then loads the plug-in. The @After method stop restores output and logging and
 * disables the plug-in.
 */
package fj;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;
import org.yaml.snakeyaml.Yaml;

/** Starts the plug-in as the stand-in server in stubs/ does, in target/test-run. */
public class FirstJoinTest {
	/**
	 * The Map.toString of the saved YAML, so keys appear in file order.
	 */
	private static final String DEFAULTS = "{broadcast= has joined the server for the first time!, color=f, confversion=1.0, worldname=world}";
	private final List<String> logs = new ArrayList<>();
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private final PrintStream out = System.out;
	private JavaPlugin plugin;

	private void start(String config) throws Exception {
		for (String folder : List.of("plugins", "world", "w")) {
			if (new File(folder).exists()) {
				// Reverse order deletes children before their folders, because a folder that is
				// not empty is not deleted.
				Files.walk(Path.of(folder)).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		if (config != null) {
			new File("plugins/FirstJoin").mkdirs();
			Files.writeString(Path.of("plugins/FirstJoin/config.yml"), config);
		}
		// The filter returns the result of ArrayList.add, which is true, so records are still
		// logged as well as collected.
		Bukkit.getLogger().setFilter(record -> logs.add(record.getMessage()));
		System.setOut(new PrintStream(console));
		plugin = Bukkit.getServer().loadPlugin();
	}

	private String join(String... names) throws Exception {
		for (String name : names) {
			Bukkit.getServer().join(name);
		}
		// The output accumulates from start onwards, so callers get every broadcast so far.
		return console.toString();
	}

	private String savedConfig() throws IOException {
		return new Yaml().load(Files.readString(FirstJoin.getConfigFile().toPath())).toString();
	}

	@After
	public void stop() {
		System.setOut(out);
		Bukkit.getLogger().setFilter(null);
		Bukkit.getServer().disablePlugin(plugin);
	}

	@Test
	public void firstStartWritesDefaultsAndAnnouncesNewPlayersOnce() throws Exception {
		start(null);
		assertEquals(DEFAULTS, savedConfig());
		assertEquals(List.of("[FirstJoin] New config.yml generated. (No config.yml existed)"), logs);
		// The third join, a repeat of alice, is expected to print nothing.
		assertEquals("\u00a7falice has joined the server for the first time!\n\u00a7fbob has joined the server for the first time!\n",
				join("alice", "bob", "alice"));
	}

	@Test
	public void existingConfigIsReadAsItStands() throws Exception {
		start("broadcast: ' is new'\ncolor: c\nconfversion: 1.0\nworldname: w\n");
		new File("w/players").mkdirs();
		// bob's data file already exists in the configured world folder w, so only alice is
		// expected to be announced.
		new File("w/players/bob.dat").createNewFile();
		assertEquals("\u00a7calice is new\n", join("alice", "bob"));
	}

	@Test
	public void otherConfversionIsResetToDefaults() throws Exception {
		for (String config : List.of("color: c\nconfversion: 0.9\n", "color: c\n")) {
			start(config);
			assertEquals(DEFAULTS, savedConfig());
			assertEquals(List.of("[FirstJoin] New config.yml generated. (Config Version was not v1.0)"), logs);
			// This resets state so that the next start reloads; @After then calls stop once more
			// after the last round.
			stop();
			logs.clear();
		}
	}

	@Test
	public void colourOutsideTheCodesSendsNothing() throws Exception {
		start("color: F\nconfversion: 1.0\n");
		assertEquals("", join("alice"));
	}
}
