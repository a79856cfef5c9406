package app.tasks.bot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zammy.SquireZammyConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Killing minions",
        priority = 2,
        blocking = true
)
public class MinionKillTask extends Task
{
    private final SquireZammyConfig config;
    private final ZammyTargetTracker tracker;

    @Inject
    public MinionKillTask(ZammyTargetTracker tracker, SquireZammyConfig config)
    {
        this.tracker = tracker;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        if (!tracker.isLocalPlayerInArea() || tracker.hasLiveTarget()) {
            return false;
        }
        final NPC minion = NPCs.getNearest(MinionNpc.BALFRUG_KREEYATH.getId());
        if (minion == null || minion.isDead()) {
            return false;
        }

        // With the blowpipe chosen and enough special energy, use its special attack while health is missing
        if (config.useBlowpipe() && Combat.getSpecEnergy() >= 50 && Combat.getMissingHealth() > 10) {
            Item pipe = Inventory.getFirst(specItemName);
            if (pipe != null) {
                pipe.interact(specItemAction);
            }
            if (!Combat.isSpecEnabled()) {
                Combat.toggleSpec();
            }
        }

        if (Players.getLocal().getInteracting() != null) {
            return false;
        }

        minion.interact(npcAction);

        sleep(2);

        return true;
    }
    private static String specItemName;
    private static String specItemAction;
    private static String npcAction;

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

    static {
        specItemName = xorDecrypt("", "");
        specItemAction = cipherDecrypt("", "");
        npcAction = xorDecrypt("", "");
    }
}
