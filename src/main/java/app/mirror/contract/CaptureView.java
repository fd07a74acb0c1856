/*
 * Lets the presenter drive the capture screen: the presenter reads the activity and the frozen
 * frame from the view, hands over the camera view it builds, and reports zoom, exposure, light,
 * freeze and recording changes back to it.
 */
package app.mirror.contract;

import android.app.Activity;
import android.graphics.Bitmap;

import com.otaliastudios.cameraview.CameraView;

import java.io.File;
import java.util.List;

public interface CaptureView {

    Activity getActivity();

    void setCameraView(CameraView cameraView);

    void onPreviewResumed();

    void onZoomGestureEnd();

    void onExposureGestureEnd();

    void onExposureHintShown();

    void onRecordingStarted();

    /**
     * The presenter passes the picture size halved, with the halved height in the width slot and
     * the halved width in the height slot.
     */
    void onVideoFramesReady(List<File> files, int width, int height, float sensorOffset);

    void onCaptureEmpty();

    void onFrozenStill();

    void onZoomChanged(int currentPercent);

    void onExposureChanged(int currentPercent);

    void onCorrectionUpdated();

    void onPhotoCaptured(Bitmap bitmap);

    void updateCorrectionLimits(boolean zoomSupported, boolean hasExposureRange);

    void setFrozenVideoMode(boolean isVideoMode);

    void onLightTurnedOn();

    void onLightTurnedOff();

    void onZoomHintShown();

    Bitmap getFrozenFrame();
}
