/*
 * Tracks one target NPC and a kill count from game events, and answers zone, region, varbit,
 * object and minion queries for tasks. onGameTick adopts the nearest NPC of one name only while no
 * target is held, and onNpcSpawned replaces the target when an NPC of another name spawns.
 * onNpcDespawned clears the target, records the tick that ticksLeft counts from, and counts the
 * kill only if the local player stands in the zone. Names, the tick length and the zone bounds
 * come from static arrays filled once when the class loads.
 */
package app.tasks.bot;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Vars;

@Singleton
public class ZammyTargetTracker
{
	/**
	 * Set from constants[4], which is 150 ticks, in the static block.
	 */
	private static final int respawnTicks;

	/**
	 * Bounds from constants[9] to constants[12]; isInArea compares region-local coordinates
	 * against them.
	 */
	private static final RectangularArea zone;
	private final Client client;
	/**
	 * Stays -1 until the first matching despawn, and ticksLeft reports -1 in that state.
	 */
	private int killTick = -1;

	@Getter
	private int count;

	/**
	 * Null before the first NPC is found and after each matching despawn.
	 */
	@Getter
	private NpcState target;

	@Inject
	public ZammyTargetTracker(Client client)
	{
		this.client = client;
	}

	public int getVarbitValue()
	{
		// Reads the varbit whose id is constants[5].
		return Vars.getBit(constants[5]);
	}

	public boolean hasLiveTarget()
	{
		// False when no target is held; otherwise it depends on NpcState.isAnimating.
		return (target != null && target.isAnimating());
	}

	public boolean isCannonPlaced()
	{
		// True when a nearest tile object exists for the two arguments constants[6] and
		// constants[7].
		return TileObjects.getNearest(constants[6], constants[7]) != null;
	}

	public boolean hasNearbyMinion()
	{
		// Unlike hasLiveMinion, this also counts dead NPCs that MinionNpc.of accepts.
		return NPCs.getNearest((npc) -> MinionNpc.of(npc) != null) != null;
	}

	public boolean hasLiveMinion()
	{
		return NPCs.getNearest(n -> !n.isDead() && MinionNpc.of(n) != null) != null;
	}

	// False with ten or fewer ticks left; otherwise true with two live minions, or one while missing health
	public boolean hasFewTargets()
	{
		// Because ticksLeft is -1 before any kill, this also returns false until the first despawn
		// is seen. With 11 ticks left the check passes; with 10 it fails.
		if (ticksLeft() <= 10)
		{
			return false;
		}

		// Two live minions give true, and so does one live minion while health is missing. One at
		// full health gives false, and so do three or more.
		var npcs = NPCs.getAll((n) -> !n.isDead() && MinionNpc.of(n) != null);
		return npcs.size() == 2
			|| (Combat.getMissingHealth() > 0 && npcs.size() == 1);
	}

	public int ticksLeft()
	{
		if (killTick == -1)
		{
			return -1;
		}

		// Example: a kill at tick 1000, read at tick 1100, gives 150 - 100 = 50. The result goes
		// negative once more than 150 ticks pass, because it is not clamped.
		var ticksSinceKill = client.getTickCount() - killTick;
		return respawnTicks - ticksSinceKill;
	}

	public boolean isInMapRegion()
	{
		// True as soon as any loaded map region equals SafeSpotRoute's region id.
		for (int region : client.getMapRegions())
		{
			if (region == SafeSpotRoute.getRegionId())
			{
				return true;
			}
		}
		return false;
	}

	public boolean isInArea(WorldPoint wp)
	{
		var rp = RegionPoint.fromWorld(wp);

		// The region check guards the local-coordinate test, since region-local x and y mean
		// nothing outside that region. The bounds test includes both ends.
		if (!isInMapRegion())
		{
			return false;
		}

		return rp.getX() >= zone.getMinX() && rp.getX() <= zone.getMaxX() &&
			rp.getY() >= zone.getMinY() && rp.getY() <= zone.getMaxY();
	}

	public boolean isLocalPlayerInArea()
	{
		return isInArea(Players.getLocal().getWorldLocation());
	}

	public boolean acceptsName(String name)
	{
		// Always false, whatever name is passed.
		return false;
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		// A held target is kept; the search runs only while target is null.
		if (target != null)
		{
			return;
		}

		var npc = NPCs.getNearest(strings[2]);
		if (npc == null)
		{
			return;
		}

		this.target = new NpcState(npc);
	}

	@Subscribe
	public void onNpcSpawned(NpcSpawned npcSpawned)
	{
		if (!npcSpawned.getNpc().getName().equals(strings[0]))
		{
			return;
		}

		// Replaces any target already held.
		this.target = new NpcState(npcSpawned.getNpc());
	}

	@Subscribe
	public void onNpcDespawned(NpcDespawned npcDespawned)
	{
		if (!npcDespawned.getNpc().getName().equals(strings[1]))
		{
			return;
		}

		// Only the count depends on the player's position; killTick and the cleared target are set
		// for every matching despawn.
		if (isLocalPlayerInArea())
		{
			count++;
		}

		this.killTick = client.getTickCount();
		this.target = null;
	}

	static
	{
		// Constants must come first, because the strings, respawnTicks and zone all read from
		// them.
		initConstants();
		initStrings();
		respawnTicks = ZammyTargetTracker.constants[4];
		zone = new RectangularArea(
			ZammyTargetTracker.constants[9],
			ZammyTargetTracker.constants[10],
			ZammyTargetTracker.constants[11],
			ZammyTargetTracker.constants[12]
		);
	}

	/**
	 * Uses the full 16-byte MD5 digest of the passphrase as the key; failures print the exception
	 * and return null.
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
	 * Truncates the digest to 8 bytes for the DES key; otherwise it matches decryptBlowfish.
	 */
	private static String decryptDes(String encryptedText, String passphrase) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(passphrase.getBytes(StandardCharsets.UTF_8));
			byte[] keyBytes = Arrays.copyOf(digest, 8);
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
	 * The array size, slot indices, cipher mode, tick length, varbit id, object arguments and zone
	 * bounds used above.
	 */
	private static int[] constants;

	private static String[] strings;

	private static void initConstants() {
		constants = new int[15];
		constants[0] = -(0x1 ^ 0x0);
		constants[1] = (0x7F ^ 0x1D) & (0x21 ^ 0x5F ^ -(0x1 ^ 0x0));
		constants[2] = (0x1 ^ 0x0);
		constants[3] = (0x1 ^ 0x3);
		constants[4] = 150;
		constants[5] = 3976;
		constants[6] = 7;
		constants[7] = 43029;
		constants[8] = 10;
		constants[9] = 35;
		constants[10] = 4;
		constants[11] = 60;
		constants[12] = 20;
		constants[13] = (0x60 ^ 0x1 ^ (0xF9 ^ 0x98)) ^ 0x28 ^ (0x46 ^ 0x6D);
		constants[14] = 8;
	}

	private static void initStrings() {
		// The array size and the three slots all come from constants, so this runs only after
		// initConstants; a slot stays null if its decryption fails.
		strings = new String[constants[13]];
		strings[constants[1]] = decryptDes("U0Bs0mWn9UULrj5X6JgXVPmo3BpQSh07", "caRMx");
		strings[constants[2]] = decryptBlowfish("JVL7FU4y4usaXjrDKCYqgvMgd3FWwNZ/", "pvgME");
		strings[constants[3]] = decryptDes("AXeIs5EoJx8eznf1rouzmD7S/vnGiwzZ", "lAKzD");
	}
}
