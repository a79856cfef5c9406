// Stand-in for the game client: reads skill levels; an unset level is 99 and an unset boosted level is the level.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills
{
	public static int getLevel(Skill skill)
	{
		return Static.getClient().getLevels().getOrDefault(skill, 99);
	}

	public static int getBoostedLevel(Skill skill)
	{
		return Static.getClient().getBoostedLevels().getOrDefault(skill, getLevel(skill));
	}
}
