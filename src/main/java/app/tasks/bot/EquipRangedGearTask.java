package app.tasks.bot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zammy.SquireZammyConfig;

import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Equipping Ranged Gear", priority = 100)
public class EquipRangedGearTask extends ZammyGearTask {
	@Inject
	public EquipRangedGearTask(SquireZammyConfig config, ZammyTargetTracker npcTracker) {
		super(config, npcTracker);
	}

	@Override
	public boolean run() {
		if (!npcTracker.isLocalPlayerInArea() || npcTracker.hasLiveTarget()) {
			return false;
		}

		if (npcTracker.hasFewTargets()) {
			return false;
		}

		if (config.useBlowpipe() && Combat.isSpecEnabled() && npcTracker.ticksLeft() > 10) {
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
