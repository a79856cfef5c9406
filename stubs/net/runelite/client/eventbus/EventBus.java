// Stand-in for the game client: posts each event to the registered @Subscribe methods that take its type.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	// A subscriber that throws is logged in one line, and the others still receive the event.
	public void post(Object event)
	{
		for (Object subscriber : List.copyOf(subscribers))
		{
			// Only public methods are found here; RuneLite's bus also calls non-public @Subscribe
			// methods.
			for (Method method : subscriber.getClass().getMethods())
			{
				if (!method.isAnnotationPresent(Subscribe.class) || !method.getParameterTypes()[0].isInstance(event))
				{
					continue;
				}
				try
				{
					method.invoke(subscriber, event);
				}
				catch (InvocationTargetException | IllegalAccessException e)
				{
					Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
					System.err.println("Subscriber " + subscriber.getClass().getSimpleName() + "." + method.getName() + " failed: " + cause);
				}
			}
		}
	}
}
