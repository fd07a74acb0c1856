package com.renroza.mirror.mirror.views;

import android.content.Context;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.engine.CameraEngine;
import com.otaliastudios.cameraview.engine.offset.Axis;
import com.otaliastudios.cameraview.engine.offset.Reference;
import com.otaliastudios.cameraview.size.Size;

/**
 * Only a Context constructor exists, so layout XML cannot inflate this view.
 */
public class CustomCameraView extends CameraView {

    /**
     * Set from the CameraView constructor through instantiateCameraEngine, so it has no
     * initializer.
     */
    private CameraEngine engine;

    public CustomCameraView(Context context) {
        super(context);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected CameraEngine instantiateCameraEngine(Engine engine, CameraEngine.Callback callback) {
        this.engine = super.instantiateCameraEngine(engine, callback);
        return this.engine;
    }

    /**
     * Preview frame size as the sensor gives it; null before the camera opens.
     */
    public Size getPreviewSize() {
        return engine.getPreviewStreamSize(Reference.SENSOR);
    }

    /**
     * Degrees between the sensor and the view.
     */
    public int getSensorOffset() {
        return engine.getAngles().offset(Reference.SENSOR, Reference.VIEW, Axis.ABSOLUTE);
    }
}
