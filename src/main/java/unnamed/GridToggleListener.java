/*
 * Click handler that switches the file activity's RecyclerView between a three-column grid and a
 * one-item-per-row list. Each click clears the search text and builds a fresh FileGridAdapter for
 * the target mode, with the activity as its callback. It copies the activity's current selection
 * into that adapter, reloads the full files list and changes the toggle button's background. Only
 * then does it flip listMode. The activity's listMode, adapter, selectedFiles and files fields are
 * the state shared between this listener and the activity.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmevan.hidefile.R;
import com.calmevan.hidefile.activities.file.FileSelectedActivity;

import java.io.File;
import java.util.List;

public class GridToggleListener implements View.OnClickListener {
    public final FileSelectedActivity activity;

    public GridToggleListener(FileSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The new adapter is filled from activity.files, not from a search result, so the search
        // box is emptied to match.
        activity.searchText.setText("");
        // listMode true means the list layout is showing. This branch switches to a three-column
        // grid and sets listMode to false.
        if (activity.listMode) {
            activity.adapter = new FileGridAdapter(false);
            activity.adapter.callback = activity;
            activity.recyclerView.setAdapter(activity.adapter);
            activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
            activity.recyclerView.setHasFixedSize(true);
            FileGridAdapter adapter = activity.adapter;
            List<File> selectedFiles = activity.selectedFiles;
            // When selectedFiles is null, nothing is copied into the new adapter's selection.
            if (selectedFiles != null) {
                adapter.selected.clear();
                adapter.selected.addAll(selectedFiles);
                adapter.notifyDataSetChanged();
            }
            // Items are set after the selection is copied, so the first bind of the new items
            // already sees the selected files.
            activity.adapter.setItems(activity.files);
            activity.gridButton.setBackgroundResource(R.drawable.icon_line);
            // listMode changes last, after the new adapter is in place, so the next click takes
            // the other branch.
            activity.listMode = false;
            return;
        }
        // List branch. It mirrors the grid branch with one item per row and sets listMode to true.
        activity.adapter = new FileGridAdapter(true);
        activity.adapter.callback = activity;
        activity.recyclerView.setAdapter(activity.adapter);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        activity.recyclerView.setHasFixedSize(true);
        FileGridAdapter adapter = activity.adapter;
        List<File> selectedFiles = activity.selectedFiles;
        if (selectedFiles != null) {
            adapter.selected.clear();
            adapter.selected.addAll(selectedFiles);
            adapter.notifyDataSetChanged();
        }
        activity.adapter.setItems(activity.files);
        activity.gridButton.setBackgroundResource(R.drawable.icon_grid);
        activity.listMode = true;
    }
}
