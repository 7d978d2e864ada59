/*
 * Watches chat for words listed under the config's Say list and runs a matching configured
 * command, and offers an ihavesay command to show a banner or reload the configuration. onEnable
 * registers the plugin as its own listener and writes the default config, and onChat reads that
 * config on each message. A command under Command.<word> may require a permission and may run as
 * the console or as the chatting player, with PLAYER replaced by the player's name.
 */
package fr.bravabex.IhaveSay;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class IhaveSay extends JavaPlugin implements Listener {//*****************MAIN CLASS*****************

    //****************COLOR*******************
    public static final String ANSI_RESET = "\u001b[0m";
    /**
     * ANSI escape codes that colour text in a terminal; onChat's log line uses cyan, red and
     * reset.
     */
    public static final String ANSI_BLACK = "\u001b[30m";
    public static final String ANSI_RED = "\u001b[31m";
    public static final String ANSI_GREEN = "\u001b[32m";
    public static final String ANSI_YELLOW = "\u001b[33m";
    public static final String ANSI_BLUE = "\u001b[34m";
    public static final String ANSI_PURPLE = "\u001b[35m";
    public static final String ANSI_CYAN = "\u001b[36m";
    public static final String ANSI_WHITE = "\u001b[37m";
    public static final String ANSI_BOLD = "\u001b[1m";

//*******************ACTIVATION*******************************

    @Override
    public void onEnable ()//*****************PLUGIN START*********************
    {
        System.out.println("IHaveSay  > activé !");
        // Registers this object as a listener so that onChat receives chat events.
        Bukkit.getPluginManager().registerEvents(this,this);

        // Writes the bundled config.yml to the plugin folder only when no file exists there yet,
        // so edits made by server owners are kept.
        saveDefaultConfig();

    }

    @Override
    public void onDisable ()//*****************PLUGIN STOP*********************
    {
        System.out.println("IHaveSay  > desactivé !");
    }
    //chargement de la config

    /**
     * Charge la configuration du plugin.
     */
    public void loadConfiguration(){
        // Adds any missing default keys to the loaded config, then saveConfig writes the merged
        // result to disk.
        getConfig().options().copyDefaults(true);
        this.saveConfig();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {//*****************COMMANDES*****************

        //*****************COMMANDES IHAVESAY*****************
        if(cmd.getName().equalsIgnoreCase("ihavesay")) {
            // Commande de base
            if (args.length == 0) {
                sender.sendMessage("§4IhaveSay > §aPlugin by devname V1");
            }

            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("reload")) {//*****************RELOAD*****************
                    // Re-reads config.yml from disk; later chat events then use the new Say list
                    // and commands.
                    reloadConfig();
                    sender.sendMessage(ChatColor.DARK_RED + "IhaveSay has been reloaded");
                }
            }
        }
        // Always returns true, so Bukkit never prints the usage text, even for unknown or extra
        // arguments, which are simply ignored.
        return true;
    }

    // Runs the configured command for each configured word found in a chat message; PLAYER is replaced by the sender's name
    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        // Matching is a case-sensitive substring test, and every listed word found in one message
        // triggers its own command.
        for (String word : getConfig().getStringList("Say")) {
            if (event.getMessage().contains(word)) {
                if (getConfig().get("Command." + word) != null) {
                    String perm = getConfig().getString("Command." + word + ".permission");
                    // The value none skips the permission check; any other value is treated as a
                    // permission node and checked below.
                    if(perm != null && perm.equals("none")){
                        //Mettre la commande en none
                        if (getConfig().getBoolean("Command." + word + ".consol"))
                        {
                            // Chat events arrive off the main thread, so dispatching is scheduled
                            // onto the server thread; the config is read again when the task runs.
                            // Example: with the command give PLAYER diamond and the player Steve,
                            // the console runs give Steve diamond.
                            Bukkit.getScheduler().runTask(this, () -> getServer().dispatchCommand(getServer().getConsoleSender(), getConfig().getString("Command." + word + ".command").replaceAll("PLAYER", event.getPlayer().getName())));
                        }
                        else
                        {
                            // Runs the command as the player, so the player's own permissions
                            // apply to it.
                            Bukkit.getScheduler().runTask(this, () -> Bukkit.dispatchCommand(event.getPlayer(), getConfig().getString("Command." + word + ".command").replaceAll("PLAYER", event.getPlayer().getName())));
                        }
                    }
                        else
                        {
                            Player p = event.getPlayer();
                            // Operators pass even without the configured permission node.
                            if(!p.hasPermission(getConfig().getString("Command." + word + ".permission")) && !p.isOp())
                            {
                                event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to access by this word");
                            }
                            else
                                {
                                if (getConfig().getBoolean("Command." + word + ".consol")) {
                                    Bukkit.getScheduler().runTask(this, () -> getServer().dispatchCommand(getServer().getConsoleSender(), getConfig().getString("Command." + word + ".command").replaceAll("PLAYER", event.getPlayer().getName())));
                                } else {
                                    Bukkit.getScheduler().runTask(this, () -> Bukkit.dispatchCommand(event.getPlayer(), getConfig().getString("Command." + word + ".command").replaceAll("PLAYER", event.getPlayer().getName())));
                                }
                            }
                        }

                } else {
                    // Logged each time a listed word is matched but no Command section exists for
                    // it.
                    getLogger().info("[" + ANSI_CYAN + "IHaveSay" + ANSI_RESET + "]" + ANSI_RED + " A word not been config !." + ANSI_RESET);
                }
                    }
            }
    }
}
