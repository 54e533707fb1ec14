// Stand-in for the game server's API: a player, known by name.
package org.bukkit.entity;

public record Player(String getName) {
}
