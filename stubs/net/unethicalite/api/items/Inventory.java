// Stand-in for the game client: reads the inventory, which is full at 28 items.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	public static boolean isFull()
	{
		return Static.getClient().getInventory().size() >= 28;
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().getInventory().stream().filter(filter).collect(Collectors.toList());
	}

	public static List<Item> getAll(int... ids)
	{
		return getAll(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return getAll(filter).stream().findFirst().orElse(null);
	}

	public static Item getFirst(int id)
	{
		return getFirst(item -> item.getId() == id);
	}

	public static Item getFirst(String name)
	{
		return getFirst(item -> item.getName().equals(name));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(int... ids)
	{
		return !getAll(ids).isEmpty();
	}
}
