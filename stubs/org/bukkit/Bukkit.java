// Stand-in for the game server's API: the one server and its console logger.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {
	private static final Server server = new Server();

	public static Server getServer() {
		return server;
	}

	public static Logger getLogger() {
		return Logger.getLogger("Server");
	}
}
