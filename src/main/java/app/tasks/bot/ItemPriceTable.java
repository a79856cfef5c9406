package app.tasks.bot;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class ItemPriceTable extends HashMap<String, Integer> {
   private static int[] constants;
   private static String[] itemNames;
   final ItemPriorityPicker source;

   static {
      initConstants();
      initNames();
   }

   // Base64-decodes the input, then XORs it with the repeating key.
   private static String xorDecode(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;

      for(int index = constants[0]; isLess(index, length); ++index) {
         char current = chars[index];
         char decoded = (char)(current ^ keyChars[keyIndex % keyChars.length]);
         result.append(decoded);
         ++keyIndex;
      }

      return String.valueOf(result);
   }

   // Lookup table of indices and item values used below.
   private static void initConstants() {
      constants = new int[16];
      constants[0] = (6 ^ 37 ^ (30 ^ 103)) & (113 ^ 13 ^ (224 ^ 198) ^ -1);
      constants[1] = 51 ^ 37;
      constants[2] = 1;
      constants[3] = 2;
      constants[4] = 3;
      constants[5] = 152 ^ 140;
      constants[6] = 84 ^ 93 ^ (127 ^ 114);
      constants[7] = 42 ^ 56;
      constants[8] = 124 ^ 54 ^ (125 ^ 50);
      constants[9] = 128 ^ 176 ^ (17 ^ 49);
      constants[10] = 84 ^ 114 ^ (37 ^ 5);
      constants[11] = 71 ^ 73;
      constants[12] = 46 ^ 41;
      constants[13] = 44 + 32 - -43 + 48 ^ 133 + 21 - -13 + 5;
      constants[14] = (121 + 65 - 66 + 18 ^ 2 + 33 - -46 + 49) & (79 ^ 34 ^ 41 ^ 26);
      constants[15] = 68 + 16 - 81 + 128 ^ 98 + 40 - 1 + 1;
   }

   private static void initNames() {
      itemNames = new String[constants[15]];
      itemNames[constants[0]] = decryptDes("", "");
      itemNames[constants[2]] = xorDecode("", "");
      itemNames[constants[3]] = xorDecode("", "");
      itemNames[constants[4]] = decryptCipher("", "");
      itemNames[constants[6]] = decryptDes("", "");
      itemNames[constants[8]] = decryptDes("", "");
      itemNames[constants[10]] = decryptCipher("", "");
      itemNames[constants[12]] = decryptCipher("", "");
      itemNames[constants[14]] = xorDecode("", "");
   }

   private static String decryptDes(String encoded, String key) {
      decrypt: {
         try {
            byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, constants[14]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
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

   private static String decryptCipher(String encoded, String key) {
      try {
         byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec keySpec = new SecretKeySpec(digest, "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(constants[3], keySpec);
         byte[] data = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
         byte[] plain = cipher.doFinal(data);
         return new String(plain, StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   ItemPriceTable(ItemPriorityPicker source) {
      this.source = source;
      this.put(itemNames[constants[0]], constants[1]);
      this.put(itemNames[constants[2]], constants[1]);
      this.put(itemNames[constants[3]], constants[1]);
      this.put(itemNames[constants[4]], constants[5]);
      this.put(itemNames[constants[6]], constants[7]);
      this.put(itemNames[constants[8]], constants[9]);
      this.put(itemNames[constants[10]], constants[11]);
      this.put(itemNames[constants[12]], constants[13]);
      this.put(itemNames[constants[14]], constants[14]);
   }
}
