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

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Looting Items", priority = 5, blocking = true)
public class LootItemsTask extends Task {

	// Interaction strings, decrypted on class load
	private static String[] STRINGS;

	private final ZammyTargetTracker tracker;
	private final LootFinder lootFinder;
	private final SquireZammyConfig config;
	private final ItemPriorityPicker priorityPicker;

	static {
		STRINGS = new String[3];
		STRINGS[0] = xorDecrypt("", "");
		STRINGS[1] = xorDecrypt("", "");
		STRINGS[2] = cipherDecrypt("", "");
	}

	private static String xorDecrypt(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray()) {
			decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(decoded);
	}

	private static String cipherDecrypt(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Inject
	public LootItemsTask(ZammyTargetTracker tracker, LootFinder lootFinder, ItemPriorityPicker priorityPicker, SquireZammyConfig config) {
		this.tracker = tracker;
		this.lootFinder = lootFinder;
		this.priorityPicker = priorityPicker;
		this.config = config;
	}

	@Override
	public boolean run() {
		if (!tracker.isLocalPlayerInArea() || tracker.hasLiveTarget()) {
			return false;
		}

		TileItem tileItem = nextLootItem();
		boolean couldRisk = tileItem != null && lootFinder.getValue(tileItem) == Integer.MAX_VALUE;

		if (tracker.hasLiveMinion() && !couldRisk) {
			return false;
		}

		if (tracker.ticksLeft() <= 10 && !couldRisk) {
			return false;
		}

		if (Movement.isRunEnabled() && config.turnOffRun()) {
			Movement.toggleRun();
		}

		if (tileItem == null) {
			return false;
		}


		if (Inventory.isFull()) {
			boolean inventoryContainsAndStackable = Inventory.contains(tileItem.getId()) && tileItem.isStackable();
			if (!inventoryContainsAndStackable) {
				Item lowestPriority = priorityPicker.getLowestPriorityItem();
				if (lowestPriority != null) {
					lowestPriority.interact(STRINGS[0]);
					return true;
				} else {
					Item leastValuable = lootFinder.findCheapestInventoryItem().orElse(null);
					if (leastValuable == null) {
						return false;
					}
					boolean lessValuable = lootFinder.isLessValuable(leastValuable, tileItem);
					if (!lessValuable) {
						return false;
					}
					leastValuable.interact(STRINGS[1]);
				}
			}
		}

		if (Movement.shouldWalk()) {
			tileItem.interact(STRINGS[2]);
			sleep(1);
		}
		return true;
	}

	private TileItem nextLootItem() {
		return lootFinder.findBestGroundItem().orElse(null);
	}

}
