/*
 * Filters the file picker's list as the search text changes. Only afterTextChanged does any work:
 * it rebuilds the list from activity.files each time, so deleting characters widens the result
 * again.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.calmevan.hidefile.activities.file.FileSelectedActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picker's files whose name contains the typed text, all of them when it is empty.
 */
public class SearchTextWatcher implements TextWatcher {
    public final FileSelectedActivity activity;

    public SearchTextWatcher(FileSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        List<File> found = new ArrayList<>();
        for (File file : activity.files) {
            // Case-sensitive substring test. An empty text is contained in every name, so an empty
            // field keeps all files. For example, "rep" keeps report.pdf and drops notes.txt, and
            // "Rep" drops both.
            if (file.getName().contains(text)) {
                found.add(file);
            }
        }
        // Always a new list, so activity.files itself is never narrowed.
        activity.adapter.setItems(found);
    }
}
