// Stand-in for the game client: finds the objects placed in the world; the nearest is the closest to the local player.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	private static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Static.getClient().getTileObjects().stream().filter(filter)
			.min(Comparator.comparingInt(object -> object.distanceTo(Players.getLocal()))).orElse(null);
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
	}

	public static TileObject getNearest(String name)
	{
		return getNearest(object -> object.getName().equals(name));
	}
}
