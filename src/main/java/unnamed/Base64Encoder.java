/*
 * Encodes into the caller's output array from op on, leaving op after the last byte; the caller
 * sizes output, padding and line breaks included. Input is taken three bytes at a time as one
 * 24-bit value, cut into four 6-bit alphabet indexes.
 */
package unnamed;

/**
 * The encoding engine of com.bridetra.platform.util.Base64 (standard Base64, RFC 4648). Flags:
 * 1 no '=' padding, 2 no line breaks (else one after every 76 characters and at the end), 4 line
 * breaks as CR LF, 8 the URL-safe alphabet ('-' and '_').
 */
public class Base64Encoder {
    static final String STANDARD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    static final String URL_SAFE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

    public byte[] output;
    public int op;
    public final boolean doPadding;
    public final boolean doNewline;
    public final boolean doCr;
    private final String alphabet;

    public Base64Encoder(int flags, byte[] output) {
        this.output = output;
        doPadding = (flags & 1) == 0;
        doNewline = (flags & 2) == 0;
        doCr = (flags & 4) != 0;
        alphabet = (flags & 8) == 0 ? STANDARD : URL_SAFE;
    }

    /**
     * Encodes len bytes into output from op on; the caller gives the whole input in this one call.
     */
    public boolean process(byte[] input, int offset, int len, boolean finish) {
        int end = offset + len;
        int quads = 0;
        for (int i = offset; i < end; i += 3) {
            int n = Math.min(3, end - i);
            int bits = (input[i] & 0xff) << 16 | (n > 1 ? (input[i + 1] & 0xff) << 8 : 0) | (n > 2 ? input[i + 2] & 0xff : 0);
            for (int k = 0; k < 4; k++) {
                // A group of n bytes gives n+1 characters: "Ma" (77, 97) gives T, W, E, then '='
                // when padding is on.
                if (k <= n)
                    output[op++] = (byte) alphabet.charAt(bits >> (18 - 6 * k) & 63);
                else if (doPadding)
                    output[op++] = '=';
            }
            // 19 groups make 76 characters; the last group also breaks, but only once when both
            // coincide, as with exactly 57 input bytes.
            if (doNewline && (++quads == 19 || i + 3 >= end)) {
                if (doCr)
                    output[op++] = '\r';
                output[op++] = '\n';
                quads = 0;
            }
        }
        return true;
    }
}
