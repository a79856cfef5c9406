/*
 * Base for gear tasks: it resolves the item IDs of the mage or ranged setup chosen in the shared
 * config, checks the inventory for them, and interacts with matching inventory items through one
 * of three action names. The action names and the numeric values live in static arrays that the
 * static initializer fills once when the class loads. Constants are filled first, because the
 * string step takes its array size, slot indices and cipher mode from them.
 */
package app.tasks.bot;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zammy.SquireZammyConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

public abstract class ZammyGearTask extends Task
{
	/**
	 * Supplies the mage and ranged setup selections read by the two gear-ID getters.
	 */
	protected final SquireZammyConfig config;
	protected final ZammyTargetTracker tracker;

	public ZammyGearTask(SquireZammyConfig config, ZammyTargetTracker tracker)
	{
		this.config = config;
		this.tracker = tracker;
	}

	/**
	 * Returns the selected setup's IDs, or a zero-length array when nothing is selected
	 * (constants[0] is 0), so callers never get null from here.
	 */
	public int[] getSelectedIds(ConfigStorageBox<EquipmentSetup> selectable)
	{
		var gear = selectable.selected(EquipmentSetup.class);
		return gear != null ? gear.getIds() : new int[constants[0]];
	}

	public int[] getMageGearIds()
	{
		return getSelectedIds(config.mageGear());
	}

	public int[] getRangedGearIds()
	{
		return getSelectedIds(config.rangedGear());
	}

	public boolean isInInventory(int[] ids)
	{
		return Inventory.contains(ids);
	}

	// Interacts with up to seven matching inventory items through one of the known actions
	public boolean equipMatchingItems(int[] itemIds)
	{
		var equipmentItems = Inventory.getAll(itemIds);
		// With no matching items the method returns false before any interaction.
		if (equipmentItems.isEmpty())
		{
			return false;
		}

		// The cap means that with ten matches only the first seven in list order get an
		// interaction, and the other three are left for another call.
		int MAX_ITEMS_PER_TICK = 7;
		for (int i = 0; i < Math.min(equipmentItems.size(), MAX_ITEMS_PER_TICK); i++)
		{
			var item = equipmentItems.get(i);
			// An action is taken only if it is non-null and equals one of the three stored names;
			// a slot left null by a failed decrypt never matches, because equals(null) is false.
			item.interact(action ->
				action != null && (action.equals(strings[0]) ||
				action.equals(strings[1]) ||
				action.equals(strings[2]))
			);
		}

		return true;
	}

	/**
	 * The key is the MD5 digest of the passphrase, all 16 bytes. The input is Base64-decoded
	 * before decryption, and any exception is printed and turned into a null result.
	 */
	private static String decryptBlowfish(String encryptedText, String passphrase) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(passphrase.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec key = new SecretKeySpec(digest, "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constants[3], key);

			byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Works like decryptBlowfish, but keeps only the first constants[5] (8) digest bytes, the DES
	 * key length.
	 */
	private static String decryptDes(String encryptedText, String passphrase) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(passphrase.getBytes(StandardCharsets.UTF_8));
			byte[] keyBytes = Arrays.copyOf(digest, constants[5]);
			SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], key);

			byte[] decoded = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
			byte[] decrypted = cipher.doFinal(decoded);
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Array size, slot indices, cipher mode and key length used elsewhere in this class; it must
	 * be filled before any other static step reads it.
	 */
	private static int[] constants;

	/**
	 * Three action names, each null if its decryption failed.
	 */
	private static String[] strings;

	private static void initConstants() {
		constants = new int[6];
		constants[0] = 0;
		constants[1] = 0xC7 ^ 0xC0;
		constants[2] = (0x85 ^ 0x84);
		constants[3] = (0xB3 ^ 0xB1);
		constants[4] = (0x8F ^ 0x8C);
		constants[5] = 8;
	}

	private static void initStrings() {
		strings = new String[constants[4]];
		strings[constants[0]] = decryptDes("NVctztNufV8=", "BMzai");
		strings[constants[2]] = decryptBlowfish("TTVFwCWubYg=", "ETDDu");
		strings[constants[3]] = decryptDes("vlmImHttjQY=", "aVnvU");
	}

	static {
		// This order is required, since initStrings and both decrypt helpers index into constants.
		initConstants();
		initStrings();
	}
}
