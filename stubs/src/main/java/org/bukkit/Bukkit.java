// Bukkit stand-in.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {
    static Server server;

    /**
     * Returns this stub Server, not a PluginManager as in Bukkit.
     */
    public static Server getPluginManager() {
        return server;
    }

    public static Server getScheduler() {
        return server;
    }

    public static void dispatchCommand(CommandSender sender, String line) {
        server.dispatchCommand(sender, line);
    }
}
