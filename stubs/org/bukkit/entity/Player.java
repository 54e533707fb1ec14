// Stand-in for the game server's API.
package org.bukkit.entity;

public record Player(String getName) {
}
