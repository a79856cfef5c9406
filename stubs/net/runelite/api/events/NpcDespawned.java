// Stand-in for the game client: an event posted to the plug-in.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.NPC;

@Value
public class NpcDespawned
{
	NPC npc;
}
