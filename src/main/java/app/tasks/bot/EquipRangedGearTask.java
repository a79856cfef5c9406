package app.tasks.bot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zammy.SquireZammyConfig;

import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Equipping Ranged Gear", priority = 100)
public class EquipRangedGearTask extends ZammyGearTask {
	@Inject
	public EquipRangedGearTask(SquireZammyConfig config, ZammyTargetTracker tracker) {
		super(config, tracker);
	}

	@Override
	public boolean run() {
		if (!tracker.isLocalPlayerInArea() || tracker.hasLiveTarget()) {
			return false;
		}

		if (tracker.hasFewTargets()) {
			return false;
		}

		if (config.useBlowpipe() && Combat.isSpecEnabled() && tracker.ticksLeft() > 10) {
			return false;
		}

		final int[] rangedGearIds = getRangedGearIds();
		if (!isInInventory(rangedGearIds)) {
			return false;
		}

		equipMatchingItems(rangedGearIds);
		return true;
	}


}
