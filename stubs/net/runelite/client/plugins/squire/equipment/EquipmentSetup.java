// Stand-in for the game client: a saved set of equipment, by item id.
package net.runelite.client.plugins.squire.equipment;

import lombok.Value;

@Value
public class EquipmentSetup
{
	int[] ids;
}
