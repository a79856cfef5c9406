package app.tasks.bot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Attacking zamorak", priority = 10)
public class AttackZamorakTask extends Task
{
    private final ZammyTargetTracker tracker;
    private final SafeSpotRoute route;

    @Override
    public boolean run()
    {
        if (isZero(tracker.isLocalPlayerInArea() ? 1 : 0) || isZero(tracker.isCannonPlaced() ? 1 : 0))
        {
            return ints[0] != 0;
        }
        if (isZero(tracker.hasLiveTarget() ? 1 : 0))
        {
            return ints[0] != 0;
        }
        if (isZero(Movement.isRunEnabled() ? 1 : 0))
        {
            Movement.toggleRun();
        }
        if (isNull(route.getCurrentPoint()))
        {
            return ints[0] != 0;
        }
        if (isNonNull(Players.getLocal().getInteracting()))
        {
            return ints[0] != 0;
        }
        tracker.getTarget().getNpc().interact(strings[0]);
        sleep(ints[1]);
        return ints[2] != 0;
    }

    @Inject
    public AttackZamorakTask(ZammyTargetTracker tracker, SafeSpotRoute route)
    {
        this.tracker = tracker;
        this.route = route;
    }

    static
    {
        initInts();
        initStrings();
    }

    private static void initStrings()
    {
        strings = new String[ints[2]];
        strings[ints[0]] = decodeXor("", "");
    }

    private static void initInts()
    {
        ints = new int[3];
        ints[0] = 0;
        ints[1] = 3;
        ints[2] = 1;
    }

    private static int[] ints;
    private static String[] strings;

    private static boolean isNonZero(int a)
    {
        return (a ^ ints[0]) != 0;
    }

    private static boolean isZero(int a)
    {
        return (a ^ ints[0]) == 0;
    }

    private static boolean isLess(int a, int b)
    {
        return a < b;
    }

    // Base64-decodes the data and XORs it with the repeating key
    private static String decodeXor(String data, String key)
    {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        int i, j;
        char[] keyChars = key.toCharArray();
        for (i = ints[0], j = ints[0]; isLess(i, data.length()); j++, i++)
        {
            decrypted.append((char) (data.charAt(i) ^ keyChars[j % keyChars.length]));
        }
        return String.valueOf(decrypted);
    }

    private static boolean isNonNull(Object a)
    {
        return (a != null);
    }

    private static boolean isNull(Object a)
    {
        return a == null;
    }
}
