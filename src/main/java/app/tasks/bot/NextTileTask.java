package app.tasks.bot;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@Singleton
@TaskDesc(
   name = "Moving to next tile",
   priority = 9,
   register = true
)
public class NextTileTask extends Task {
   private static String[] strings;
   private final ZammyTargetTracker tracker;
   private final SafeSpotRoute route;
   private int lastMoveTick = -1;
   private boolean wasMoving;
   private boolean pendingRetry = true;
   private boolean done;

   static {
      strings = new String[3];
      strings[0] = decodeXor("", "");
      strings[1] = decodeCipher("", "");
      strings[2] = decodeCipher("", "");
   }

   public boolean run() {
      if (!this.tracker.isLocalPlayerInArea()) {
         this.wasMoving = true;
         this.pendingRetry = true;
         return false;
      } else if (!this.tracker.isCannonPlaced()) {
         return false;
      } else if (!this.tracker.hasLiveTarget()) {
         return false;
      } else {
         WorldPoint start = this.route.getStartWorldPoint();
         if (this.wasMoving && !start.equals(Players.getLocal().getWorldLocation())) {
            this.pendingRetry = true;
            Movement.walkTo(start);
            return true;
         } else {
            RegionPoint next = this.route.getNextPoint();
            if (next == null) {
               return false;
            } else if (Players.getLocal().getInteracting() == null) {
               return false;
            } else {
               WorldPoint wp = SafeSpotRoute.toWorldPoint(next);
               if (wp == null) {
                  return false;
               } else {
                  int tick = Static.getClient().getTickCount();
                  NPC boss = this.tracker.getTarget().getNpc();
                  if (tick - this.lastMoveTick > 1 && this.lastMoveTick != -1 && boss.distanceTo(Players.getLocal()) > 3) {
                     return false;
                  } else if (SafeSpotRoute.isAtStartPoint() && !this.pendingRetry) {
                     this.pendingRetry = true;
                     this.sleep(1);
                     return true;
                  } else {
                     if (this.pendingRetry && this.wasMoving) {
                        this.wasMoving = false;
                     }

                     this.sleep(1);
                     if (this.route.isCurrentEnabled()) {
                        TileObjects.getNearest(new int[]{7}).interact(0);
                        this.done = true;
                     } else {
                        Movement.walkTo(wp);
                        this.done = false;
                     }

                     return true;
                  }
               }
            }
         }
      }
   }

   public boolean isDone() {
      return this.done;
   }

   @Subscribe
   public void onAnimationChanged(AnimationChanged event) {
      if (event.getActor() != Players.getLocal()) {
         return;
      }

      if (event.getActor().getAnimation() == 426) {
         this.lastMoveTick = Static.getClient().getTickCount();
      }
   }

   @Subscribe
   public void onNpcSpawned(NpcSpawned event) {
      if (!event.getNpc().getName().equals(strings[0])) {
         return;
      }

      this.pendingRetry = false;
   }

   @Subscribe
   public void onChatMessage(ChatMessage event) {
      if (event.getMessage().contains(strings[1])) {
         this.lastMoveTick = Static.getClient().getTickCount() + 3;
      }

      if (event.getMessage().contains(strings[2])) {
         this.pendingRetry = false;
      }
   }

   // Base64-decodes the text and XORs it with the key, repeating the key as needed.
   private static String decodeXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = 0;
      char[] chars = encoded.toCharArray();
      int length = chars.length;

      for(int i = 0; i < length; ++i) {
         char c = chars[i];
         builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
      }

      return String.valueOf(builder);
   }

   // Decrypts Base64 text with a key derived by hashing the given key string.
   private static String decodeCipher(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(Cipher.DECRYPT_MODE, keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @Inject
   public NextTileTask(ZammyTargetTracker tracker, SafeSpotRoute route) {
      this.tracker = tracker;
      this.route = route;
   }
}
