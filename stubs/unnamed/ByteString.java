// Stand-in for the protobuf runtime's ByteString: an immutable byte sequence, equal to another
// with the same bytes. A LeafNode holds bytes; a BranchNode joins two sequences (a rope).
package unnamed;

public abstract class ByteString {
    public static final ByteString EMPTY = new LeafNode(new byte[0]);

    public abstract int size();

    public abstract byte byteAt(int index);

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ByteString) || ((ByteString) o).size() != size()) {
            return false;
        }
        ByteString other = (ByteString) o;
        for (int i = 0; i < size(); i++) {
            if (byteAt(i) != other.byteAt(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Unlike protobuf, which caches the hash and turns a hash of zero into one, this stub does
        // neither.
        int h = size();
        for (int i = 0; i < size(); i++) {
            h = h * 31 + byteAt(i);
        }
        return h;
    }
}
