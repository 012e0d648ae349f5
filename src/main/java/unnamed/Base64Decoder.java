/*
 * Decodes into the caller's output array from op on, leaving op after the last byte. Each
 * character's 6-bit value from the lookup table joins a bit buffer, and a byte is emitted whenever
 * eight bits are pending.
 */
package unnamed;

import java.util.Arrays;

/**
 * The decoding engine of com.bridetra.platform.util.Base64: flag 8 picks the URL-safe alphabet.
 * Whitespace is skipped and '=' padding may close the data.
 */
public class Base64Decoder {
    public byte[] output;
    public int op;
    private final int[] values = new int[256];

    public Base64Decoder(int flags, byte[] output) {
        this.output = output;
        String alphabet = (flags & 8) == 0 ? Base64Encoder.STANDARD : Base64Encoder.URL_SAFE;
        // Characters outside the alphabet stay -1 and make process fail.
        Arrays.fill(values, -1);
        for (int i = 0; i < 64; i++)
            values[alphabet.charAt(i)] = i;
    }

    /**
     * Decodes len bytes into output from op on, given in this one call. False for a character
     * outside the alphabet, data after padding, or a lone last character.
     */
    public boolean process(byte[] input, int offset, int len, boolean finish) {
        int bits = 0;
        int nbits = 0;
        int count = 0;
        boolean padded = false;
        for (int i = offset; i < offset + len; i++) {
            int c = input[i] & 0xff;
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t')
                continue;
            if (c == '=') {
                padded = true;
                continue;
            }
            if (padded || values[c] < 0)
                return false;
            bits = (bits << 6 | values[c]) & 0xfff;
            nbits += 6;
            count++;
            if (nbits >= 8) {
                nbits -= 8;
                // For example, in "TWE=" T=19 and W=22 give byte 77, then W's low bits with E=4
                // give 97, so "Ma".
                output[op++] = (byte) (bits >> nbits);
            }
        }
        // A count of 1 mod 4 leaves a lone character of 6 bits, too few for a byte.
        return count % 4 != 1;
    }
}
