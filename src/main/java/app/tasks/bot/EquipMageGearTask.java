package app.tasks.bot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zammy.SquireZammyConfig;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;

@TaskDesc(name = "Equipping Mage Gear")
public class EquipMageGearTask extends ZammyGearTask {
	@Inject
	public EquipMageGearTask(SquireZammyConfig config, ZammyTargetTracker tracker) {
		super(config, tracker);
	}

	@Override
	public boolean run() {
		if (!tracker.isLocalPlayerInArea() || tracker.hasLiveTarget()) {
			return false;
		}

		if (!tracker.hasLiveMinion()) {
			return false;
		}

		if (!tracker.hasFewTargets()) {
			return false;
		}


		NPC balfrug = NPCs.getNearest(MinionNpc.BALFRUG_KREEYATH.getId());
		if (balfrug != null && !balfrug.isDead()) {
			return false;
		}

		final int[] mageGearIds = getMageGearIds();
		if (!isInInventory(mageGearIds)) {
			return false;
		}

		equipMatchingItems(mageGearIds);
		return true;
	}


}
