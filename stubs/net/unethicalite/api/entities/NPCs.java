// Stand-in for the game client: finds the client's npcs; the nearest is the closest to the local player.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static List<NPC> getAll(Predicate<NPC> filter)
	{
		return Static.getClient().getNpcs().stream().filter(filter).collect(Collectors.toList());
	}

	public static NPC getNearest(Predicate<NPC> filter)
	{
		return getAll(filter).stream().min(Comparator.comparingInt(npc -> npc.distanceTo(Players.getLocal()))).orElse(null);
	}

	public static NPC getNearest(int id)
	{
		return getNearest(npc -> npc.getId() == id);
	}

	public static NPC getNearest(String name)
	{
		return getNearest(npc -> npc.getName().equals(name));
	}
}
