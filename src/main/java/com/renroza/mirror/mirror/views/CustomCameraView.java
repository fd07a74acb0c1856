package com.renroza.mirror.mirror.views;

import android.content.Context;

import com.otaliastudios.cameraview.CameraView;

/**
 * Only a Context constructor exists, so layout XML cannot inflate this view.
 */
public class CustomCameraView extends CameraView {

    public CustomCameraView(Context context) {
        super(context);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
