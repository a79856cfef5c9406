// Stand-in for the game client: an item in the inventory or equipment; interacting with it is written to the action log.
package net.runelite.api;

import java.util.List;
import java.util.function.Predicate;

import lombok.Getter;
import net.unethicalite.client.Static;

@Getter
public class Item
{
	private final int id;
	private final String name;
	private final int quantity;
	private final List<String> actions;

	public Item(int id, String name, int quantity, String... actions)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.actions = List.of(actions);
	}

	public boolean hasAction(String action)
	{
		return actions.contains(action);
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return actions.stream().anyMatch(filter);
	}

	public void interact(String action)
	{
		// Only writes to the action log here; the client's interact sends a menu action to the
		// game.
		Static.getClient().log(name + ": " + action);
	}

	public void interact(Predicate<String> filter)
	{
		actions.stream().filter(filter).findFirst().ifPresent(this::interact);
	}
}
