/*
 * Grid adapter for the video picker, holding ImageItems. It has two separate tap targets per row.
 * The check icon flips the item's selected flag, swaps its drawable and reports the new state to
 * the callback. A tap anywhere else on the row starts VideoPlayActivity with the item's path and
 * display name. The selection is kept on the items, so binds rebuild each icon from the item's
 * flag.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calmevan.hidefile.R;
import com.calmevan.hidefile.activities.video.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The video picker's grid. A tap on an item's check mark toggles it and reports onItemChecked; a
 * tap on the item opens it in VideoPlayActivity as a preview.
 */
public class VideoPickAdapter extends RecyclerView.Adapter<VideoPickAdapter.Holder> {
    /**
     * Used only by the check icon, and needed before the first check tap.
     */
    public FileItemEvents.Callback callback;
    public List<ImageItem> items = new ArrayList<>();

    public void setItems(List<ImageItem> items) {
        // A copy of the given list, so the caller's list can change afterwards without desyncing
        // the adapter's positions.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_pick, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ImageItem item = items.get(position);
        Glide.with(holder.thumbnail).load(item.path).into(holder.thumbnail);
        // Redrawn on every bind, because a recycled holder keeps the previous video's icon.
        holder.check.setImageResource(item.selected ? R.drawable.ic_video_checked : R.drawable.ic_video_unchecked);
        // The icon has its own click listener, so a tap on it is handled there and does not also
        // open the player.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared item, so a later rebind and the callback both see the new
                // state. For example, unchecked becomes true, the checked icon shows, and
                // onItemChecked(item, true) is called.
                item.selected = !item.selected;
                ((ImageView) v).setImageResource(item.selected ? R.drawable.ic_video_checked : R.drawable.ic_video_unchecked);
                callback.onItemChecked(item, item.selected);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context starts the player. The extras are keyed by plain strings, so
                // the screen that reads them must use exactly "video_path" and "video_name".
                Intent intent = new Intent(v.getContext(), VideoPlayActivity.class);
                intent.putExtra("video_path", item.path);
                intent.putExtra("video_name", item.displayName);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, check;

        public Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_thumbnail);
            check = view.findViewById(R.id.iv_check);
        }
    }
}
