// Stand-in for the game client: the equipment slots that the plug-in and its start use.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	HEAD,
	WEAPON,
	BODY
}
