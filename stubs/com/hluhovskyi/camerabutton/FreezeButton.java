// Stand-in for the camera button library (com.hluhovskyi.camerabutton), which no package
// registry serves: a plain shutter button with the members the mirror screen calls.
package com.hluhovskyi.camerabutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round shutter button. A tap goes to the photo listener; startRecording and stopRecording start
 * and end a recording for the video listener. The colour of the inner circle tells the state:
 * white live, green 360, blue frozen, red recording.
 */
public class FreezeButton extends View {

    /** Photo listener: onClick() on a tap. */
    public interface OnPhotoEventListener {
        void onClick();
    }

    /** Video listener: onStart() when a recording starts, onFinish() when it ends. */
    public interface OnVideoEventListener {
        void onStart();

        void onCancel();

        void onFinish();
    }

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPhotoEventListener photoListener;
    private OnVideoEventListener videoListener;
    private int mode;
    private boolean frozen;
    private boolean recording;
    private boolean mode360;

    public FreezeButton(Context context) {
        this(context, null);
    }

    public FreezeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.WHITE);
    }

    public void setOnPhotoEventListener(OnPhotoEventListener listener) {
        photoListener = listener;
    }

    public void setOnVideoEventListener(OnVideoEventListener listener) {
        videoListener = listener;
    }

    /**
     * 0 is the live look, 1 the frozen or recording look (a smaller inner circle).
     */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /** Sets the frozen look. */
    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
        invalidate();
    }

    /** Starts a recording as a press would. */
    public void startRecording() {
        recording = true;
        invalidate();
        if (videoListener != null) {
            videoListener.onStart();
        }
    }

    /** Ends the recording. */
    public void stopRecording() {
        recording = false;
        invalidate();
        if (videoListener != null) {
            videoListener.onFinish();
        }
    }

    /** Toggles the 360 look. */
    public void toggle360Mode() {
        mode360 = !mode360;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any release counts as a tap, and holding never starts a recording here, unlike
        // CameraButton, where a long press records video.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (isEnabled() && photoListener != null) {
            photoListener.onClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = recording ? 0xFFE53935 : frozen ? 0xFF1E88E5 : mode360 ? 0xFF43A047 : Color.WHITE;
        fillPaint.setColor(color);
        int alpha = isEnabled() ? 255 : 128;
        fillPaint.setAlpha(alpha);
        ringPaint.setAlpha(alpha);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, ringPaint);
        canvas.drawCircle(cx, cy, radius * (mode == 1 ? 0.6f : 0.8f), fillPaint);
    }
}
