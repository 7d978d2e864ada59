/*
 * Drives the IhaveSay plugin through the stub Server. Each test boots the plugin named in
 * plugin.yml, overwrites its config.yml with a fixed word list, then feeds console lines and
 * compares what was printed to standard output. Lines of the form "name: text" fire the chat
 * listener, "op" and "perm" lines change a player, and other lines are dispatched as commands.
 * Words missing from the test config, such as hello, fall back to the defaults bundled with the
 * plugin.
 */
package fr.bravabex.IhaveSay;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.logging.*;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.*;

public class IhaveSayTest {
    @Rule public TemporaryFolder plugins = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private Path config;

    @Before public void start() throws Exception {
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // The server must be built before writing, since enabling the plugin creates the IhaveSay
        // folder that writeString needs.
        server = new Server(plugins.getRoot());
        config = plugins.getRoot().toPath().resolve("IhaveSay/config.yml");
        Files.writeString(config, "Say: [sit, hello, vip, mod, ghost]\n"
                + "Command: {sit: {permission: none, command: sit PLAYER}, vip: {permission: vip, command: say PLAYER}, mod: {permission: vip, consol: true, command: op PLAYER}}");
    }

    private String console(String... lines) throws Exception {
        out.reset();
        for (String line : lines) server.console(line);
        return out.toString("UTF-8");
    }

    @Test public void enableWritesConfigOnceAndStopDisables() throws Exception {
        server = new Server(plugins.getRoot());
        assertTrue(Files.readString(config).startsWith("Say: [sit"));
        Files.delete(config);
        server = new Server(plugins.getRoot());
        assertTrue(Files.readString(config).contains("say Welcome PLAYER"));
        assertEquals("IHaveSay  > desactivé !\n", console("stop"));
    }

    @Test public void commandShowsLineOnlyWithoutArgument() throws Exception {
        assertEquals("[to CONSOLE] §4IhaveSay > §aPlugin by devname V1\n", console("ihavesay", "ihavesay other"));
    }

    @Test public void reloadAppliesEditedConfig() throws Exception {
        console("Bob: sit");
        Files.writeString(config, "Say: []");
        // If the reload were ignored, the second sit would still print a command, and the output
        // would not end with the reload message.
        assertTrue(console("ihavesay reload", "Bob: sit").endsWith("IhaveSay has been reloaded\n"));
    }

    @Test public void wordsRunAsPlayerOrConsoleInListOrder() throws Exception {
        // Output follows the Say list order, with sit before hello, not the chat order; hello's
        // console command comes from the bundled defaults.
        assertEquals("Bob issued server command: /sit Bob\nCONSOLE issued server command: /say Welcome Bob\n",
                console("Bob: hello, sit"));
    }

    @Test public void permissionWordNeedsPermissionOrOp() throws Exception {
        assertEquals("[to Ann] §cYou don't have permission to access by this word\nAnn issued server command: /say Ann\n"
                + "CONSOLE issued server command: /op Cid\n", console("Ann: vip", "op Ann", "Ann: vip", "perm Cid vip", "Cid: mod"));
    }

    @Test public void wordWithoutCommandIsLogged() throws Exception {
        // Must come before creating the ConsoleHandler, which binds to System.err when
        // constructed, so the warning lands in the captured output.
        System.setErr(System.out);
        server.plugin.getLogger().addHandler(new ConsoleHandler());
        assertTrue(console("Bob: ghost").contains("A word not been config !"));
    }

    @Test public void loadConfigurationWritesMissingDefaults() throws Exception {
        Files.writeString(config, "Say: [hi]");
        ((IhaveSay) server.plugin).loadConfiguration();
        String saved = Files.readString(config);
        // Keys the file already sets stay as set, while absent ones, like the default commands,
        // are added before saving.
        assertTrue(saved.contains("- hi") && !saved.contains("- hello") && saved.contains("say Welcome PLAYER"));
    }
}
