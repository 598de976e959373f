package com.landelix.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Resource {

	// The plug-in's data folder, ending in a separator.
	public static String FSPath;
	
	// The file in the data folder wins over the one packed in the jar.
	public static String loadResource (String name) throws IOException {
		if (new File(FSPath + name).isFile())
			return loadFSResource(name);
		return loadJarResource(name);
	}
	
	public static String loadFSResource (String name) throws IOException {
		return Files.readString(new File(FSPath + name).toPath());
	}
	
	public static String loadJarResource (String name) throws IOException {
		try (InputStream in = Resource.class.getResourceAsStream("/" + name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

}
