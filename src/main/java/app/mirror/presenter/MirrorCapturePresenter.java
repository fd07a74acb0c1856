/*
 * Runs a front-camera mirror screen. The camera opens once the camera permission is granted.
 * Swipes and pinches set exposure and zoom, a press or long press freezes a snapshot, and
 * recording writes each preview frame as a half-size JPEG. The result can be saved to external
 * storage or shared. A CameraState value (ACTIVE, FROZEN_STILL, RECORDING, FROZEN_VIDEO) decides
 * what the capture button, the back key and touches do. The camera callbacks and the touch
 * listener share gestureMode to detect when a gesture ends. startCamera, reached through onStart,
 * must run before any method that uses cameraView, and no method may be called after release.
 */
package app.mirror.presenter;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.hluhovskyi.camerabutton.FreezeButton;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.size.Size;
import com.renroza.mirror.R;
import com.renroza.mirror.mirror.views.CustomCameraView;

import androidx.core.view.GestureDetectorCompat;

import app.mirror.contract.CaptureController;
import app.mirror.contract.CaptureView;
import app.common.AnalyticsEvents;
import app.common.AppPreferences;
import app.common.ImageFileUtils;
import app.common.Logger;
import app.common.PermissionRequester;
import app.common.YuvToRgbConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MirrorCapturePresenter implements CaptureController {

    /**
     * Directory where saveFrame writes recorded frames, taken once at construction.
     */
    private final File mirrorDir;
    private CaptureView view;
    private FreezeButton freezeButton;
    private GestureDetectorCompat gestureDetector;

    private CustomCameraView cameraView;

    /**
     * Last value from onOrientationChanged; onPictureTaken rotates snapshots by its negative.
     */
    private int rotation;
    private float minExposure;
    private float maxExposure;
    /**
     * Width of the exposure correction range, used as the divisor when converting a correction
     * value to a percent.
     */
    private float exposureRange;
    private boolean zoomSupported;
    private boolean hasExposureRange;
    /**
     * Frames written in the current recording. The list is replaced at each onRecordingStart and
     * is null until the first recording, which onRecordingStopped treats as empty.
     */
    private List<File> recordedFiles;
    private boolean lightOn;
    /**
     * Set by the zoom or exposure callback while a gesture runs, and reset to NONE on the next
     * ACTION_UP once its end has been reported.
     */
    private GestureMode gestureMode = GestureMode.NONE;
    /**
     * Index of the next frame. It increases even when a frame fails to save, so file numbers can
     * skip.
     */
    private int frameCount;
    /**
     * Null until the first freeze or resume. Null counts as neither frozen nor recording, so it
     * behaves like ACTIVE.
     */
    private CameraState state;
    private boolean zoomHintShown;
    private boolean exposureHintShown;
    /**
     * Persisted flags, true once the gesture has been used, so each hint or analytics event
     * happens once across launches.
     */
    private boolean videoGestureLearned;

    /**
     * Exists only between onRecordingStart and onRecordingStopped, sized to the preview.
     */
    private YuvToRgbConverter frameConverter;

    /**
     * Loads the learned-gesture flags from AppPreferences and the frame directory; the camera
     * itself is not built until onStart.
     */
    public MirrorCapturePresenter(CaptureView view, FreezeButton freezeButton) {
        this.view = view;
        this.freezeButton = freezeButton;

        Activity activity = view.getActivity();
        gestureDetector = new GestureDetectorCompat(activity, new GestureListener());

        zoomHintShown = AppPreferences.isZoomGestureLearned(activity);
        exposureHintShown = AppPreferences.isExposureGestureLearned(activity);
        videoGestureLearned = AppPreferences.isVideoGestureLearned(activity);

        mirrorDir = ImageFileUtils.getStorageDirectory(view.getActivity());
    }

    /**
     * Removes all three gesture mappings so swipes and pinches stop changing zoom and exposure;
     * configureGestures restores them.
     */
    private void disableZoomGestures() {
        cameraView.clearGesture(Gesture.SCROLL_HORIZONTAL);
        cameraView.clearGesture(Gesture.SCROLL_VERTICAL);
        cameraView.clearGesture(Gesture.PINCH);
    }

    /**
     * An empty .nomedia marker tells the Android media scanner to skip the folder; a failure to
     * create it is only printed.
     */
    private void createNoMediaFile(File dir) {
        File noMedia = new File(dir, ".nomedia");
        try {
            noMedia.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Local time to the second, so two saves within the same second get the same name.
     */
    private String buildTimestampName() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return "mirror_" + fmt.format(new Date());
    }

    /**
     * Example: n 7, w 320, h 240, offset 270 gives mirror_270_240_320_007.jpg. From n 1000 the
     * padding wraps, so 1000 gives 000.
     */
    private String buildFileName(int n, int w, int h, int sensorOffset) {
        // Three-digit zero-padded frame index
        String imageNumber = ("" + (1000 + n)).substring(1);
        // Height is written before width in the name.
        return "mirror_" + sensorOffset + "_" + h + "_" + w + "_" + imageNumber + ".jpg";
    }

    /**
     * Always returns the fixed mirror.jpg path. For a frozen video, the view's current frame is
     * first passed to saveBitmapAsJpeg; for a still, onPictureTaken has already passed the rotated
     * snapshot there.
     */
    private File getFrozenFile() {
        if (state == CameraState.FROZEN_VIDEO) {
            ImageFileUtils.saveBitmapAsJpeg(view.getFrozenFrame(), view.getActivity());
        }
        File dir = ImageFileUtils.getStorageDirectory(view.getActivity());
        return new File(dir, "mirror.jpg");
    }

    /**
     * Builds and configures the camera view, attaches the listeners, and opens the camera last so
     * that onCameraOpened reaches the listener added here.
     */
    private void startCamera() {

        cameraView = new CustomCameraView(view.getActivity());

        cameraView.setAudio(Audio.OFF);
        cameraView.setSoundEffectsEnabled(false);
        cameraView.setPreview(Preview.GL_SURFACE);
        cameraView.setEngine(Engine.CAMERA1);
        cameraView.setFacing(Facing.FRONT);
        configureGestures();
        cameraView.setMode(Mode.PICTURE);

        cameraView.addCameraListener(new CameraListener() {

            @Override
            public void onCameraOpened(CameraOptions limits) {
                super.onCameraOpened(limits);
                minExposure = limits.getExposureCorrectionMinValue();
                maxExposure = limits.getExposureCorrectionMaxValue();
                exposureRange = maxExposure - minExposure;
                // A zero range means the device offers no exposure correction.
                hasExposureRange = exposureRange != 0;
                zoomSupported = limits.isZoomSupported();

                // When zoomSupported holds, zoom resets to 0; otherwise vertical scroll is passed to
                // clearGesture.
                if (zoomSupported) {
                    cameraView.setZoom(0f);
                } else {
                    cameraView.clearGesture(Gesture.SCROLL_VERTICAL);
                }
                // These removals last only until resumePreview calls configureGestures, which maps
                // all three gestures again.
                if (hasExposureRange) {
                    cameraView.setExposureCorrection(0f);
                } else {
                    cameraView.clearGesture(Gesture.SCROLL_HORIZONTAL);
                }
                // The view learns which controls exist before it is told the correction state
                // changed.
                view.updateCorrectionLimits(zoomSupported, hasExposureRange);
                view.onCorrectionUpdated();
            }

            @Override
            public void onExposureCorrectionChanged(float newValue, float[] bounds, PointF[] fingers) {
                super.onExposureCorrectionChanged(newValue, bounds, fingers);
                // Example: min -2, max 2, range 4, value 1 gives (3 * 100) / 4 = 75; the cast
                // truncates fractions.
                int percent = (int) ((newValue - minExposure) * 100f / exposureRange);
                view.onExposureChanged(percent);
                // Lets the touch listener know an exposure gesture is under way, so the next
                // ACTION_UP reports its end.
                gestureMode = GestureMode.EXPOSURE;
            }

            @Override
            public void onOrientationChanged(int value) {
                super.onOrientationChanged(value);
                rotation = value;
            }

            @Override
            public void onPictureTaken(PictureResult result) {
                super.onPictureTaken(result);
                Bitmap bitmap = BitmapFactory.decodeByteArray(result.getData(), 0, result.getData().length);
                // rotation holds the last value from onOrientationChanged, and the bitmap is turned by its negative,
                // so 90 gives -90 degrees.
                Bitmap rotated = rotateBitmap(bitmap, rotation);
                // The view gets the bitmap before it is written, and the write runs on the
                // callback's thread.
                view.onPhotoCaptured(rotated);
                ImageFileUtils.saveBitmapAsJpeg(rotated, view.getActivity());
            }

            @Override
            public void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {
                // The value is scaled by 100 and truncated, so 0.35 gives 35.
                view.onZoomChanged((int) (newValue * 100f));
                gestureMode = GestureMode.ZOOM;
            }
        });

        // On the ACTION_UP that ends a gesture, the end is reported. The first completed zoom or
        // exposure gesture is also persisted, logged and hinted, and the flag is set first so the
        // hint is not repeated.
        cameraView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP &&
                        gestureMode != GestureMode.NONE) {
                    if (gestureMode == GestureMode.ZOOM) {
                        view.onZoomGestureEnd();
                        if (!zoomHintShown) {
                            zoomHintShown = true;
                            AppPreferences.markZoomGestureLearned(view.getActivity());
                            AnalyticsEvents.logZoomGestureLearned(view.getActivity());
                            view.onZoomHintShown();
                        }
                    } else {
                        view.onExposureGestureEnd();
                        if (!exposureHintShown) {
                            exposureHintShown = true;
                            AppPreferences.markExposureGestureLearned(view.getActivity());
                            AnalyticsEvents.logExposureGestureLearned(view.getActivity());
                            view.onExposureHintShown();
                        }
                    }
                    gestureMode = GestureMode.NONE;
                }
                // While frozen, consume every touch so the camera gestures don't apply
                return isFrozen() || gestureDetector.onTouchEvent(event);
            }
        });

        // The view receives the camera view before it opens.
        view.setCameraView(cameraView);
        cameraView.open();
    }

    private boolean isFrozen() {
        return state == CameraState.FROZEN_STILL || state == CameraState.FROZEN_VIDEO;
    }

    private boolean isRecording() {
        return state == CameraState.RECORDING;
    }

    /**
     * Horizontal swipe sets exposure; vertical swipe and pinch set zoom. This runs at setup and on
     * every resumePreview.
     */
    private void configureGestures() {
        cameraView.mapGesture(Gesture.SCROLL_HORIZONTAL, GestureAction.EXPOSURE_CORRECTION);
        cameraView.mapGesture(Gesture.SCROLL_VERTICAL, GestureAction.ZOOM);
        cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
    }

    @Override
    public void release() {
        // After this, view, freezeButton and cameraView are null, so no other method may be
        // called.
        view = null;
        freezeButton = null;
        cameraView = null;
    }

    @Override
    public void onToggleCapture() {
        // While recording, the same button ends the recording through capture360; otherwise
        // it toggles between frozen and live.
        if (isRecording()) {
            capture360();
        } else {
            resumeOrFreeze();
        }
    }

    /**
     * The view shows the frozen state and gestures are removed first. The snapshot arrives later
     * through onPictureTaken, while state becomes FROZEN_STILL right away.
     */
    public void freezeStill() {
        view.onFrozenStill();
        disableZoomGestures();
        cameraView.takePictureSnapshot();
        state = CameraState.FROZEN_STILL;
        AnalyticsEvents.logFreezeUsed(view.getActivity());
    }

    @Override
    public void onRecordingStopped() {

        // Before either branch, so no frame reaches the converter released below.
        cameraView.clearFrameProcessors();
        // With no saved frames, it falls back to a still snapshot and tells the view nothing was
        // captured.
        if (recordedFiles == null || recordedFiles.size() < 1) {

            freezeStill();
            view.onCaptureEmpty();

        } else {

            // State is set on the calling thread, before the posted UI work runs.
            state = CameraState.FROZEN_VIDEO;

            Activity activity = view.getActivity();
            activity.runOnUiThread(() -> {
                // Example: a 1280x720 picture size gives width 360 and height 640. Nothing is
                // reported if the size is null.
                Size captureSize = cameraView.getPictureSize();
                if (captureSize != null) {
                    view.onVideoFramesReady(recordedFiles,
                            captureSize.getHeight() / 2,
                            captureSize.getWidth() / 2,
                            cameraView.getSensorOffset());
                }
            });

            int framesSaved = recordedFiles.size();
            // Counts as learned only above ten frames, so exactly ten does not count; the video
            // use is logged on every stop.
            if (!videoGestureLearned && framesSaved > 10) {
                videoGestureLearned = true;
                AppPreferences.markVideoGestureLearned(activity);
                AnalyticsEvents.logVideoGestureLearned(activity);
            }
            AnalyticsEvents.logVideoUsed(activity, framesSaved);
        }
        // Released after the processors are cleared, whichever branch ran.
        if (frameConverter != null) {
            frameConverter.release();
            frameConverter = null;
        }
    }

    @Override
    public void toggleLight() {
        if (lightOn) {
            view.onLightTurnedOff();
        } else {
            view.onLightTurnedOn();
            AnalyticsEvents.logLightUsed(view.getActivity());
        }
        lightOn = !lightOn;
    }

    /**
     * A null state counts as not frozen, so the first press freezes.
     */
    public void resumeOrFreeze() {
        if (isFrozen()) {
            resumePreview();
        } else {
            freezeStill();
        }
    }

    public void resumePreview() {
        // Binds again the gestures that freezeStill and onRecordingStart passed to clearGesture.
        configureGestures();
        view.onPreviewResumed();
        // Every freeze and recording ends here, which is why the gestures are remapped on each
        // call.
        state = CameraState.ACTIVE;
    }

    @Override
    public void capture360() {
        if (isRecording()) {
            freezeButton.stopRecording();
        } else if (isFrozen()) {
            resumePreview();
        } else {
            startVideoMode();
        }
    }

    /**
     * The bitmap is rotated by the negative of the angle, so 270 becomes -270, a quarter turn. For
     * 90 or 270 the output's width and height swap. Filtering is on.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.preRotate(-rotation);
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(),
                bitmap.getHeight(),
                matrix,
                true);
    }

    /**
     * Halves each side with truncation, so 641x480 becomes 320x240. It writes JPEG at quality 75
     * and closes the stream. Any exception is logged and returns null, which the frame processor
     * skips.
     */
    private File saveFrame(Bitmap bitmap, int n, int sensorOffset) {
        int w = (int) (0.5F * bitmap.getWidth());
        int h = (int) (0.5F * bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, false);
        File file = new File(mirrorDir, buildFileName(n, w, h, sensorOffset));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 75, stream);
        } catch (Exception e) {
            Logger.log(e.getMessage());
            return null;
        }
        return file;
    }

    @Override
    public void onSaveClicked() {

        PermissionRequester requester = PermissionRequester.newBuilder()
                .setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setRequestCode(1)
                .setMessage(R.string.storage_permission_dialog_text)
                .setCallback(new PermissionRequester.PermissionCallback() {

                    @Override
                    public void onGranted() {
                        new Thread() {
                            @Override
                            public void run() {
                                if (state == CameraState.FROZEN_VIDEO) {
                                    saveRecordingSession(() -> resumePreviewOnUi());
                                } else {
                                    saveToGallery(() -> resumePreviewOnUi());
                                }
                            }
                        }.start();
                    }

                    @Override
                    public void onDenied() {
                    }
                });

        requester.request(view.getActivity());
    }

    @Override
    public boolean onBackPressed() {
        if (isFrozen()) {
            resumePreview();
            return true;
        }
        if (isRecording()) {
            freezeButton.stopRecording();
            return true;
        }
        return false;
    }

    @Override
    public void onShareClicked() {
        Activity activity = view.getActivity();
        ImageFileUtils.shareImage(getFrozenFile(), activity);
        AnalyticsEvents.logShareUsed(activity);
    }

    /**
     * Moves mirror.jpg into a timestamped file in the Mirror folder under external storage, with a
     * copy as fallback. The callback runs only if one of them succeeds. The media scan and the
     * save log happen either way, and the mkdirs result is ignored.
     */
    private void saveToGallery(OnDoneCallback callback) {

        File external = Environment.getExternalStorageDirectory();
        String fileName = buildTimestampName() + ".jpg";
        Activity activity = view.getActivity();
        File frozenFile = getFrozenFile();
        File outputDir = new File(external + "/Acme/Mirror/");
        File outputFile = new File(outputDir, fileName);

        if (!outputDir.isDirectory()) {
            //noinspection ResultOfMethodCallIgnored
            outputDir.mkdirs();
        }

        if (frozenFile.renameTo(outputFile)) {
            callback.onDone();

        } else if (ImageFileUtils.copyFile(frozenFile, outputFile)) {
            callback.onDone();
        }

        ImageFileUtils.scanMediaFile(outputFile, activity);
        AnalyticsEvents.logSaveUsed(activity);
    }

    /**
     * Only a newly created timestamped folder gets a thumbnail, a .nomedia marker and all the
     * recorded frames. If the folder exists or cannot be made, nothing is moved and the callback
     * is skipped, but the save is still logged.
     */
    public void saveRecordingSession(OnDoneCallback callback) {
        File external = Environment.getExternalStorageDirectory();
        String folderName = buildTimestampName();
        File outputDir = new File(external + "/Acme/Mirror/" + folderName);
        if (!outputDir.isDirectory()) {
            if (outputDir.mkdirs()) {
                saveThumbnail(outputDir);
                createNoMediaFile(outputDir);
                for (File frame : recordedFiles) {
                    moveFile(frame, new File(outputDir, frame.getName()));
                }
                callback.onDone();
            }
        }

        AnalyticsEvents.logSaveUsed(view.getActivity());
    }

    /**
     * Copies rather than moves, so mirror.jpg stays for later share or save calls.
     */
    private void saveThumbnail(File destDir) {
        File frozenFile = getFrozenFile();
        File destFile = new File(destDir, "thumb.jpg");
        ImageFileUtils.copyFile(frozenFile, destFile);
    }

    /**
     * State is not changed here; it becomes RECORDING in onRecordingStart.
     */
    private void startVideoMode() {
        freezeButton.setMode(1);
        freezeButton.startRecording();
    }

    @Override
    public void onRecordingStart() {
        disableZoomGestures();
        view.onRecordingStarted();
        state = CameraState.RECORDING;

        recordedFiles = new ArrayList<>();
        frameCount = 0;
        Size previewSize = cameraView.getPreviewSize();
        if (previewSize != null) {
            frameConverter = new YuvToRgbConverter(view.getActivity(),
                    previewSize.getWidth(),
                    previewSize.getHeight());
            // Read once, so every frame of one recording carries the same offset in its name.
            final int sensorOffset = cameraView.getSensorOffset();
            cameraView.addFrameProcessor(new FrameProcessor() {
                @Override
                public void process(Frame frame) {
                    // Runs for each preview frame: converts YUV to a bitmap, saves it at half size
                    // and records the file.
                    byte[] data = frame.getData();
                    Bitmap bitmap = frameConverter.convert(data);
                    File file = saveFrame(bitmap, frameCount, sensorOffset);
                    // null when the frame could not be written.
                    if (file != null) recordedFiles.add(file);
                    frameCount++;
                }
            });
        } else {
            view.onCaptureEmpty();
            freezeStill();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {
        PermissionRequester requester = PermissionRequester.newBuilder()
                .setPermission(Manifest.permission.CAMERA)
                .setRequestCode(0)
                .setMessage(R.string.camera_permission_dialog_text)
                .setCallback(new PermissionRequester.PermissionCallback() {

                    @Override
                    public void onGranted() {
                        startCamera();
                    }

                    @Override
                    public void onDenied() {
                    }
                });
        requester.setRequired(true);
        requester.request(view.getActivity());
    }

    /**
     * Rename is tried first; on failure the file is copied and the source stays in place.
     */
    private void moveFile(File source, File dest) {
        boolean moved = source.renameTo(dest);
        if (!moved) {
            ImageFileUtils.copyFile(source, dest);
        }
    }

    /**
     * The view is told whether this was a frozen video before resumePreview overwrites state with
     * ACTIVE, so the order matters.
     */
    private void resumePreviewOnUi() {
        view.getActivity().runOnUiThread(() -> {
            view.setFrozenVideoMode(state == CameraState.FROZEN_VIDEO);
            resumePreview();
        });
    }

    /**
     * Invoked by the save methods only after a successful save.
     */
    private interface OnDoneCallback {
        void onDone();
    }

    private enum GestureMode {
        ZOOM,
        EXPOSURE,
        NONE
    }

    /**
     * ACTIVE and FROZEN_STILL switch both ways; RECORDING leads to FROZEN_VIDEO or FROZEN_STILL;
     * every frozen state returns to ACTIVE through resumePreview.
     */
    private enum CameraState {
        ACTIVE,
        FROZEN_STILL,
        RECORDING,
        FROZEN_VIDEO
    }

    /**
     * Fed only while not frozen: a double tap toggles the light and a long press freezes a still.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            toggleLight();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            freezeStill();
        }
    }
}
