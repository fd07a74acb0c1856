/*
 * Drives a real CameraView in Robolectric tests by calling its callbacks directly. install
 * registers the shadow device before a screen starts. The constructor hooks the screen's
 * placeholder, so onChildViewAdded captures the CameraView and registers this listener, which sets
 * the opened flag. awaitOpen waits for that flag and then writes the sizes into the engine by
 * reflection. After that, picture, frame, orientation, zoom and exposure each dispatch one event
 * and run the main looper until its effects are done. Frames come from a one-slot pool whose
 * releases are counted.
 */
package com.otaliastudios.cameraview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.otaliastudios.cameraview.engine.CameraBaseEngine;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.size.Size;

import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.resource.ids.ViewIds;

/**
 * The mirror's front camera in tests. Robolectric's ShadowCamera is the device; what the engine
 * would deliver (pictures, preview frames, orientation, zoom and exposure changes) goes through
 * CameraView's own callbacks. The GL preview never starts here, so the preview and picture sizes
 * are set as the engine's bind would set them: 320x240, a size the device offers.
 */
public final class TestCamera extends CameraListener implements ViewGroup.OnHierarchyChangeListener {
    public CameraView view;
    private boolean opened;
    /**
     * Counts frames handed back to the pool; frame() waits on it to know that the processors have
     * finished with a frame.
     */
    private final AtomicInteger released = new AtomicInteger();
    /** One pooled frame, as the engine's; CameraView releases it once its processors are done. */
    private final ByteBufferFrameManager frames = new ByteBufferFrameManager(1, null) {
        @Override
        protected void onFrameDataReleased(byte[] data, boolean recycled) {
            super.onFrameDataReleased(data, recycled);
            released.incrementAndGet();
        }
    };

    /** A front camera (sensor at 270 degrees), with or without zoom. */
    public static void install(boolean zoom) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = 270;
        ShadowCamera.addCameraInfo(0, info);
        // Opens the shadow camera only to store the zoom parameters on it, then releases it; the
        // zoom-less test in MirrorActivityTest shows these are the parameters the engine later
        // reads for camera 0.
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        // Concatenation turns the flag into the string "true" or "false", the form the parameter
        // takes.
        parameters.set("zoom-supported", "" + zoom);
        parameters.set("max-zoom", 10);
        camera.setParameters(parameters);
        camera.release();
        // Registers a low-quality profile for camera 0 whose frame size is 320x240, matching the
        // sizes awaitOpen writes.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(0, 0, 0, 0, 0, 0, 0, 0, 320, 240, 0, 0));
    }

    /** Watches a created mirror screen for the camera view that its presenter adds. */
    public TestCamera(Activity activity) {
        ((ViewGroup) activity.findViewById(ViewIds.mirror_view_placeholder)).setOnHierarchyChangeListener(this);
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Casts any added child, so the placeholder must only ever receive the camera view; a
        // later add replaces view.
        view = (CameraView) child;
        view.addCameraListener(this);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }

    /** Listeners run in order, so the app's own have seen the opening once this one has. */
    @Override
    public void onCameraOpened(CameraOptions options) {
        opened = true;
    }

    /** Waits until the engine has opened the camera. */
    public void awaitOpen() throws Exception {
        // Sizes are written only after the opening, so the engine and the frame pool agree on
        // 320x240 before any frame or picture is dispatched.
        await(() -> opened);
        CameraBaseEngine engine = (CameraBaseEngine) field(CameraView.class, "mCameraEngine").get(view);
        Size size = new Size(320, 240);
        field(CameraBaseEngine.class, "mPreviewStreamSize").set(engine, size);
        field(CameraBaseEngine.class, "mCaptureSize").set(engine, size);
        // Prepares the pool for NV21 frames of that size, with the engine's current angles
        // attached to each frame.
        frames.setUp(ImageFormat.NV21, size, engine.getAngles());
    }

    public void picture(byte[] jpeg) {
        // A bare result holding only the JPEG bytes, which the app's picture callback receives as
        // if the engine had taken it.
        PictureResult.Stub stub = new PictureResult.Stub();
        stub.data = jpeg;
        view.mCameraCallbacks.dispatchOnPictureTaken(stub);
        idle();
    }

    /** One NV21 preview frame; returns once the frame processors have run and it is released. */
    public void frame(byte[] nv21) throws InterruptedException {
        // The target is taken before dispatch, one more than now, so a release that happens during
        // dispatch still counts.
        int done = released.get() + 1;
        view.mCameraCallbacks.dispatchFrame(frames.getFrame(nv21, System.currentTimeMillis()));
        await(() -> released.get() >= done);
    }

    public void orientation(int degrees) {
        view.mCameraCallbacks.onDeviceOrientationChanged(degrees);
        idle();
    }

    public void zoom(float value) {
        view.mCameraCallbacks.dispatchOnZoomChanged(value, null);
        idle();
    }

    public void exposure(float value) {
        view.mCameraCallbacks.dispatchOnExposureCorrectionChanged(value, new float[]{-3, 3}, null);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after 5 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Idles before each check so posted work can make the condition true, sleeps 1 ms between
        // checks so background threads can progress, and gives up once 5000 ms have passed.
        for (long end = System.currentTimeMillis() + 5000; ; Thread.sleep(1)) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        }
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
