package teltalor.eu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plugin through the stand-in server, with an edited config.yml already in its folder. */
class MainTest {
	/**
	 * The expected strings assume Prefix goes before each value and '&' codes turn into '§':
	 * Prefix '&7> ' plus Freeze '&cfrozen' gives "§7> §cfrozen".
	 */
	private static final String CONFIG = "Prefix: '&7> '\nFreeze: '&cfrozen'\nTS3: ts3\nPrev-Ban: ban\n"
			+ "FreezeMSG: '%player% frozen'\nUnFreezePlayer: unfrozen\nUnFreezeAdmin: '%player% unfrozen'\n"
			+ "PlayerFreeze: is frozen\ndisc: 'freeze %player%'\ntell: '&c%player% left frozen'\n";
	/**
	 * The Freeze, TS3 and Prev-Ban lines, which end each notice sent to a frozen player.
	 */
	private static final List<String> NOTICES = List.of("§7> §cfrozen", "§7> ts3", "§7> ban");

	@TempDir
	Path plugins;
	private Server server;
	private Player alice;
	private Player bob;
	private Player carol;

	@BeforeEach
	void start() throws IOException {
		server = new Server();
		// The folder must be named after the plugin, because loadPlugin uses pluginsFolder/name as
		// the data folder; a file already there stops saveDefaultConfig from overwriting it.
		Files.writeString(Files.createDirectories(plugins.resolve("Freeze")).resolve("config.yml"), CONFIG);
		server.getPluginManager().loadPlugin(Main.class.getClassLoader(), plugins.toFile());
		alice = server.join("Alice");
		bob = server.join("Bob");
		bob.setOp(true);
		carol = server.join("Carol");
	}

	/** What the receiver got since the last call for that receiver. */
	private List<String> news(String receiver) {
		List<String> got = server.getMessages(receiver);
		// getMessages hands back the server's stored list itself, so the test copies it before
		// clearing it to reset that receiver.
		List<String> copy = List.copyOf(got);
		got.clear();
		return copy;
	}

	private boolean cancelled(Event event) {
		server.getPluginManager().callEvent(event);
		// Read after callEvent returns, so every matching handler has had its chance to cancel.
		return event.isCancelled();
	}

	@Test
	void enableWritesTheBundledConfigOnlyWhenNoneIsThere(@TempDir Path fresh) throws IOException {
		assertEquals(CONFIG, Files.readString(plugins.resolve("Freeze/config.yml")));
		// An empty folder, so the bundled config.yml is written; this new Server also becomes the
		// one that Bukkit's static methods reach.
		new Server().getPluginManager().loadPlugin(Main.class.getClassLoader(), fresh.toFile());
		try (InputStream bundled = Main.class.getResourceAsStream("/config.yml")) {
			assertEquals(new String(bundled.readAllBytes(), StandardCharsets.UTF_8), Files.readString(fresh.resolve("Freeze/config.yml")));
		}
	}

	@Test
	void freezeTogglesByTheRealName() {
		server.dispatchCommand(bob, "freeze Alice");
		List<String> toAlice = news("Alice");
		// Only the leading blank line and the closing three notices are checked, not the lines
		// between them.
		assertEquals(" ", toAlice.get(0));
		assertEquals(NOTICES, toAlice.subList(toAlice.size() - 3, toAlice.size()));
		assertEquals(List.of("§7> Alice frozen"), news("Bob"));

		// A second call on the same player unfreezes, even with the short label and the partial
		// name "ali"; replies still use the full name.
		server.dispatchCommand(bob, "F ali");
		toAlice = news("Alice");
		assertEquals("§7> unfrozen", toAlice.get(toAlice.size() - 1));
		assertEquals(List.of("§7> Alice unfrozen"), news("Bob"));
	}

	@Test
	void commandRefusesBadCalls() {
		server.dispatchCommand(carol, "freeze Alice");
		assertEquals(List.of("§cYou do not have the permission required to freeze player."), news("Carol"));
		server.dispatchCommand(bob, "freeze");
		assertEquals(List.of("§cUsage: /freeze <Player>"), news("Bob"));
		server.dispatchCommand(bob, "freeze Nobody");
		assertEquals(List.of("§cThis player is not online."), news("Bob"));
		// Two arguments: nobody gets a reply.
		server.dispatchCommand(bob, "freeze Alice Carol");
		assertEquals(List.of(), news("Bob"));
		assertEquals(List.of(), news("Alice"));
	}

	@Test
	void frozenPlayerIsPulledBack() {
		server.dispatchCommand(bob, "freeze Alice");
		news("Alice");
		// Server.move skips the step only when a listener teleported the player, so ending at
		// spawn 0,64,0 shows she was pulled back.
		server.move(alice, 5, 64, 5);
		assertArrayEquals(new double[] {0, 64, 0}, alice.getLocation());
		List<String> toAlice = news("Alice");
		assertEquals(NOTICES, toAlice.subList(toAlice.size() - 3, toAlice.size()));
		server.move(carol, 3, 64, 3);
		assertArrayEquals(new double[] {3, 64, 3}, carol.getLocation());
	}

	@Test
	void frozenPlayerTakesNoEntityDamage() {
		server.dispatchCommand(bob, "freeze Alice");
		news("Bob");
		assertTrue(cancelled(new EntityDamageByEntityEvent(bob, alice)));
		assertEquals(List.of("§7> is frozen"), news("Bob"));
		// A damager that is not a player is blocked too, and no one is told.
		assertTrue(cancelled(new EntityDamageByEntityEvent(new Entity(), alice)));
		assertFalse(cancelled(new EntityDamageByEntityEvent(bob, carol)));
		assertEquals(List.of(), news("Bob"));
	}

	@Test
	void frozenPlayerCannotBuild() {
		server.dispatchCommand(bob, "freeze Alice");
		assertTrue(cancelled(new BlockBreakEvent(alice)));
		assertTrue(cancelled(new BlockPlaceEvent(alice)));
		assertFalse(cancelled(new BlockBreakEvent(carol)));
		assertFalse(cancelled(new BlockPlaceEvent(carol)));
	}

	@Test
	void frozenPlayerLoggingOutRunsDiscAndAlertsStaff() {
		server.dispatchCommand(bob, "freeze Alice");
		news("Bob");
		server.quit(alice);
		// The console gets the admin unfreeze line, which fits disc 'freeze %player%' being run as
		// the console; only the operator, Bob, gets the tell line.
		assertEquals(List.of("§7> Alice unfrozen"), news("CONSOLE"));
		assertEquals(List.of("§cAlice left frozen"), news("Bob"));
		assertEquals(List.of(), news("Carol"));

		// An unfrozen player leaving sends nothing.
		server.quit(carol);
		assertEquals(List.of(), news("CONSOLE"));
		assertEquals(List.of(), news("Bob"));
	}
}
