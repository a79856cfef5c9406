package app.tasks.bot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zammy.SquireZammyConfig;

import java.util.Comparator;
import java.util.stream.Stream;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Blood barragin rest")
public class BloodBarrageRestTask extends Task {

	private final ZammyTargetTracker tracker;
	private final SquireZammyConfig config;
	private final Client client;

	@Inject
	public BloodBarrageRestTask(ZammyTargetTracker tracker, SquireZammyConfig config, Client client) {
		this.tracker = tracker;
		this.config = config;
		this.client = client;
	}

	@Override
	public boolean run() {
		if (!tracker.isLocalPlayerInArea() || tracker.hasLiveTarget()) {
			return false;
		}

		if (!tracker.hasFewTargets()) {
			return false;
		}

		NPC balfrug = NPCs.getNearest(MinionNpc.BALFRUG_KREEYATH.getId());
		if (balfrug != null && !balfrug.isDead()) {
			return false;
		}

		NPC tstanon = NPCs.getNearest(MinionNpc.TSTANON_KARLAK.getId());
		NPC zakln = NPCs.getNearest(MinionNpc.ZAKLN_GRITCH.getId());

		if (zakln != null && !zakln.isDead()) {
			if (tstanon != null) {
				WorldArea zaklnWorldArea = zakln.getWorldArea();
				WorldArea tstanonWorldArea = tstanon.getWorldArea();
				if (!tstanonWorldArea.contains(zakln.getWorldLocation())) {
					// Step to the diagonal tile around zakln that is furthest from tstanon
					WorldPoint bestTile = zaklnWorldArea.toWorldPointList()
							.stream()
							.flatMap(tile -> Stream.of(tile.dx(1).dy(1), tile.dx(-1).dy(-1), tile.dx(1).dy(-1), tile.dx(-1).dy(1)))
							.max(Comparator.comparingDouble(p -> p.distanceTo2DHypotenuse(tstanon.getWorldLocation())))
							.orElse(zaklnWorldArea.getCenter());
					Movement.walkTo(bestTile);
					sleep(4);
					return true;
				} else {
					return castBarrage(zakln);
				}
			} else {
				return castBarrage(zakln);
			}
		}


		if (tstanon != null && !tstanon.isDead()) {
			return castBarrage(tstanon);
		}

		return false;
	}

	private boolean castBarrage(NPC target) {
		SpellBook.Ancient spell = config.useBloodBarrage() ? SpellBook.Ancient.BLOOD_BARRAGE : SpellBook.Ancient.BLOOD_BURST;
		if (!spell.canCast()) {
			return false;
		}

		Magic.cast(spell, target);
		sleep(4);

		return true;
	}
}
