// Stand-in for the game client: a plug-in, installed as a module of the injector the client loads it with.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
	Injector injector;

	public Injector getInjector()
	{
		return injector;
	}

	@Override
	public void configure(Binder binder)
	{
	}

	protected void startUp()
	{
	}

	protected void shutDown()
	{
	}
}
