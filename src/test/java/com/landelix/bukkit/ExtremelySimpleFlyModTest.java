package com.landelix.bukkit;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ExtremelySimpleFlyModTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	
	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	
	// Set before anything logs, so log lines go here too.
	static {
		System.setOut(new PrintStream(out, true));
		System.setErr(System.out);
	}
	
	/**
	 * Patterns use find, so each need only appear somewhere; a trailing $ ties it to the end of
	 * the output, and the whole output becomes the failure message.
	 */
	private void run (String lines, String... patterns) throws Exception {
		out.reset();
		// Must precede Server.main, which wraps System.in in its Scanner when it starts.
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		Server.main(new String [] {plugins.getRoot().getPath()});
		for (String pattern : patterns)
			assertTrue(out.toString(), Pattern.compile(pattern).matcher(out.toString()).find());
	}
	
	private File data (String name) {
		return new File(plugins.getRoot(), "ExtremelySimpleFlyMod/" + name);
	}
	
	private String read (String name) throws IOException {
		return Files.readString(data(name).toPath());
	}
	
	private void write (String name, String text) throws IOException {
		data(name).getParentFile().mkdirs();
		Files.writeString(data(name).toPath(), text);
	}
	
	@Test
	public void startKeepsTheUsersFilesAndStopSavesConfig () throws Exception {
		run("");
		assertEquals("language: en\n", read("config.yml"));
		assertTrue(read("languages/en.yml").contains("FLYTOGGLE"));
		write("config.yml", "language: de");
		write("languages/en.yml", "FLYING: edited");
		write("languages/de.yml", "FLYING: Du fliegst");
		run("join Ann esfm.autoFly", "Ann <- .*Du fliegst");
		assertEquals("FLYING: edited", read("languages/en.yml"));
		assertEquals("language: de\n", read("config.yml"));
	}
	
	@Test
	public void joinWithAutoFly () throws Exception {
		run("join Ann esfm.autoFly\njoin Bob", "Ann <- .*You are flying now.\nAnn: allow flight true\nAnn: flying true\nAnn: fly speed 0.6\n$");
	}
	
	@Test
	public void flyToggles () throws Exception {
		run("join Ann\nAnn /fly\nAnn land\nAnn /fly", "Ann <- .*no longer flying.\nAnn: allow flight false\nAnn: flying false\n$");
	}
	
	@Test
	public void flyOthers () throws Exception {
		run("join Ann esfm.flyOthers\njoin Bob\nAnn /fly Bob\nBob /fly Ann\nAnn /fly Cy", "Ann <- .*Toggled flight for Bob.\nBob <- .*You are flying", "Bob <- .*You may not fly others.\nBob <- /fly", "Ann <- /fly .player.\n$");
	}
	
	@Test
	public void flyFromConsoleNeedsATarget () throws Exception {
		run("console /fly", "console <- .*Name the player.*\nconsole <- /fly");
	}
	
	@Test
	public void turnsItselfOff () throws Exception {
		// Makes the data folder path a plain empty file, so nothing can be created inside it.
		data("").createNewFile();
		run("join Ann\nAnn /fly", "Unable to load or save configuration", "disabled: Ann /fly refused");
		data("").delete();
		write("config.yml", "language: [");
		// A config that fails to parse must be left as it was.
		run("");
		assertEquals("language: [", read("config.yml"));
		write("config.yml", "language: xx");
		run("join Ann\nAnn /fly\nAnn /fly", "Unable to load plugin language file selected in config: xx", "disabled: Ann /fly refused");
	}

}
