package app.tasks.bot;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class PrayerPredictor
{
	private final Map<Integer, Prayer> predictions = new HashMap<>();
	private final Client client;
	
	public Prayer getPrayer(int delta, boolean targetAlive)
	{
		return predictions.getOrDefault(
			client.getTickCount() + delta,
			targetAlive
				? Prayer.PROTECT_FROM_MISSILES
				: Prayer.PROTECT_ITEM);
	}
	
	@Subscribe
	public void onAnimationChanged(AnimationChanged e)
	{
		Actor actor = e.getActor();
		if (actor instanceof Player)
		{
			return;
		}
		MinionNpc minionNpc = MinionNpc.of((NPC) actor);
		if (isNull(minionNpc))
		{
			return;
		}
		if (notEqual(actor.getAnimation(), minionNpc.getAnimation()))
		{
			return;
		}
		recordPrayer(constants[0], minionNpc.getPrayer());
	}
	
	@Subscribe
	public void onProjectileSpawned(ProjectileSpawned e)
	{
		MinionNpc minionNpc = MinionNpc.of(e.getProjectile());
		if (isNull(minionNpc))
		{
			return;
		}
		recordPrayer(constants[0], minionNpc.getPrayer());
	}
	
	// An existing missile prediction for the tick is never overwritten
	private void recordPrayer(int delta, Prayer prayer)
	{
		int tick = client.getTickCount() + delta;
		if (predictions.containsKey(tick)
			&& isSame(predictions.get(tick), Prayer.PROTECT_FROM_MISSILES))
		{
			return;
		}
		predictions.put(client.getTickCount() + delta, prayer);
	}
	
	private static boolean notEqual(int a, int b) {
		return a != b;
	}
	
	private static boolean isSame(Object o1, Object o2) {
		return o1 == o2;
	}
	
	private static boolean isNull(Object o) {
		return o == null;
	}
	
	private static int[] constants;
	
	static
	{
		constants = new int[1];
		constants[0] = 0x24 ^ 0x21;
	}
	
	@Inject
	public PrayerPredictor(Client client)
	{
		this.client = client;
	}
}
