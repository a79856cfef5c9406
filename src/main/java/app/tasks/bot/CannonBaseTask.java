package app.tasks.bot;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import lombok.Getter;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@Singleton
@TaskDesc(
        name = "Placing cannon base",
        priority = 20,
        blocking = true
)
public class CannonBaseTask extends Task
{
    private final SafeSpotRoute route;
    private final ZammyTargetTracker tracker;

    @Getter
    private int nextActionTick = 0;

    private static final int killLimit = 25;
    private static final int actionDelay = 2000;
    private static final int cooldownTicks = 200;

    @Inject
    public CannonBaseTask(ZammyTargetTracker tracker, SafeSpotRoute route)
    {
        this.tracker = tracker;
        this.route = route;
    }

    private boolean shouldStop()
    {
        return false;
    }

    @Override
    public boolean run()
    {
        if (!tracker.isLocalPlayerInArea()) {
            return false;
        }

        final int currentTick = Static.getClient().getTickCount();

        // Take the placed cannon back once the counter or the cooldown is exceeded
        if (!tracker.hasLiveTarget()
                && !tracker.hasNearbyMinion()
                && currentTick > nextActionTick
                && (tracker.getCount() > killLimit
                || currentTick - nextActionTick > cooldownTicks)
                && tracker.isCannonPlaced())
        {
            if (Inventory.isFull())
            {
                Item kit = Inventory.getFirst(6883);
                if (kit == null)
                {
                    kit = Inventory.getFirst(item -> item.hasAction(action -> fallbackItemAction.equals(action)));
                }
                if (kit == null)
                {
                    return false;
                }
                kit.interact(fullInventoryAction);
            }

            final TileObject base = TileObjects.getNearest(7);
            base.interact(cannonObjectAction);

            return true;
        }

        // Within the first ticks after placing, move to the second spot
        if (currentTick + actionDelay - 3 < nextActionTick)
        {
            Movement.walkTo(route.getFirstWorldPoint());
        }

        if (tracker.isCannonPlaced())
        {
            return false;
        }

        if (!Inventory.contains(6))
        {
            return shouldStop();
        }

        final Player player = Players.getLocal();
        final WorldPoint cannonTile = route.getEndWorldPoint();

        if (player.getWorldLocation().equals(cannonTile))
        {
            Inventory.getFirst(6).interact(placeAction);
            nextActionTick = currentTick + actionDelay;
            return true;
        }

        if (!player.isMoving())
        {
            Movement.walkTo(cannonTile);
        }

        return true;
    }
    private static String fullInventoryAction;
    private static String cannonObjectAction;
    private static String placeAction;
    private static String fallbackItemAction;

    private static boolean isLessThan(final int i1, final int i2) {
        return i1 < i2;
    }

    private static java.lang.String xorDecrypt(final java.lang.String data, final java.lang.String key) {
        java.lang.String decoded = new java.lang.String(java.util.Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        final char[] chars = decoded.toCharArray();
        final int length = chars.length;
        int i = 0;
        while (isLessThan(i, length)) {
            final char c = chars[i];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return java.lang.String.valueOf(result);
    }

    private static java.lang.String cipherDecrypt(final java.lang.String data, final java.lang.String key) {
        try {
            final javax.crypto.spec.SecretKeySpec keySpec = new javax.crypto.spec.SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keySpec);
            return new java.lang.String(cipher.doFinal(java.util.Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static java.lang.String desDecrypt(final java.lang.String data, final java.lang.String key) {
        try {
            final javax.crypto.spec.SecretKeySpec keySpec = new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keySpec);
            return new java.lang.String(cipher.doFinal(java.util.Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        fullInventoryAction = desDecrypt("", "");
        cannonObjectAction = xorDecrypt("", "");
        placeAction = cipherDecrypt("", "");
        fallbackItemAction = xorDecrypt("", "");
    }
}
