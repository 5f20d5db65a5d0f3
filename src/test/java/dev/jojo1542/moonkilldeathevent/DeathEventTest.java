/*
 * Runs the plugin inside the org.bukkit Server. start writes an optional config.yml to a temporary
 * plugins folder and builds the Server, which enables the plugin. run then feeds the Server
 * console lines and returns what they printed. A line starting with join adds a player with the
 * listed permissions, die fires a death with an optional killer, and as sends a command from a
 * player; any other line runs as the console.
 */
package dev.jojo1542.moonkilldeathevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Checks what the stand-in server prints, less typed /deathevent lines. */
public class DeathEventTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	private Path config() {
		// Server puts the data folder at the plugins folder plus the plugin.yml name, so this path
		// depends on that name.
		return plugins.getRoot().toPath().resolve("DeathCommand/config.yml");
	}

	private String start(String config) throws Exception {
		Files.createDirectories(config().getParent());
		if(config != null) {
			Files.writeString(config(), config);
		}
		System.setOut(new PrintStream(out));
		server = new Server(plugins.getRoot());
		// The buffer is not cleared here, so a second start in one test also returns the first
		// start's text.
		return out.toString();
	}

	private String run(String... lines) throws Exception {
		out.reset();
		for(String line : lines) {
			server.run(line);
		}
		// Drops echoes such as "Steve ran: deathevent msg ..." but keeps the console commands the
		// plugin dispatches.
		return out.toString().replaceAll(".* ran: deathevent.*\n", "");
	}

	@Test
	public void enable() throws Exception {
		assertFalse(start(null).contains("updated"));
		String bundled = Files.readString(config());
		assertTrue(start("configversion: '1.0'").contains("The config has been updated!"));
		assertEquals(bundled, Files.readString(config()));
		assertEquals("CONSOLE ran: say Steve died\n", run("join Steve deathcmd.sin-killer", "die Steve"));
	}

	@Test
	public void deathWithoutKiller() throws Exception {
		// Entry b is disabled and c needs permission c, so only a runs, with %player% filled in.
		start("configversion: '1.2'\nsin-killer: {a: {enabled: true, perm: p, cmds: ['say %player%', kill %player%]},"
				+ " b: {enabled: false, perm: p, cmds: [say b]}, c: {enabled: true, perm: c, cmds: [say c]}}");
		assertEquals("CONSOLE ran: say Steve\nCONSOLE ran: kill Steve\n", run("join Steve p", "die Steve"));
	}

	@Test
	public void deathByPlayer() throws Exception {
		start(null);
		assertEquals("CONSOLE ran: say Steve was killed by Alex\nCONSOLE ran: give Alex diamond 1\n",
				run("join Steve deathcmd.con-killer", "join Alex deathcmd.con-killer-killer", "die Steve Alex"));
	}

	@Test
	public void reload() throws Exception {
		start("configversion: '1.2'\nLang: {no-permission: denied}\nsin-killer: {}");
		Files.writeString(config(), "sin-killer: {a: {enabled: true, perm: p, cmds: [say new]}}");
		// Alex's reload is refused with the Lang message, so the first death still finds the empty
		// sin-killer; only the console reload loads the new file.
		assertEquals("[Alex] denied\nCONSOLE ran: say new\n", run("join Alex p", "as Alex deathevent reload", "die Alex", "deathevent reload", "die Alex"));
	}

	@Test
	public void msg() throws Exception {
		start(null);
		// &a becomes §a, Alex lacks deathcmd.msg, and Bob is not online.
		assertEquals("[Alex] hi, \u00a7aall\n[Steve] Sent to Alex.\n[Steve] Usage: /deathevent msg (Player) (MSG)\n"
				+ "[Alex] No permission.\n[Steve] from console\n[Steve] Player not online: Bob\n", run("join Steve deathcmd.msg", "join Alex",
						"as Steve deathevent msg Alex hi, &aall", "as Steve deathevent msg Alex", "as Alex deathevent msg Steve a b",
						"deathevent msg Steve from console", "deathevent msg Bob a b", "as Steve deathevent msg Bob a b"));
	}

	@Test
	public void usage() throws Exception {
		start(null);
		assertEquals("[Steve] Usage: /deathevent [reload/msg (Player) (MSG)]\n".repeat(2), run("join Steve", "as Steve deathevent", "as Steve deathevent x"));
	}
}
