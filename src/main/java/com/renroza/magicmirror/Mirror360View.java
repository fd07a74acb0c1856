/*
 * Plays or scrubs a list of JPEG frame files inside a view. Frames are decoded on demand by index
 * into a memory-bounded cache, and currentIndex selects the one shown. The index advances by the
 * self-rescheduling nextFrame runnable once play is called, or by horizontal drags before then.
 * Every draw reads the frame's sensor offset from its file name and builds a matrix that turns,
 * mirrors and centre-crops the frame to the view.
 */
package com.renroza.magicmirror;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the frames of a 360 capture: played in a loop, or turned through by a horizontal drag.
 * Frames are stored as the camera gave them, named mirror_<sensorOffset>_<h>_<w>_<NNN>.jpg, so
 * each is drawn turned by the offset in its name and mirrored, as the front camera's preview
 * shows it.
 */
public class Mirror360View extends View {

    /** Drag distance, in dp, that moves one frame on. */
    private static final float DRAG_DP_PER_FRAME = 8f;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    /** Decoded frames by index, bounded by bytes to an eighth of the heap. */
    private final LruCache<Integer, Bitmap> cache =
            new LruCache<Integer, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(Integer key, Bitmap value) {
                    // Sizes are counted in bytes, the same unit as the limit taken from the heap
                    // maximum.
                    return value.getByteCount();
                }
            };

    private List<File> frames = new ArrayList<>();
    private volatile int currentIndex;
    /**
     * Set by play and never cleared, so after play the view ignores drags for good.
     */
    private boolean playing;
    private long frameDelay;
    private float dragStartX;
    private int dragStartIndex;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            // With no frames the runnable only reschedules itself. Otherwise the index wraps from
            // the last frame back to 0.
            if (!frames.isEmpty()) {
                currentIndex = (currentIndex + 1) % frames.size();
                invalidate();
            }
            postDelayed(this, frameDelay);
        }
    };

    public Mirror360View(Context context) {
        super(context);
    }

    public Mirror360View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadFromFiles(List<File> files) {
        // A copy, so later changes to the caller's list don't reach the frames on screen.
        frames = new ArrayList<>(files);
        // Indices now refer to the new files, so bitmaps cached under them must be dropped.
        cache.evictAll();
        currentIndex = 0;
        invalidate();
    }

    /**
     * Loads a saved 360 folder: its frames in name order, leaving out thumb.jpg and .nomedia.
     */
    public void loadFromDirectory(String path) {
        List<File> files = new ArrayList<>();
        File[] all = new File(path).listFiles();
        if (all != null) {
            // Files sort by path, so the zero-padded NNN keeps capture order, for example 007
            // before 010.
            Arrays.sort(all);
            for (File file : all) {
                String name = file.getName();
                if (!name.equals("thumb.jpg") && !name.equals(".nomedia")) {
                    files.add(file);
                }
            }
        }
        loadFromFiles(files);
    }

    /**
     * Loops the frames at fps frames per second until the view is detached.
     */
    public void play(int fps) {
        playing = true;
        // The delay is an integer, so 12 fps gives 83 ms. fps must be above zero, or the division
        // throws ArithmeticException.
        frameDelay = 1000L / fps;
        // Removing first keeps repeated calls from running two loops at double speed.
        removeCallbacks(nextFrame);
        postDelayed(nextFrame, frameDelay);
    }

    /**
     * The frame on screen, turned and mirrored as displayed; null when there are no frames.
     */
    public Bitmap getCurrentFrame() {
        // Read once, so the bitmap and its offset come from the same frame even if the index moves
        // in the meantime.
        int index = currentIndex;
        Bitmap bitmap = frameAt(index);
        if (bitmap == null) {
            return null;
        }
        Matrix turn = new Matrix();
        turn.setRotate(sensorOffset(index));
        // Turns and then mirrors, as onDraw does but without scaling. A new bitmap is made on
        // every call.
        turn.postScale(-1f, 1f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), turn, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(nextFrame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int index = currentIndex;
        Bitmap bitmap = frameAt(index);
        if (bitmap == null) {
            return;
        }
        int offset = sensorOffset(index);
        // At 90 or 270 the frame lies on its side, so its width and height swap on screen.
        boolean sideways = offset % 180 != 0;
        float turnedWidth = sideways ? bitmap.getHeight() : bitmap.getWidth();
        float turnedHeight = sideways ? bitmap.getWidth() : bitmap.getHeight();
        // Centre crop: the larger of the two ratios fills the view.
        float scale = Math.max(getWidth() / turnedWidth, getHeight() / turnedHeight);
        // The steps run in order: centre the bitmap on the origin, turn it, mirror and scale it,
        // then move it to the view's centre. For example, a 320x240 frame at 270 turns to 240x320.
        // In a 1080x1920 view the scale is max(4.5, 6) = 6, giving 1440x1920 with 180 px cut off
        // each side.
        matrix.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(offset);
        matrix.postScale(-scale, scale);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * Until play is called, a horizontal drag turns through the frames.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (playing || frames.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the viewer's ViewPager from taking the drag as a page swipe.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragStartX = event.getX();
                dragStartIndex = currentIndex;
                return true;
            case MotionEvent.ACTION_MOVE:
                float pxPerFrame = DRAG_DP_PER_FRAME * getResources().getDisplayMetrics().density;
                // The cast truncates toward zero, and a drag to the right moves forward. At
                // density 2.625 one frame is 21 px, so a 50 px drag right moves 2 frames.
                int step = (int) ((event.getX() - dragStartX) / pxPerFrame);
                int size = frames.size();
                // Java's % keeps the sign, so adding size and taking % again wraps negatives. For
                // example, start 1, step -3 and 10 frames give (-2 + 10) % 10 = 8.
                int index = ((dragStartIndex + step) % size + size) % size;
                if (index != currentIndex) {
                    currentIndex = index;
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    private Bitmap frameAt(int index) {
        // Covers an empty list, where index 0 has no frame.
        if (index >= frames.size()) {
            return null;
        }
        Bitmap bitmap = cache.get(index);
        if (bitmap == null) {
            // Decoded at full size; the bitmap stays cached until the size limit evicts it or new
            // frames are loaded.
            bitmap = BitmapFactory.decodeFile(frames.get(index).getPath());
            // Null when the file is gone, e.g. moved away while saving.
            if (bitmap != null) {
                cache.put(index, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * The offset is the second part of the name, e.g. 270 in mirror_270_240_320_007.jpg.
     */
    private int sensorOffset(int index) {
        // Parsed on every draw; a name without a numeric second part throws.
        return Integer.parseInt(frames.get(index).getName().split("_")[1]);
    }
}
