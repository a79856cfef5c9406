package app.tasks.bot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zammy.SquireZammyConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Killing last minion with ranged")
public class KillLastMinionRangedTask extends Task {

	// Interaction strings, decrypted on class load
	private static String[] STRINGS;

	private final ZammyTargetTracker tracker;
	private final SquireZammyConfig config;
	private final Client client;

	static {
		STRINGS = new String[1];
		STRINGS[0] = blowfishDecrypt("", "");
	}

	private static String blowfishDecrypt(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Inject
	public KillLastMinionRangedTask(ZammyTargetTracker tracker, SquireZammyConfig config, Client client) {
		this.tracker = tracker;
		this.config = config;
		this.client = client;
	}

	@Override
	public boolean run() {
		if (!tracker.isLocalPlayerInArea() || tracker.hasLiveTarget()) {
			return false;
		}

		if (tracker.hasFewTargets() || tracker.ticksLeft() <= 10) {
			return false;
		}

		final Actor interacting = Players.getLocal().getInteracting();
		if (interacting != null) {
			return false;
		}

		final NPC nearest = NPCs.getNearest(npc -> !npc.isDead() && MinionNpc.of(npc) != null);
		if (nearest == null) {
			return false;
		}

		nearest.interact(STRINGS[0]);
		return true;
	}

}
