package app.tasks.bot;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zammy.SquireZammyConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@Singleton
public class LootFinder {

   private static String[] strings;
   private final SquireZammyConfig config;
   private static int[] constants;
   private final ZammyTargetTracker tracker;
   private static final HashMap<String, Integer> values;

   private static void initStrings() {
      strings = new String[constants[1]];
      strings[constants[0]] = decryptBlowfish("", "");
   }

   // Cheapest known inventory item, excluding the one named in strings[0].
   public Optional<Item> findCheapestInventoryItem() {
      return Inventory.getAll((item) -> {
         return isNotNull(item.getName()) && values.containsKey(item.getName());
      }).stream().filter((item) -> {
         return !item.getName().equals(strings[constants[0]]);
      }).min(Comparator.comparingInt((item) -> {
         return values.get(item.getName()) * item.getQuantity();
      }));
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static void initConstants() {
      constants = new int[4];
      constants[0] = (184 ^ 191 ^ (67 ^ 3)) & (89 ^ 41 ^ (185 ^ 142) ^ -1);
      constants[1] = 1;
      constants[2] = -1;
      constants[3] = 2;
   }

   // Most valuable known ground item in the area; ties go to the nearest one.
   public Optional<TileItem> findBestGroundItem() {
      return TileItems.getAll((item) -> {
         return this.tracker.isInArea(item.getWorldLocation()) && isNotNull(item.getName()) && values.containsKey(item.getName());
      }).stream().max(Comparator.comparingInt((TileItem item) -> {
         return item.getQuantity() * values.getOrDefault(item.getName(), constants[2]);
      }).thenComparingDouble((item) -> {
         return -item.getWorldLocation().distanceToHypotenuse(Players.getLocal().getWorldLocation());
      }));
   }

   public boolean isLessValuable(Item item, TileItem tileItem) {
      return isLess(values.get(item.getName()) * item.getQuantity(), values.get(tileItem.getName()) * tileItem.getQuantity());
   }

   private static String decryptBlowfish(String encoded, String key) {
      decrypt: {
         try {
            byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(digest, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[3], keySpec);
            byte[] data = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] plain = cipher.doFinal(data);
            return new String(plain, StandardCharsets.UTF_8);
         } catch (Exception e) {
            e.printStackTrace();
            break decrypt;
         }
      }

      return null;
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   @Inject
   public LootFinder(ZammyTargetTracker tracker, SquireZammyConfig config) {
      this.tracker = tracker;
      this.config = config;
   }

   public int getValue(TileItem item) {
      return values.getOrDefault(item.getName(), constants[0]);
   }

   static {
      initConstants();
      initStrings();
      values = new StringLookupTable();
   }
}
