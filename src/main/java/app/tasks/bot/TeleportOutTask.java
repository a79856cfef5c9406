package app.tasks.bot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zammy.SquireZammy;
import gg.normetro.zammy.SquireZammyConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Teleporting out", priority = 100, blocking = true)
public class TeleportOutTask extends Task
{
    private final ZammyTargetTracker tracker;
    private final SquireZammyConfig config;
    private final SquireZammy zammy;

    @Override
    public boolean run()
    {
        boolean prefixItemMissing = isZero(Inventory.contains(item -> item.getName().startsWith(strings[ints[7]])) ? 1 : 0);
        boolean isGoingOut = prefixItemMissing ? ints[0] != 0 : ints[1] != 0;

        // Without an item offering the action, leave once health drops below a threshold
        // (a higher one while the target is alive)
        final boolean actionItemMissing = isZero(Inventory.contains(item -> item.hasAction(action -> strings[ints[6]].equals(action))) ? 1 : 0);
        if (actionItemMissing)
        {
            if (tracker.hasLiveTarget() && Combat.getCurrentHealth() < ints[2])
            {
                isGoingOut = ints[0] != 0;
            }
            else if (isZero(tracker.hasLiveTarget() ? 1 : 0) && Combat.getCurrentHealth() < ints[3])
            {
                isGoingOut = ints[0] != 0;
            }
        }

        if (isNonZero(isGoingOut ? 1 : 0) && isZero(tracker.isLocalPlayerInArea() ? 1 : 0))
        {
            zammy.forceStop();
        }
        else if (isNonZero(isGoingOut ? 1 : 0))
        {
            teleport();
        }
        return isNonZero(isGoingOut ? 1 : 0);
    }

    private void teleport()
    {
        if (isNonZero(config.altarTeleport() ? 1 : 0))
        {
            final TileObject nearestAltar = TileObjects.getNearest(strings[ints[1]]);
            if (isNull(nearestAltar))
            {
                Magic.cast(SpellBook.Standard.TELEPORT_TO_HOUSE);
                return;
            }
            nearestAltar.interact(strings[ints[0]]);
        }
        else
        {
            final Item teleportItem = Inventory.getFirst(item -> item.hasAction(strings[ints[5]]));
            if (isNull(teleportItem))
            {
                return;
            }
            teleportItem.interact(strings[ints[4]]);
        }
    }

    @Inject
    public TeleportOutTask(final ZammyTargetTracker tracker, final SquireZammyConfig config, final SquireZammy zammy)
    {
        this.tracker = tracker;
        this.config = config;
        this.zammy = zammy;
    }

    static
    {
        initInts();
        initStrings();
    }

    private static void initStrings()
    {
        strings = new String[ints[8]];
        strings[ints[1]] = decryptDes("", "");
        strings[ints[0]] = decryptDes("", "");
        strings[ints[4]] = decryptDes("", "");
        strings[ints[5]] = decodeXor("", "");
        strings[ints[6]] = decodeXor("", "");
        strings[ints[7]] = decryptDesKeyed("", "");
    }

    private static void initInts()
    {
        ints = new int[10];
        ints[0] = " ".length();
        ints[1] = ' ' ^ ' ';
        ints[2] = 40;
        ints[3] = 23;
        ints[4] = 2;
        ints[5] = 3;
        ints[6] = 4;
        ints[7] = 5;
        ints[8] = 6;
        ints[9] = 8;
    }

    private static int[] ints;
    private static String[] strings;

    // Base64-decodes the data and XORs it with the repeating key
    private static String decodeXor(String data, String key)
    {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        for (int i = ints[1], j = ints[1]; isLess(i, data.length()); j++, i++)
        {
            decrypted.append((char) (data.charAt(i) ^ keyChars[j % keyChars.length]));
        }
        return String.valueOf(decrypted);
    }

    private static boolean isNonZero(int a)
    {
        return (a ^ ints[1]) != 0;
    }

    private static boolean isZero(int a)
    {
        return (a ^ ints[1]) == 0;
    }

    private static boolean isLess(int a, int b)
    {
        return a < b;
    }

    private static String decryptDesKeyed(String to_decrypt, String secret)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] hash = md.digest(secret.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(hash, "");
            Cipher cipher = Cipher.getInstance("");

            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(to_decrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return (null);
    }

    private static String decryptDes(String str, String secret)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] shaDigested = md.digest(secret.getBytes(StandardCharsets.UTF_8));
            byte[] small_key = Arrays.copyOf(shaDigested, ints[9]); // DES requires a 8 byte key
            final SecretKeySpec key = new SecretKeySpec(small_key, "DES");

            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isNull(Object a)
    {
        return a == null;
    }
}
