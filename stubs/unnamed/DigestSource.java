// Stand-in for the APK-signature verifier's DataSource: content of known size whose regions are
// fed into message digests.
package unnamed;

import java.security.MessageDigest;

public interface DigestSource {
    /** Feeds the chunkSize bytes starting at offset into every digest. */
    void updateDigests(MessageDigest[] digests, long offset, int chunkSize);

    long size();
}
