package app.tasks.bot;

import lombok.Getter;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;

// The boss's three minions, each with its attack and the prayer that protects from it
@Getter
public enum MinionNpc
{
	TSTANON_KARLAK(3130, 6945, -1, Prayer.PROTECT_FROM_MELEE),
	ZAKLN_GRITCH(3131, 7077, 1228, Prayer.PROTECT_FROM_MISSILES),
	BALFRUG_KREEYATH(3132, 4630, 1227, Prayer.PROTECT_FROM_MAGIC);

	private final int id;
	private final int animation;
	private final int projectile;
	private final Prayer prayer;

	MinionNpc(int id, int animation, int projectile, Prayer prayer)
	{
		this.id = id;
		this.animation = animation;
		this.projectile = projectile;
		this.prayer = prayer;
	}

	public static MinionNpc of(NPC npc)
	{
		for (MinionNpc minion : values())
		{
			if (minion.id == npc.getId())
			{
				return minion;
			}
		}
		return null;
	}

	public static MinionNpc of(Projectile projectile)
	{
		for (MinionNpc minion : values())
		{
			if (minion.projectile == projectile.getId())
			{
				return minion;
			}
		}
		return null;
	}
}
