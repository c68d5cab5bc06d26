package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calmevan.hidefile.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo vault's grid of hidden files. In selectMode a tap toggles the item's check mark and
 * reports onItemClick with the new state; otherwise a tap reports onItemClick(item, false). A long
 * press turns selectMode on with the item checked and reports onItemLongClick.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {
    /** Shared by every instance. */
    public static boolean selectMode = false;
    /**
     * Must be set before the first tap, or the listeners throw NullPointerException.
     */
    public FileItemEvents.Callback callback;
    public List<File> items = new ArrayList<>();
    /** The checked files. */
    public List<File> selected = new ArrayList<>();

    /**
     * Copies the list, so later changes to files do not reach the grid. The selected list is left
     * as it is.
     */
    public void setData(List<File> files) {
        items = new ArrayList<>(files);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final File file = items.get(position);
        Glide.with(holder.photo).load(file).into(holder.photo);
        // Only a checked item shows its check mark.
        holder.check.setVisibility(selected.contains(file) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    // remove returns true when the file was checked, so checked holds the new
                    // state. For example, an unchecked file is added and true is reported.
                    boolean checked = !selected.remove(file);
                    if (checked) {
                        selected.add(file);
                    }
                    notifyItemChanged(holder.getAdapterPosition());
                    callback.onItemClick(file, checked);
                } else {
                    // Outside select mode the selection never changes, and false is always
                    // reported.
                    callback.onItemClick(file, false);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                selectMode = true;
                // Guarded so a second long press does not add the same file twice.
                if (!selected.contains(file)) {
                    selected.add(file);
                }
                notifyItemChanged(holder.getAdapterPosition());
                callback.onItemLongClick(file);
                // Returning true consumes the long press, so no tap follows it.
                return true;
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public CheckBox check;

        public Holder(View view) {
            super(view);
            photo = view.findViewById(R.id.iv_photo);
            check = view.findViewById(R.id.cb_photo_check);
        }
    }
}
