/*
 * A RecyclerView adapter over a copy of a file list that keeps its checked items in selected and
 * reports events through a FileItemEvents.Callback. list chooses between row and cell layouts
 * through the view type. selectMode decides whether a tap checks an item or goes to the callback,
 * and a long press turns it on. Listeners are bound in onBindViewHolder, so callback must be set
 * before items can be tapped.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmevan.hidefile.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Files and folders as grid cells or list rows: an icon, the name, and a check mark while
 * selectMode is on.
 */
public class FileGridAdapter extends RecyclerView.Adapter<FileGridAdapter.Holder> {
    public List<File> items = new ArrayList<>();
    /** The checked files. */
    public List<File> selected = new ArrayList<>();
    public FileItemEvents.Callback callback;
    public boolean list;
    public boolean selectMode;

    /** A picker: select mode starts on. */
    public FileGridAdapter(boolean list) {
        this.list = list;
        this.selectMode = true;
    }

    /** A grid with select mode off. */
    public FileGridAdapter() {
        this(false);
        this.selectMode = false;
    }

    public void setItems(List<File> files) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // setItems runs again.
        items = new ArrayList<>(files);
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setGridMode(boolean grid) {
        list = !grid;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 means a row and 0 a cell, and onCreateViewHolder maps these back to layouts. The
        // notifyDataSetChanged in setGridMode makes the views rebind with the new type.
        return list ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_file_row : R.layout.item_file_cell;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final File file = items.get(position);
        holder.icon.setImageResource(file.isDirectory() ? R.drawable.icon_folder : R.drawable.icon_file);
        holder.name.setText(file.getName());
        holder.check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // contains compares with File.equals, so a mark follows the path. setItems does not clear
        // selected, so a reloaded list keeps the marks of files with the same paths.
        holder.check.setChecked(selected.contains(file));
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTapped(holder, file);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In select mode a file tap toggles its mark, while a folder tap still goes to
                // onItemClick. Outside select mode every tap goes there, together with the item's
                // current checked state.
                if (selectMode && !file.isDirectory()) {
                    checkTapped(holder, file);
                } else {
                    callback.onItemClick(file, selected.contains(file));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (selectMode) {
                    checkTapped(holder, file);
                    return true;
                }
                // The first long press enters select mode and checks the pressed item, adding it
                // only if it is absent so it is never listed twice. It then rebinds every item to
                // show the check boxes before telling the callback.
                selectMode = true;
                if (!selected.contains(file)) {
                    selected.add(file);
                }
                notifyDataSetChanged();
                callback.onItemLongClick(file);
                return true;
            }
        });
    }

    /** A check mark tapped: a file's is reported as a tap and a check, a folder's as a check alone. */
    public void checkTapped(Holder holder, File file) {
        boolean checked = toggle(holder, file);
        if (!file.isDirectory()) {
            callback.onItemClick(file, checked);
        }
        callback.onItemChecked(file, checked);
    }

    /** Flips the file's check mark, rebinds its item and answers the new state. */
    public boolean toggle(Holder holder, File file) {
        // remove reports whether the file was listed. A listed file is removed and comes out
        // unchecked; an unlisted one gives false, so checked is true and the file is added.
        boolean checked = !selected.remove(file);
        if (checked) {
            selected.add(file);
        }
        holder.check.setChecked(checked);
        // Rebinding reads selected again, which keeps the box in step with the list.
        notifyItemChanged(holder.getAdapterPosition());
        return checked;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public CheckBox check;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_file_icon);
            name = view.findViewById(R.id.tv_file_name);
            check = view.findViewById(R.id.cb_file_check);
        }
    }
}
