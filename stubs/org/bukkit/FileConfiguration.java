// Stand-in for the game server's API: config.yml, with defaults.
package org.bukkit;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(File file) {
		this.file = file;
		try {
			if (file.exists()) {
				values.putAll(new Yaml().load(Files.readString(file.toPath())));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String getString(String path) {
		Object value = values.getOrDefault(path, defaults.get(path));
		return value == null ? null : value.toString();
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/** The options are kept on the config itself. */
	public FileConfiguration options() {
		return this;
	}

	/** With true, saving also writes each default that has no value. */
	public void copyDefaults(boolean copy) {
		copyDefaults = copy;
	}

	public void save() {
		Map<String, Object> out = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
		out.putAll(values);
		file.getParentFile().mkdirs();
		try {
			Files.writeString(file.toPath(), new Yaml().dumpAsMap(out));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
