package app.tasks.bot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking Poison Cure", priority = 8)
public class PoisonCureTask extends Task
{
    private final ZammyTargetTracker tracker;
    private final SafeSpotRoute route;
    private final TickTimer tickTimer;
    private final NextTileTask nextTile;

    @Override
    public boolean run()
    {
        if (isZero(tracker.isLocalPlayerInArea() ? 1 : 0) || isZero(tracker.isCannonPlaced() ? 1 : 0))
        {
            return ints[0] != 0;
        }
        if (isNonNull(route.getCurrentPoint()))
        {
            return ints[0] != 0;
        }
        if (isNonZero(nextTile.isDone() ? 1 : 0))
        {
            return ints[0] != 0;
        }
        if (isZero(Combat.isPoisoned() ? 1 : 0) && isZero(Combat.isVenomed() ? 1 : 0))
        {
            return ints[0] != 0;
        }
        final Item poisonPot = Inventory.getFirst(item -> item.getName().toLowerCase().contains(strings[2]) || item.getName().toLowerCase().contains(strings[3]));

        if (isNull(poisonPot))
        {
            return tracker.acceptsName(strings[0]);
        }
        poisonPot.interact(strings[1]);
        tickTimer.recordHitTick();
        return ints[1] != 0;
    }

    @Inject
    public PoisonCureTask(ZammyTargetTracker tracker, SafeSpotRoute route, TickTimer tickTimer, NextTileTask nextTile)
    {
        this.tracker = tracker;
        this.route = route;
        this.tickTimer = tickTimer;
        this.nextTile = nextTile;
    }

    static
    {
        initInts();
        initStrings();
    }

    private static void initStrings()
    {
        strings = new String[ints[4]];
        strings[ints[0]] = decryptDesKeyed("", "");
        strings[ints[1]] = decryptDesKeyed("", "");
        strings[ints[2]] = decodeXor("", "");
        strings[ints[3]] = decodeXor("", "");
    }

    private static void initInts()
    {
        ints = new int[5];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 3;
        ints[4] = 4;
    }

    private static int[] ints;
    private static String[] strings;

    private static boolean isZero(int a)
    {
        return (a ^ ints[0]) == 0;
    }

    private static boolean isNonZero(int a)
    {
        return (a ^ ints[0]) != 0;
    }

    private static boolean isLess(int a, int b)
    {
        return a < b;
    }

    private static boolean isNull(Object a)
    {
        return a == null;
    }

    private static boolean isNonNull(Object a)
    {
        return a != null;
    }

    private static String decryptDesKeyed(String to_decrypt, String secret)
    {
        try
        {
            final MessageDigest md = MessageDigest.getInstance("");
            final byte[] hash = md.digest(secret.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec key = new SecretKeySpec(hash, "");
            final Cipher cipher = Cipher.getInstance("");

            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(to_decrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return (null);
    }

    // Base64-decodes the data and XORs it with the repeating key
    private static String decodeXor(String data, String key)
    {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        for (int i = ints[0], j = ints[0]; isLess(i, data.length()); j++, i++)
        {
            decrypted.append((char) (data.charAt(i) ^ keyChars[j % keyChars.length]));
        }
        return String.valueOf(decrypted);
    }
}
