// Stand-in for the game client: a tile of the world.
package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;

import lombok.Value;
import net.runelite.api.Client;
import net.runelite.api.Locatable;

@Value
public class WorldPoint implements Locatable
{
	int x;
	int y;
	int plane;

	// The client stand-in has no instances, so each point is its own copy.
	public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint worldPoint)
	{
		return List.of(worldPoint);
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return this;
	}

	public WorldPoint dx(int dx)
	{
		return new WorldPoint(x + dx, y, plane);
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	// Tiles apart along the longer axis; unreachable on another plane.
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public float distanceTo2DHypotenuse(WorldPoint other)
	{
		return (float) Math.hypot(other.x - x, other.y - y);
	}

	public float distanceToHypotenuse(WorldPoint other)
	{
		return other.plane != plane ? Float.MAX_VALUE : distanceTo2DHypotenuse(other);
	}
}
