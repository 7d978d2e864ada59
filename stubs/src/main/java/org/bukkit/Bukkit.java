// Stand-in for the Bukkit server API, which no reachable registry serves.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {
    static Server server;

    public static Server getPluginManager() {
        return server;
    }

    public static void dispatchCommand(CommandSender sender, String line) {
        server.dispatchCommand(sender, line);
    }
}
