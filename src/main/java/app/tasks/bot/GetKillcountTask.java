package app.tasks.bot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Getting Killcount",
        priority = 5
)
public class GetKillcountTask
        extends Task {
    private static int[] ints;
    private final Client client;
    private static String[] strings;
    private static final WorldPoint anchorTile;
    private final ZammyTargetTracker tracker;

    @Inject
    public GetKillcountTask(ZammyTargetTracker zammyTargetTracker) {
        this.tracker = zammyTargetTracker;
        this.client = Static.getClient();
    }

    public boolean run() {
        if (this.tracker.isLocalPlayerInArea()) {
            return ints[0] != 0;
        }
        if (GetKillcountTask.isAtLeast(this.tracker.getVarbitValue(), this.getKillcountStage())) {
            return ints[0] != 0;
        }
        Player player = Players.getLocal();
        if (GetKillcountTask.isNotNull(player.getInteracting())) {
            return ints[0] != 0;
        }
        NPC nearest = NPCs.getNearest(npc -> {
            int accepted;
            int rejected;
            if (!npc.isDead() && GetKillcountTask.isNonZero(npc.getName().equals(strings[ints[3]]) ? ints[3] : ints[0]) && GetKillcountTask.isAtMost(npc.distanceTo(anchorTile), ints[14])) {
                accepted = ints[3];
                return (accepted & 1) != 0;
            }
            rejected = ints[0];
            return (rejected & 1) != 0;
        });
        if (GetKillcountTask.isNull(nearest)) {
            // No target around: hop to another members world while near the anchor tile
            if (GetKillcountTask.isAtMost(player.distanceTo(anchorTile), ints[1])) {
                Worlds.hopTo(Worlds.getRandom(world -> {
                    int accepted;
                    int rejected;
                    if (world.isMembers() && world.isNormal()) {
                        accepted = ints[3];
                        return (accepted & 1) != 0;
                    }
                    rejected = ints[0];
                    return (rejected & 1) != 0;
                }));
                sleep(ints[2]);
                return ints[3] != 0;
            }
            return ints[0] != 0;
        }
        nearest.interact(strings[ints[0]]);
        sleep(ints[4]);
        return ints[3] != 0;
    }

    private int getKillcountStage() {
        return GetKillcountTask.isEqual(this.client.getVarbitValue(ints[5]), ints[4]) ? ints[6] : (GetKillcountTask.isEqual(this.client.getVarbitValue(ints[7]), ints[4]) ? ints[8] : (GetKillcountTask.isEqual(this.client.getVarbitValue(ints[9]), ints[4]) ? ints[10] : (GetKillcountTask.isEqual(this.client.getVarbitValue(ints[11]), ints[4]) ? ints[12] : ints[13])));
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[17]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes Base64 and XORs each character with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = ints[0];
        while (GetKillcountTask.isLessThan(i, length)) {
            char c = chars[i];
            stringBuilder.append((char)(c ^ keyChars[keyIndex++ % keyChars.length]));
            i++;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initInts() {
        ints = new int[18];
        GetKillcountTask.ints[0] = (0x2E ^ 0x14) & ~(0xA0 ^ 0x9A);
        GetKillcountTask.ints[1] = 0xE5 ^ 0x9C ^ (0x6B ^ 0x18);
        GetKillcountTask.ints[2] = 86 + 99 - 42 + 21 ^ 73 + 149 - 163 + 101;
        GetKillcountTask.ints[3] = " ".length();
        GetKillcountTask.ints[4] = "  ".length();
        GetKillcountTask.ints[5] = ~0x4C03 & 0x7E47;
        GetKillcountTask.ints[6] = 0x2F ^ 0x20;
        GetKillcountTask.ints[7] = -(~0x2046 & 0x6DFF) & (~4 & 0x7FFF);
        GetKillcountTask.ints[8] = 59 + 119 - 173 + 159 ^ 5 + 183 - 22 + 23;
        GetKillcountTask.ints[9] = -(~0x668A & 0x6FAB) & (~0x14 & 0x3B76);
        GetKillcountTask.ints[10] = 0x43 ^ 0x5D;
        GetKillcountTask.ints[11] = -(~0x620E & 0x6EAF) & (~0x114 & 0x3FF5);
        GetKillcountTask.ints[12] = 5 ^ 0x5F ^ (0xD6 ^ 0xAF);
        GetKillcountTask.ints[13] = 0xA7 ^ 0x8F;
        GetKillcountTask.ints[14] = 43 + 30 - -91 + 57 ^ 22 + 48 - 65 + 192;
        GetKillcountTask.ints[15] = -(~0x2258 & 0x725B) & (~0x2020 & 0x7B7F);
        GetKillcountTask.ints[16] = ~0x202 & 0x16EB;
        GetKillcountTask.ints[17] = 0x12 ^ 0x4D ^ (0x29 ^ 0x7E);
    }

    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static void initStrings() {
        strings = new String[ints[4]];
        GetKillcountTask.strings[ints[0]] = GetKillcountTask.decryptDes("", "");
        GetKillcountTask.strings[ints[3]] = GetKillcountTask.xorDecode("", "");
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isAtMost(int value, int limit) {
        return value <= limit;
    }

    private static boolean isLessThan(int value, int limit) {
        return value < limit;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    static {
        GetKillcountTask.initInts();
        GetKillcountTask.initStrings();
        anchorTile = new WorldPoint(ints[15], ints[16], ints[4]);
    }
}
