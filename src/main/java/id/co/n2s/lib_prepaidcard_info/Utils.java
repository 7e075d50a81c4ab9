/*
 * Byte helpers for card responses: hex text for card numbers and big-endian unsigned integers for
 * balances.
 */
package id.co.n2s.lib_prepaidcard_info;

public class Utils {
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        char[] chars = new char[2 * bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Masking puts the byte in the range 0 to 255, so byte -1 becomes "FF".
            int v = bytes[i] & 0xFF;
            chars[i * 2] = HEX_CHARS[v >>> 4];
            chars[i * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(chars);
    }

    public static int unsignedByteToInt(byte[] bytes, int start, int len) {
        int value = 0;
        // The first byte takes the highest shift, so {0x01, 0x02} with len 2 gives 258.
        int shift = (len - 1) * 8;

        for (int i = start; i < start + len; i++) {
            int v = (bytes[i] & 0xFF);
            value += (v << shift);
            shift -= 8;
        }
        return value;
    }

}
