package app.tasks.bot;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// Maps decoded name strings to integer values
class StringLookupTable extends HashMap<String, Integer>
{
	private static int[] intConstants;
	private static String[] decodedStrings;
	
	static
	{
		initConstants();
		initStrings();
	}
	
	private static String decryptAes(String string, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(
				MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)),
				"");
			
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[3], keySpec);
			
			return new String(
				cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	// Base64-decodes the input, then XORs each char with the repeating key
	private static String decryptXor(String string, String key)
	{
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder buf = new StringBuilder();
		char[] keyCharArray = key.toCharArray();
		int keyCharArrayLength = keyCharArray.length;
		
		for (int ix1 = intConstants[0], ix2 = intConstants[0], endIx1 = string.length(); isLessThan(ix2, endIx1); ix2++, ix1++)
		{
			buf.append((char) (string.charAt(ix2) ^ keyCharArray[ix1 % keyCharArrayLength]));
		}
		
		return String.valueOf(buf);
	}
	
	private static boolean isLessThan(int a, int b) {
		return a < b;
	}
	
	private static String decryptDes(String string, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
				Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
								intConstants[10]),
				"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], keySpec);
			
			return new String(
				cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	StringLookupTable() {
		put(decodedStrings[intConstants[0]], intConstants[1]);
		put(decodedStrings[intConstants[2]], intConstants[1]);
		put(decodedStrings[intConstants[3]], intConstants[1]);
		put(decodedStrings[intConstants[4]], intConstants[1]);
		put(decodedStrings[intConstants[5]], intConstants[6]);
		put(decodedStrings[intConstants[7]], intConstants[6]);
		put(decodedStrings[intConstants[8]], intConstants[6]);
		put(decodedStrings[intConstants[9]], intConstants[2]);
		put(decodedStrings[intConstants[10]], intConstants[11]);
		put(decodedStrings[intConstants[12]], intConstants[13]);
		put(decodedStrings[intConstants[14]], intConstants[15]);
		put(decodedStrings[intConstants[16]], intConstants[17]);
		put(decodedStrings[intConstants[18]], intConstants[19]);
		put(decodedStrings[intConstants[20]], intConstants[21]);
		put(decodedStrings[intConstants[22]], intConstants[23]);
		put(decodedStrings[intConstants[24]], intConstants[23]);
		put(decodedStrings[intConstants[25]], intConstants[23]);
		put(decodedStrings[intConstants[26]], intConstants[23]);
		put(decodedStrings[intConstants[27]], intConstants[23]);
		put(decodedStrings[intConstants[28]], intConstants[29]);
		put(decodedStrings[intConstants[30]], intConstants[29]);
		put(decodedStrings[intConstants[31]], intConstants[32]);
		put(decodedStrings[intConstants[33]], intConstants[34]);
	}
	
	private static void initStrings() {
		decodedStrings = new String[intConstants[35]];
		decodedStrings[intConstants[0]]
			= decryptDes("", "");
		decodedStrings[intConstants[2]]
			= decryptXor("", "");
		decodedStrings[intConstants[3]]
			= decryptDes("", "");
		decodedStrings[intConstants[4]]
			= decryptAes("", "");
		decodedStrings[intConstants[5]]
			= decryptXor("", "");
		decodedStrings[intConstants[7]]
			= decryptXor("", "");
		decodedStrings[intConstants[8]]
			= decryptDes("", "");
		decodedStrings[intConstants[9]]
			= decryptDes("", "");
		decodedStrings[intConstants[10]]
			= decryptDes("", "");
		decodedStrings[intConstants[12]]
			= decryptAes("", "");
		decodedStrings[intConstants[14]]
			= decryptDes("", "");
		decodedStrings[intConstants[16]]
			= decryptXor("", "");
		decodedStrings[intConstants[18]]
			= decryptAes("", "");
		decodedStrings[intConstants[20]]
			= decryptXor("", "");
		decodedStrings[intConstants[22]]
			= decryptXor("", "");
		decodedStrings[intConstants[24]]
			= decryptXor("", "");
		decodedStrings[intConstants[25]]
			= decryptAes("", "");
		decodedStrings[intConstants[26]]
			= decryptDes("", "");
		decodedStrings[intConstants[27]]
			= decryptAes("", "");
		decodedStrings[intConstants[28]]
			= decryptXor("", "");
		decodedStrings[intConstants[30]]
			= decryptDes("", "");
		decodedStrings[intConstants[31]]
			= decryptDes("", "");
		decodedStrings[intConstants[33]]
			= decryptAes("", "");
	}
	
	private static void initConstants() {
		intConstants = new int[36];
		intConstants[0]
			= (0x2C ^ 0x2B ^ (0x3A ^ 0x1F))
					& (156
						+ 123
						- 233
						+ 116
					^ 83
						+ 98
						- 164
						+ 111
					^ -" ".length());
		intConstants[1]
			= ~0 & 0x7FFFFFFF;
		intConstants[2]
			= " ".length();
		intConstants[3]
			= "  ".length();
		intConstants[4]
			= "   ".length();
		intConstants[5]
			= 6 ^ 2;
		intConstants[6]
			= ~0 & 0x7FFFFFFE;
		intConstants[7]
			= 0x48 ^ 0x1A ^ (0x53 ^ 4);
		intConstants[8]
			= 0x71 ^ 0x74 ^ "   ".length();
		intConstants[9]
			= 0x49 ^ 0x4E;
		intConstants[10]
			= 0x2F ^ 0x27;
		intConstants[11]
			= -(~0x2650
					& 0x365D)
				& (~0x101
					& 0x1DDFD);
		intConstants[12]
			= 203
				+ 162
				- 187
				+ 27
			^ 137
				+ 85
				- 85
				+ 59;
		intConstants[13]
			= ~0x3400
				& 0x1B6B8;
		intConstants[14]
			= 0x41 ^ 0x1B ^ (0xCD ^ 0x9D);
		intConstants[15]
			= ~0x4080
				& 0x98D6FF;
		intConstants[16]
			= 98
				+ 139
				- 161
				+ 115
			^ 94
				+ 26
				- 106
				+ 166;
		intConstants[17]
			= -(~0x5268
					& 0x7B6A)
				& (~0x80
					& 0x98BFFF);
		intConstants[18]
			= 0x2F ^ 0xC ^ (0xB2 ^ 0x9D);
		intConstants[19]
			= -(~0x1614
					& 0x7795)
				& (~0x800
					& 0x98FFFD);
		intConstants[20]
			= 0x75 ^ 0x78;
		intConstants[21]
			= -(~0xF35
					& 0x6FB7)
				& (~0x100
					& 0x98F7FD);
		intConstants[22]
			= 0x2C ^ 0x47 ^ (0x3B ^ 0x5E);
		intConstants[23]
			= -(~0x14A0
					& 0x74FB)
				& (~0x804
					& 0x1EEFE);
		intConstants[24]
			= " ".length() ^ (0x72 ^ 0x7C);
		intConstants[25]
			= 0x68 ^ 0x78;
		intConstants[26]
			= 0x8C ^ 0xBD ^ (0x88 ^ 0xA8);
		intConstants[27]
			= 0x49 ^ 0x5B;
		intConstants[28]
			= 0xA4 ^ 0xB7;
		intConstants[29]
			= -(0x65 ^ 0x55)
				& (~0x400
					& 0x1FFFF);
		intConstants[30]
			= 0x22 ^ 0x36;
		intConstants[31]
			= 0x3A ^ 0x2F;
		intConstants[32]
			= -(~0x4011
					& 0x5637)
				& (~0x80
					& 0x1DFAD);
		intConstants[33]
			= 0x5E ^ 0x48;
		intConstants[34]
			= ~0x2017
				& 0x6E37;
		intConstants[35]
			= 0xC7 ^ 0xA0 ^ (0x14 ^ 0x64);
	}
}
