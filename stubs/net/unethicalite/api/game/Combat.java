// Stand-in for the game client: reads health, poison and the special attack, and toggles the special attack.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static int getMissingHealth()
	{
		return Skills.getLevel(Skill.HITPOINTS) - getCurrentHealth();
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().getSpecEnergy();
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().isSpecEnabled();
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		// Flips the flag at once; the library clicks the special attack orb instead.
		client.setSpecEnabled(!client.isSpecEnabled());
	}

	public static boolean isPoisoned()
	{
		return Static.getClient().isPoisoned();
	}

	public static boolean isVenomed()
	{
		return Static.getClient().isVenomed();
	}
}
