// Stand-in for the game client: posted to the plug-in once every game tick.
package net.runelite.api.events;

public class GameTick
{
}
