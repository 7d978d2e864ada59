// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * Unlike Bukkit's Player interface, this stub is a class built from a name.
 */
public class Player extends CommandSender {
    public Player(String name) {
        super(name);
    }
}
