/*
 * Runs the contextual action bar over the gallery grid. start opens the mode, which inflates the
 * given menu and turns on the adapter's selection mode. Delete and share act on the adapter's
 * selected items. However the mode ends, onDestroyActionMode turns selection mode off and clears
 * the selection.
 */
package app.media.gallery;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ids.ViewIds;
import gallery.grid.GalleryAdapter;

/**
 * The action mode over the grid's selection: its menu deletes or shares the selected items, and
 * ending it clears the selection.
 */
public class ActionModeHelper implements ActionMode.Callback {
    private final AppCompatActivity activity;
    private final RecyclerView recyclerView;
    private final int menuRes;
    private ActionMode actionMode;

    public ActionModeHelper(AppCompatActivity activity, RecyclerView recyclerView, int menuRes) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.menuRes = menuRes;
    }

    private GalleryAdapter getAdapter() {
        // The RecyclerView must hold a GalleryAdapter, or this cast throws ClassCastException.
        return (GalleryAdapter) recyclerView.getAdapter();
    }

    public void start() {
        actionMode = activity.startSupportActionMode(this);
    }

    public boolean isActive() {
        // actionMode is set to null when the mode is destroyed, so this tells whether the bar is
        // showing.
        return actionMode != null;
    }

    public void updateCount(int count) {
        // The title shows the count as a plain number; the call is ignored while no mode is open.
        if (actionMode != null) actionMode.setTitle(String.valueOf(count));
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(menuRes, menu);
        getAdapter().setSelectionMode(true);
        // Rebinds every row, so the selectable hints show.
        getAdapter().notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returns false because the menu needs no change after it is created.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == ViewIds.delete) {
            getAdapter().deleteSelected(recyclerView);
            // Finishing the mode leads to onDestroyActionMode, which leaves selection mode.
            mode.finish();
            return true;
        }
        if (item.getItemId() == ViewIds.share) {
            MediaFileUtils.shareMediaItems(getAdapter().getSelectedItems(), activity);
            // Sharing keeps the mode open, so the same items can still be deleted afterwards.
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        getAdapter().setSelectionMode(false);
        getAdapter().clearSelection();
    }
}
