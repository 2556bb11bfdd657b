// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.advancement.*;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity
{
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<Advancement, AdvancementProgress> progress = new HashMap<Advancement, AdvancementProgress>();
	/**
	 * Every player here starts in SURVIVAL, whereas on Bukkit the server decides.
	 */
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(Location location) { super(EntityType.PLAYER, location); }

	public PlayerInventory getInventory() { return inventory; }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

	public AdvancementProgress getAdvancementProgress(Advancement advancement)
	{
		if (!progress.containsKey(advancement))
			progress.put(advancement, new AdvancementProgress(advancement));
		return progress.get(advancement);
	}
}
