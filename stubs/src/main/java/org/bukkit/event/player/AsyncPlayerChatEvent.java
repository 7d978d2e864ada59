// Stand-in for the Bukkit server API, which no reachable registry serves.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public record AsyncPlayerChatEvent(Player getPlayer, String getMessage) {
}
