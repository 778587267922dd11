/*
 * Looks up a player's UUID by name from a JSON profile service over HTTP.
 */
package main;

import java.net.URL;
import java.util.Scanner;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UUIDFetcher {

	// Asks the profile service for the name's UUID; null when it knows no such player
	public static UUID getUUID(String name) {
		String url = System.getProperty("uuidfetcher.url", "https://api.mojang.com/users/profiles/minecraft/") + name;
		try(Scanner in = new Scanner(new URL(url).openStream()).useDelimiter("\\A")) {
			// With the \A delimiter, next() reads the whole body at once.
			Matcher m = Pattern.compile("\"id\"\\s*:\\s*\"([0-9a-f]{32})\"").matcher(in.hasNext() ? in.next() : "");
			if(!m.find()) {
				return null;
			}
			// Adds dashes after 8, 12, 16 and 20 hex digits, the form UUID.fromString takes.
			return UUID.fromString(m.group(1).replaceFirst("(.{8})(.{4})(.{4})(.{4})", "$1-$2-$3-$4-"));
		}catch(Exception e) {
			return null;
		}
	}
}
