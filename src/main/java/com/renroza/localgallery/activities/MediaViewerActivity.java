/*
 * A full-screen pager over a list of media items passed as parcelables, starting at a chosen
 * index, with share and delete buttons that act on the visible page. The activity and its adapter
 * share the list: a delete removes the file, then the list entry, then notifies the adapter, which
 * returns POSITION_NONE so each page is rebuilt from the updated list. Panorama items get a
 * panorama page, and sharing one sends the frame it is rendering; other items get a photo page and
 * are shared as the item. The list and the current page are saved when state is saved and are
 * preferred over the intent on recreation.
 */
package com.renroza.localgallery.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.renroza.localgallery.views.HackyViewPager;
import com.renroza.localgallery.views.ViewerPageTransformer;
import com.renroza.magicmirror.Mirror360View;

import app.media.gallery.MediaFileUtils;
import app.media.gallery.MediaItem;
import app.resource.ids.ViewIds;
import com.renroza.mirror.R;
import gallery.viewer.MediaFragment;
import gallery.viewer.PanoramaFragment;
import gallery.viewer.PhotoPageFragment;

import java.util.ArrayList;
import java.util.List;

public class MediaViewerActivity extends AppCompatActivity  {
    private HackyViewPager viewPager;
    private MediaPagerAdapter pagerAdapter;
    List<MediaItem> albumItems;
    private int position;

    /**
     * If the file delete fails, the list stays as it is and no message shows; the activity closes
     * whenever the list is empty.
     */
    private void deleteItem(final int positionInAlbum) {

        if (MediaFileUtils.deleteFile(albumItems.get(positionInAlbum).getFilePath())) {
            Snackbar.make(viewPager, getString(R.string.image_deleted), Snackbar.LENGTH_SHORT).show();

            //Remove item from list
            albumItems.remove(positionInAlbum);
            // Must follow the removal, because the adapter reads albumItems for getCount and
            // getItem, so the refreshed count is one lower.
            pagerAdapter.notifyDataSetChanged();
        }

        //If no items in album, close Activity
        if (albumItems.size() == 0) MediaViewerActivity.this.finish();
    }

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList of parcelable items; any
     * other List type fails the cast here.
     */
    public static Intent createIntent(final List<MediaItem> items, final int selectedPosition,
                                      final Context context) {
        Intent intent = new Intent(context, MediaViewerActivity.class);
        intent.putExtra("position", selectedPosition);
        intent.putParcelableArrayListExtra("albumItems", (ArrayList<? extends Parcelable>) items);
        return intent;
    }

    /**
     * Keeps the screen on and sets the window brightness to 1F, the maximum, for as long as this
     * window is shown.
     */
    private void setFullscreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = 1F;
        getWindow().setAttributes(layoutParams);
    }

    private void shareItem(final int positionInAlbum) {

        MediaItem item = albumItems.get(positionInAlbum);
        if (item.isPanorama()) {
            //Get current frame
            Mirror360View renderer = (Mirror360View) ((Fragment)
                    pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem())).getView();
            // instantiateItem hands back the page fragment already created for the current index,
            // so the frame comes from the renderer on screen; the cast relies on that page's view
            // being a Mirror360View.
            MediaFileUtils.shareFrame(renderer.getCurrentFrame(), this);
        } else {
            MediaFileUtils.shareMediaItem(item, this);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Full screen
        getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );

        // The flags above lay content out behind the hidden status bar, and this adds the window
        // flags on top.
        setFullscreen();

        setContentView(R.layout.activity_media_viewer);

        Intent intent = getIntent();
        if (intent != null) {
            // A saved state holds the list as it was left, without the items deleted here.
            Bundle extras = savedInstanceState != null ? savedInstanceState : intent.getExtras();
            if (extras != null) {
                // The adapter reads this list as soon as it is attached, so the caller must supply
                // "albumItems".
                albumItems = extras.getParcelableArrayList("albumItems");
                // getInt gives 0 when the key is missing, so the pager then opens on the first
                // item.
                position = extras.getInt("position");
            }
        }

        viewPager = findViewById(ViewIds.fullImgViewer);
        // Every page receives this same empty callback instance.
        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), new MediaFragment.Callback() {
        });
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter, so the pager has pages to move to; on recreation the index
        // comes from the saved state.
        viewPager.setCurrentItem(position);
        viewPager.setPageTransformer(true, new ViewerPageTransformer());

        findViewById(ViewIds.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                shareItem(viewPager.getCurrentItem());
            }
        });

        findViewById(ViewIds.delete_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The pager index equals the list index because getItem maps positions straight
                // into albumItems.
                deleteItem(viewPager.getCurrentItem());
            }
        });
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the list after any deletions, so a recreated viewer shows only the remaining
        // items.
        outState.putParcelableArrayList("albumItems", (ArrayList<? extends Parcelable>) albumItems);
        // Saves the page on screen rather than the starting position, so recreation returns to the
        // same item.
        outState.putInt("position", viewPager.getCurrentItem());
    }

    /**
     * Creates one fragment per list item on demand; FragmentStatePagerAdapter saves the state of
     * pages that move out of range and drops them, so long albums do not keep every fragment
     * alive.
     */
    private class MediaPagerAdapter extends FragmentStatePagerAdapter {
        private final MediaFragment.Callback listener;

        public MediaPagerAdapter(final FragmentManager fm, final MediaFragment.Callback listener) {
            super(fm);
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return albumItems.size();
        }

        @Override
        public Fragment getItem(final int positionInAlbum) {
            MediaItem item = albumItems.get(positionInAlbum);

            if (item.isPanorama()) {
                //Panoramic Image
                return PanoramaFragment.newInstance(item.getUri(), listener);
            } else {
                return PhotoPageFragment.newInstance(item.getUri(), 4, listener);
            }
        }

        @Override
        public int getItemPosition(final Object object) {
            // Pages are always recreated after a data change.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
