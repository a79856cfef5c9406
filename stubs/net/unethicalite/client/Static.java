// Stand-in for the game client: hands static helpers the client; the injector fills it in.
package net.unethicalite.client;

import com.google.inject.Inject;

import net.runelite.api.Client;

public class Static
{
	@Inject
	private static Client client;

	public static Client getClient()
	{
		return client;
	}
}
