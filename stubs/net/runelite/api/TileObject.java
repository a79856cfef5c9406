// Stand-in for the game client: an object placed in the world; interacting with it is written to the action log.
package net.runelite.api;

import java.util.List;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
public class TileObject implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	private final List<String> actions;

	public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = List.of(actions);
	}

	public void interact(String action)
	{
		// Only logs here; the client's version sends the action to the game.
		Static.getClient().log(name + ": " + action);
	}

	public void interact(int index)
	{
		interact(actions.get(index));
	}
}
