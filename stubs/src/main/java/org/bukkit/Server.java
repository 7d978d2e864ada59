// Bukkit stand-in.
package org.bukkit;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final CommandSender console = new CommandSender("CONSOLE");
    private final Map<String, Player> players = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private final Thread main = Thread.currentThread();
    private final YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
    public final JavaPlugin plugin;

    public Server(File pluginsFolder) throws Exception {
        Bukkit.server = this;
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, description.getString("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine() && server.console(in.nextLine())) {
        }
    }

    public boolean console(String line) throws Exception {
        String[] words = line.split(" ");
        if (line.matches("[^ :]+: .*")) {
            String[] chat = line.split(": ", 2);
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player(chat[0]), chat[1]);
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == AsyncPlayerChatEvent.class) {
                        var async = new FutureTask<>(() -> method.invoke(listener, event));
                        new Thread(async).start();
                        async.get();
                    }
                }
            }
            tasks.forEach(Runnable::run);
            tasks.clear();
        } else if (line.matches("op \\S+")) {
            player(words[1]).op = true;
        } else if (line.matches("perm \\S+ \\S+")) {
            player(words[1]).permissions.add(words[2]);
        } else if (line.equals("stop")) {
            plugin.onDisable();
            return false;
        } else {
            dispatchCommand(console, line);
        }
        return true;
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    /**
     * The plugin argument is ignored, and the listener is kept here rather than by a PluginManager
     * as in Bukkit.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /**
     * The plugin argument is ignored, and tasks run only once every listener for the current chat
     * line has returned, not on the next tick as in Bukkit.
     */
    public void runTask(JavaPlugin plugin, Runnable task) {
        tasks.add(task);
    }

    public void dispatchCommand(CommandSender sender, String line) {
        if (Thread.currentThread() != main) {
            throw new IllegalStateException("Async command dispatch");
        }
        String[] words = line.split(" ");
        // Only commands declared in plugin.yml reach the plugin; any other line is printed, not
        // run as in Bukkit.
        if (description.contains("commands." + words[0].toLowerCase())) {
            plugin.onCommand(sender, () -> words[0], words[0], Arrays.copyOfRange(words, 1, words.length));
        } else {
            System.out.println(sender.getName() + " issued server command: /" + line);
        }
    }
}
