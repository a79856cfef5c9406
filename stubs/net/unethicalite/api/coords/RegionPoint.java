// Stand-in for the game client: a tile given by its place inside a 64 by 64 map region.
package net.unethicalite.api.coords;

import lombok.Value;
import net.runelite.api.coords.WorldPoint;

@Value
public class RegionPoint
{
	int x;
	int y;
	int plane;
	int regionId;

	public static RegionPoint fromWorld(WorldPoint point)
	{
		return new RegionPoint(point.getX() & 63, point.getY() & 63, point.getPlane(), (point.getX() >> 6) << 8 | point.getY() >> 6);
	}

	public WorldPoint toWorld()
	{
		return new WorldPoint((regionId >> 8 << 6) + x, ((regionId & 255) << 6) + y, plane);
	}
}
