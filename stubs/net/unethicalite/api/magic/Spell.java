// Stand-in for the game client: a spell that can be cast.
package net.unethicalite.api.magic;

public interface Spell
{
}
