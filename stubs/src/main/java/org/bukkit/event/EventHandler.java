// Stand-in for the Bukkit server API, which no reachable registry serves.
package org.bukkit.event;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
