// Stand-in for the game client: one instance holds the whole world that the plug-in reads and changes,
// and the log of the actions the plug-in took.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Client
{
	private int tickCount;
	private int plane;
	private int[] mapRegions = new int[0];
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private Player localPlayer;
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<TileItem> tileItems = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	private final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	private int runEnergy = 100;
	private boolean runEnabled;
	private boolean staminaBoosted;
	private int specEnergy = 100;
	private boolean specEnabled;
	private boolean poisoned;
	private boolean venomed;
	private final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	private final List<World> worlds = new ArrayList<>();
	private World world;
	private final List<String> actionLog = new ArrayList<>();

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public void log(String action)
	{
		actionLog.add(action);
	}
}
