// Stand-in for the game client: an event posted to the plug-in.
package net.runelite.api.events;

import lombok.Value;

@Value
public class ConfigButtonClicked
{
	String group;
	String key;
}
