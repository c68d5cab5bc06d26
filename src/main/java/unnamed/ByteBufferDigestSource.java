/*
 * Feeds byte ranges of one ByteBuffer into MessageDigests; the constructor slices the buffer, so
 * offsets and size count from its position at that moment.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ByteBufferDigestSource implements DigestSource {
    public final ByteBuffer buffer;

    public ByteBufferDigestSource(ByteBuffer buffer) {
        this.buffer = buffer.slice();
    }

    @Override
    public final void updateDigests(MessageDigest[] digests, long offset, int chunkSize) {
        ByteBuffer intBuffer;
        // Under the lock, limit is set before position, so the position never passes the limit;
        // offset 10 with chunkSize 5 covers bytes 10 to 14.
        synchronized (buffer) {
            ((Buffer) buffer).limit((int) offset + chunkSize);
            ((Buffer) buffer).position((int) offset);
            intBuffer = buffer.slice();
        }
        for (MessageDigest digest : digests) {
            ((Buffer) intBuffer).position(0);
            digest.update(intBuffer);
        }
    }

    @Override
    public final long size() {
        return buffer.capacity();
    }
}
