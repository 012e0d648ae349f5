/*
 * Base64 decoding and encoding on top of the decoder and encoder objects, which do the actual
 * conversion. Decoding allocates for the most output the input could give, then trims to the count
 * written. Encoding computes the exact output size in advance from the input length and the
 * encoder's padding, newline and CR options.
 */
package com.bridetra.platform.util;

import unnamed.Base64Decoder;
import unnamed.Base64Encoder;

public class Base64 {

	private Base64() {
	}

	/**
	 * Converts with the platform default charset before decoding.
	 */
	public static byte[] decode(String str, int flags) {
		return decode(str.getBytes(),flags);
	}
	
	public static byte[] decode(byte[] input, int flags) {
		return decode(input, 0, input.length, flags);
	}
	public static byte[] decode(byte[] input, int offset, int len, int flags) {
		// Allocate space for the most data the input could represent.
		// (It could contain less if it contains whitespace, etc.)
		Base64Decoder decoder = new Base64Decoder(flags, new byte[len*3/4]);

		// The final flag is true, so the input is treated as complete; a failure becomes an
		// IllegalArgumentException.
		if (!decoder.process(input, offset, len, true)) {
			throw new IllegalArgumentException("bad base-64");
		}

		// Maybe we got lucky and allocated exactly enough output space.
		if (decoder.op == decoder.output.length) {
			return decoder.output;
		}

		// Need to shorten the array, so allocate a new one of the
		// right size and copy.
		byte[] temp = new byte[decoder.op];
		// Example: eight input characters give a six-byte buffer; if padding leaves only four
		// decoded bytes, those four are copied into a new array.
		System.arraycopy(decoder.output, 0, temp, 0, decoder.op);
		return temp;
	}
	
	public static byte[] encode(byte[] input, int flags) {
        return encode(input, 0, input.length, flags);
    }
	public static byte[] encode(byte[] input, int offset, int len, int flags) {
        Base64Encoder encoder = new Base64Encoder(flags, null);
        
        // Compute the exact length of the array we will produce.
        int output_len = len / 3 * 4;

        // Account for the tail of the data and the padding bytes, if any.
        if (encoder.doPadding) {
            // With padding a partial group always takes four characters: five input bytes give 4 +
            // 4 = 8.
            switch (len % 3) {
                case 0:
                    break;
                case 1: output_len += 4; break;
                case 2: output_len += 4; break;
            }
        } else {
            // Without padding, one leftover byte needs two characters and two need three: five
            // input bytes give 4 + 3 = 7.
            switch (len % 3) {
                case 0:
                    break;
                case 1:
                    output_len += 2;
                    break;
                case 2:
                    output_len += 3;
                    break;
            }
        }

        // Account for the newlines, if any.
        if (encoder.doNewline && len > 0) {
            // One line break per started block of 57 input bytes, two characters each with CR: 58
            // bytes give 2 breaks.
            output_len += (((len-1) / 57) + 1) *
                    (encoder.doCr ? 2 : 1);
        }

        encoder.output = new byte[output_len];
        encoder.process(input, offset, len, true);

        // Checked only when assertions are enabled; otherwise a size mismatch goes unnoticed here.
        assert encoder.op == output_len;

        return encoder.output;
    }
	
}
