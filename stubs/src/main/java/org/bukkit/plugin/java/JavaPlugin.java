// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.Logger;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.*;
import org.bukkit.command.*;

public class JavaPlugin {
    private File configFile;
    private YamlConfiguration config;
    /**
     * Plain class-named logger; Bukkit's plugin logger prefixes the plugin name.
     */
    private final Logger logger = Logger.getLogger(getClass().getName());

    public void init(File dataFolder) {
        configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return Bukkit.getPluginManager();
    }

    public Logger getLogger() {
        return logger;
    }

    public YamlConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(configFile);
        config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(bundled())));
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            // Throws here, whereas Bukkit logs the failed save instead.
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        configFile.getParentFile().mkdirs();
        try {
            if (!configFile.exists()) {
                Files.copy(bundled(), configFile.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private InputStream bundled() {
        return getClass().getResourceAsStream("/config.yml");
    }
}
