// Bukkit API stand-in: a flat YAML configuration, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

	private Map<String, Object> values = Map.of();

	public void loadFromString (String text) {
		// Malformed YAML throws SnakeYAML's unchecked exception here, not Bukkit's checked
		// InvalidConfigurationException.
		Map<String, Object> loaded = new Yaml().load(text);
		values = loaded == null ? Map.of() : loaded;
	}

	public String saveToString () {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(values);
	}

	public void save (File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), saveToString());
	}

	public boolean isString (String key) {
		return values.get(key) instanceof String;
	}

	public String getString (String key) {
		return Objects.toString(values.get(key), null);
	}

}
