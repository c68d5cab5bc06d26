// Stand-in for the protobuf runtime's RopeByteString: the bytes of left followed by those of
// right, with the depth of the tree below it (a leaf counts 0).
package unnamed;

public final class BranchNode extends ByteString {
    public final ByteString left;
    public final ByteString right;
    public final int depth;

    public BranchNode(ByteString left, ByteString right) {
        this.left = left;
        this.right = right;
        this.depth = Math.max(depthOf(left), depthOf(right)) + 1;
    }

    private static int depthOf(ByteString node) {
        return node instanceof BranchNode ? ((BranchNode) node).depth : 0;
    }

    @Override
    public int size() {
        return left.size() + right.size();
    }

    @Override
    public byte byteAt(int index) {
        int leftSize = left.size();
        return index < leftSize ? left.byteAt(index) : right.byteAt(index - leftSize);
    }
}
