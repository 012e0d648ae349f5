/*
 * Wraps another stream and changes only skip, which loops until n bytes are passed or the stream
 * ends.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lets BitmapFactory skip over a network stream: a skip that moves nothing reads one byte
 * instead, so a slow connection does not end the decode early.
 */
public class ReusableInputStream extends FilterInputStream {
    public ReusableInputStream(InputStream in) {
        super(in);
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = 0;
        while (skipped < n) {
            long done = in.skip(n - skipped);
            // A zero-length skip reads one byte instead. For n=10 with underlying skips of 4 and
            // then 0, the read brings the count to 5 and the loop continues.
            if (done == 0) {
                // End of stream ends the loop, so the return value can be less than n.
                if (read() < 0)
                    break;
                done = 1;
            }
            skipped += done;
        }
        return skipped;
    }
}
