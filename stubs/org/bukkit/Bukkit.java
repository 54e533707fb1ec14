// Stand-in for the game server's API.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {
	/**
	 * Made here, whereas Bukkit's is set by the server.
	 */
	private static final Server server = new Server();
	private static final Logger logger = Logger.getLogger("Server");

	public static Server getServer() {
		return server;
	}

	public static Logger getLogger() {
		return logger;
	}
}
