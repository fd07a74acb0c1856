/*
 * Binds a list of MediaItem objects to thumbnail cells in a RecyclerView and keeps a list of
 * selected adapter positions that drives each cell's selection overlays. setItems replaces the
 * data, while setSelected and toggleSelection edit the selection, redraw the affected cell and
 * report the new count through ItemListener. Clicks and long presses on a cell go back out through
 * the same listener from MediaViewHolder. deleteSelected and openViewer act on the current items
 * and selection.
 */
package gallery.grid;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.renroza.localgallery.activities.MediaViewerActivity;

import app.selection.drag.Selectable;
import app.resource.ids.ViewIds;
import app.media.gallery.MediaFileUtils;
import app.media.gallery.MediaItem;
import com.renroza.mirror.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MediaViewHolder>
    implements Selectable {

  private final Activity activity;
  private final ItemListener listener;
  /**
   * Replaced by setItems, which keeps the caller's list rather than copying it, so deleteSelected
   * removes entries from that same list.
   */
  private List<MediaItem> items = new ArrayList<>();
  private boolean selectionMode;
  /**
   * Positions in the order they were selected. setSelected keeps each one at most once, and
   * deleteSelected re-sorts them in descending order.
   */
  private List<Integer> selectedPositions = new ArrayList<>();

  public GalleryAdapter(Activity activity, ItemListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  /**
   * Reports the list size after each change, so the listener gets the total count rather than the
   * change.
   */
  private void notifySelectionChanged() {
    if (listener != null) listener.onSelectionCountChanged(selectedPositions.size());
  }

  public void deleteSelected(View containerView) {
    int deletedFilesCount = 0;
    // Descending order makes the removal loop below take out higher indices first, so lower ones
    // still point at the same item. With selection [2, 5], removing 5 and then 2 hits both
    // intended rows, while removing 2 first would shift the old 5 down to 4.
    Collections.sort(selectedPositions, Collections.reverseOrder());
    for (int index : selectedPositions) {
      File file = items.get(index).getFile();
      String path = file.getAbsolutePath();
      if (MediaFileUtils.isDeletable(file)) {
        MediaFileUtils.deleteFile(path, activity.getApplicationContext());
        deletedFilesCount++;
      }
    }

    for (int index : selectedPositions) {
      // index is an int here, so this calls List.remove(int) and removes by position.
      items.remove(index);
      notifyItemRemoved(index);
    }

    // The count includes only files that passed isDeletable, and the snackbar appears only when at
    // least one was deleted.
    if (deletedFilesCount > 0) {
      String message = activity.getString(R.string.deleted_files, deletedFilesCount);
      Snackbar.make(containerView, message, Snackbar.LENGTH_SHORT).show();
    }
  }

  @Override
  public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item, parent, false);
    return new MediaViewHolder(view, listener);
  }

  public List<MediaItem> getSelectedItems() {
    // Looks each selected position up in the current list, so the result follows selection order.
    List<MediaItem> selectedItems = new ArrayList<>(selectedPositions.size());
    for (int i = 0; i < selectedPositions.size(); i++) {
      selectedItems.add(items.get(selectedPositions.get(i)));
    }
    return selectedItems;
  }

  public void openViewer(int index) {
    Intent mediaViewer = MediaViewerActivity.createIntent(items, index, activity);
    activity.startActivity(mediaViewer);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public boolean isSelectable(int adapterPosition) {
    return true;
  }

  public void setSelectionMode(boolean selectionMode) {
    this.selectionMode = selectionMode;
  }

  public void toggleSelection(int adapterPosition) {
    setSelected(adapterPosition, !isSelected(adapterPosition));
  }

  public void setItems(List<MediaItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public void setSelected(int adapterPosition, boolean selected) {
    // A position that is already selected is not added again, so the list holds no duplicates and
    // no redraw happens. Deselecting always redraws and notifies, even when the position was not
    // selected.
    if (selected && !isSelected(adapterPosition)) {
      selectedPositions.add(adapterPosition);
      notifyItemChanged(adapterPosition);
      notifySelectionChanged();
    } else if (!selected) {
      // Boxing forces List.remove(Object), which removes the position by value. For [7, 3],
      // remove(3) with an int would throw, because index 3 does not exist.
      selectedPositions.remove(Integer.valueOf(adapterPosition));
      notifyItemChanged(adapterPosition);
      notifySelectionChanged();
    }
  }

  @Override
  public boolean isSelected(int adapterPosition) {
    return selectedPositions.contains(adapterPosition);
  }

  public void clearSelection() {
    // Every visible cell may show a selected state, so the whole set is redrawn.
    selectedPositions.clear();
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(MediaViewHolder holder, final int position) {
    final MediaItem item = items.get(position);
    RequestOptions options = new RequestOptions().centerCrop();
    Glide.with(holder.thumbnail.getContext())
        .load(item.getPath())
        .apply(options)
        .into(holder.thumbnail);

    if (item.isVideo()) {
      holder.videoIndicator.setVisibility(View.VISIBLE);
    } else {
      holder.videoIndicator.setVisibility(View.INVISIBLE);
    }

    // A recycled holder can carry an old scale, so the unselected branch resets it at once, while
    // a selected cell animates down to 80%.
    if (isSelected(position)) {
      holder.thumbnail.animate().scaleX(0.8f).scaleY(0.8f);
      holder.selectedIndicator.setVisibility(View.VISIBLE);
    } else {
      holder.thumbnail.setScaleX(1f);
      holder.thumbnail.setScaleY(1f);
      holder.selectedIndicator.setVisibility(View.GONE);
    }

    // The selectable marker fades in only on unselected cells while selection mode is on. Selected
    // cells show selectedIndicator instead.
    if (selectionMode && !isSelected(position)) {
      holder.selectableIndicator.animate().alpha(1);
    } else {
      holder.selectableIndicator.animate().alpha(0);
    }
  }

  /**
   * The Adapter's ViewHolder class
   */
  public static class MediaViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener, View.OnLongClickListener {

    final ImageView thumbnail;
    final View selectableIndicator;
    final View videoIndicator;
    final View selectedIndicator;
    private final ItemListener listener;

    MediaViewHolder(View v, ItemListener listener) {
      super(v);
      this.listener = listener;
      this.thumbnail = v.findViewById(ViewIds.mediaThumbnail);
      this.selectableIndicator = v.findViewById(ViewIds.selectable_indicator);
      this.videoIndicator = v.findViewById(ViewIds.videoIndicator);
      this.selectedIndicator = v.findViewById(ViewIds.selected_indicator);
      itemView.setOnClickListener(this);
      itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // The position is read at click time, so it reflects moves that happened after binding.
      if (listener != null) listener.onItemClick(getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
      if (listener != null) listener.onItemLongPress(getAdapterPosition());
      // Returning true consumes the long press, so no click follows it.
      return true;
    }
  }

  /**
   * Callback for item click events
   */
  public interface ItemListener {

    /**
     * Callback to notify when an item has been clicked
     *
     * @param position the item's position in the adapter
     */
    void onItemClick(int position);

    /**
     * Callback to notify when an item has been long pressed
     *
     * @param position the item's position in the adapter
     */
    void onItemLongPress(int position);

    void onSelectionCountChanged(int selectionCount);
  }
}
