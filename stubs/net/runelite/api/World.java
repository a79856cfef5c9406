// Stand-in for the game client: a game world that can be hopped to.
package net.runelite.api;

import lombok.Value;

@Value
public class World
{
	int id;
	boolean members;
	boolean normal;
}
