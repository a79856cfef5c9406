// Stand-in for the game client: the spells the plug-in casts; an ancient spell can be cast from its magic level.
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public class SpellBook
{
	public enum Standard implements Spell
	{
		TELEPORT_TO_HOUSE
	}

	public enum Ancient implements Spell
	{
		BLOOD_BURST(68),
		BLOOD_BARRAGE(92);

		private final int level;

		Ancient(int level)
		{
			this.level = level;
		}

		public boolean canCast()
		{
			return Skills.getBoostedLevel(Skill.MAGIC) >= level;
		}
	}
}
