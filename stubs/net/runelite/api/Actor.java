// Stand-in for the game client: a character in the world.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public abstract class Actor implements Locatable
{
	private WorldPoint worldLocation;
	private int animation = -1;

	protected Actor(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}
}
