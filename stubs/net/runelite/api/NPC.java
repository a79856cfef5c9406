// Stand-in for the game client: a non-player character; interacting with it is written to the action log.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public class NPC extends Actor
{
	private final int id;
	private final String name;
	private boolean dead;

	public NPC(int id, String name, WorldPoint worldLocation)
	{
		super(worldLocation);
		this.id = id;
		this.name = name;
	}

	// Every npc of the stand-in takes up one tile.
	public WorldArea getWorldArea()
	{
		WorldPoint location = getWorldLocation();
		return new WorldArea(location.getX(), location.getY(), 1, 1, location.getPlane());
	}

	public void interact(String action)
	{
		// Only logs here; the client's version sends the action to the game.
		Static.getClient().log(name + ": " + action);
	}
}
