// Stand-in for the Bukkit server API, which no reachable registry serves.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    public Player(String name) {
        super(name);
    }
}
