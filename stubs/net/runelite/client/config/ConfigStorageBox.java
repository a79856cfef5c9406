// Stand-in for the game client: a stored setting that holds a list of item ids separated by commas.
package net.runelite.client.config;

import java.util.Arrays;

import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

public class ConfigStorageBox<T>
{
	private final String stored;

	public ConfigStorageBox(String stored)
	{
		this.stored = stored;
	}

	public T selected(Class<T> type)
	{
		if (stored == null || stored.isEmpty())
		{
			return null;
		}
		return type.cast(new EquipmentSetup(Arrays.stream(stored.split(",")).mapToInt(Integer::parseInt).toArray()));
	}
}
