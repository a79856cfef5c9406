// Stand-in for the game client: walking moves the local player to the tile at once and is written to the action log.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement
{
	public static void walkTo(WorldPoint destination)
	{
		Players.getLocal().setWorldLocation(destination);
		Static.getClient().log("Walk to " + destination.getX() + ", " + destination.getY());
	}

	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.setRunEnabled(!client.isRunEnabled());
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().isStaminaBoosted();
	}
}
