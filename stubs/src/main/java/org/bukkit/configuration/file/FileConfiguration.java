// Stand-in for Bukkit's FileConfiguration: the top-level keys of a YAML file, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			Map<String, Object> loaded = new Yaml().load(reader);
			values = loaded == null ? Map.of() : loaded;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The value at the key as text, or null when the key is missing. */
	public String getString(String path) {
		// Dotted paths are not followed here, unlike Bukkit.
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
}
