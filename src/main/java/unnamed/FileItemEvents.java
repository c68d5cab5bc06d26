package unnamed;

/**
 * What the grids and lists report to their screen.
 */
public class FileItemEvents {
    public interface Callback {
        /** A tap on the item. */
        void onItemClick(Object item, boolean checked);

        /** The item's check mark changed. */
        void onItemChecked(Object item, boolean checked);

        /**
         * A long press on the item; no checked state is passed.
         */
        void onItemLongClick(Object item);
    }
}
