/*
 * Grid adapter for the photo picker, holding ImageItems. The selected state lives on each
 * ImageItem and not in the view, so a recycled view is redrawn correctly on every bind. A tap
 * flips that flag, updates the box and passes the item and its new state to the callback.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calmevan.hidefile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo picker's grid of gallery images. A tap toggles the item's selected flag, shows it and
 * reports onItemChecked.
 */
public class SelectableImageAdapter extends RecyclerView.Adapter<SelectableImageAdapter.Holder> {
    /**
     * Must be set before the first tap, because the click handler calls it without a null check.
     */
    public FileItemEvents.Callback callback;
    public List<ImageItem> items = new ArrayList<>();

    public void setData(List<ImageItem> images) {
        // A copy, so later changes to the caller's list show only after another setData.
        items = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ImageItem item = items.get(position);
        // Glide loads the thumbnail from the file path into this view. The request is bound to the
        // view's lifecycle.
        Glide.with(holder.thumbnail).load(item.path).into(holder.thumbnail);
        // Set on every bind, because a recycled holder still shows the previous item's box.
        holder.check.setChecked(item.selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the ImageItem, so the state survives scrolling and the
                // callback sees the same object the picker holds.
                item.selected = !item.selected;
                holder.check.setChecked(item.selected);
                callback.onItemChecked(item, item.selected);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public CheckBox check;

        public Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_thumbnail);
            check = view.findViewById(R.id.cb_image_check);
        }
    }
}
