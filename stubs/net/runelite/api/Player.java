// Stand-in for the game client: the local player.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player extends Actor
{
	private Actor interacting;
	private boolean moving;

	public Player(WorldPoint worldLocation)
	{
		super(worldLocation);
	}
}
