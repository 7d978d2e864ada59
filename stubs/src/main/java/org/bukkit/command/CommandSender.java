// Bukkit stand-in.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
    private final String name;
    public boolean op;
    public final Set<String> permissions = new HashSet<>();

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    public boolean isOp() {
        return op;
    }

    /**
     * Ignores op, unlike Bukkit, where ops hold undeclared permissions.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }
}
