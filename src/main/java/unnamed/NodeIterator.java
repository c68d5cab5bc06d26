/*
 * In-order walk over the leaves of a tree of ByteString branch and leaf nodes, using an explicit
 * stack of branches instead of recursion. The constructor descends the root's left spine to find
 * the first leaf. Each next call returns the leaf found earlier, then pops a branch and descends
 * the left spine of its right child, repeating until it finds a non-empty leaf or the stack runs
 * out.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates leaves of the tree, from left to right.
 */
public final class NodeIterator implements Iterator {
    /**
     * Branches whose right subtree has not been visited yet; null when the root is itself a leaf.
     */
    public final ArrayDeque<BranchNode> stack;

    /**
     * The leaf that the next call will return, or null once the walk is done.
     */
    public LeafNode next;

    public NodeIterator(ByteString byteString, ConstructionMarker marker) {
        LeafNode firstLeaf;

        if (byteString instanceof BranchNode) {
            BranchNode branch = (BranchNode) byteString;
            // The capacity is only a starting size; ArrayDeque grows if more branches are pushed.
            this.stack = new ArrayDeque<BranchNode>(branch.depth);
            this.stack.push(branch);

            ByteString leaf = branch.left;
            while (leaf instanceof BranchNode) {
                BranchNode currentBranch = (BranchNode) leaf;
                this.stack.push(currentBranch);
                leaf = currentBranch.left;
            }

            firstLeaf = (LeafNode) leaf;
        } else {
            this.stack = null;
            firstLeaf = (LeafNode) byteString;
        }

        this.next = firstLeaf;
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Object next() {
        LeafNode result = this.next;
        if (result == null) {
            throw new NoSuchElementException();
        }

        LeafNode nextLeaf;
        do {
            if (this.stack == null || this.stack.isEmpty()) {
                nextLeaf = null;
                break;
            }

            // Example: for root R = (B = (L1, L2), L3), the constructor leaves stack [B, R] and
            // next L1. The first call pops B and finds L2. The second pops R and finds L3. The
            // third sees an empty stack and sets next to null.
            ByteString leaf = this.stack.pop().right;
            while (leaf instanceof BranchNode) {
                BranchNode currentBranch = (BranchNode) leaf;
                this.stack.push(currentBranch);
                leaf = currentBranch.left;
            }

            nextLeaf = (LeafNode) leaf;
        } while (nextLeaf.size() == 0); /* Skip empty leaves. */

        // The first leaf is taken as found, without the empty-leaf check applied to later leaves.
        this.next = nextLeaf;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
