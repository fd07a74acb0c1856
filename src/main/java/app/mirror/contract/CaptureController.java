/*
 * Groups the mirror screen's calls by concern: lifecycle with onStart, onPause and release;
 * capture and recording; the light; 360 capture; and saving or sharing the result.
 */
package app.mirror.contract;

/**
 * Capture logic driven by the mirror screen, implemented by MirrorCapturePresenter.
 */
public interface CaptureController {

    /**
     * No other method may run after this.
     */
    void release();

    void onToggleCapture();

    void onRecordingStopped();

    void toggleLight();

    void capture360();

    void onSaveClicked();

    /**
     * Returns true when the back press was used to leave a frozen or recording state.
     */
    boolean onBackPressed();

    void onShareClicked();

    void onRecordingStart();

    void onPause();

    /**
     * Asks for the camera permission and opens the camera once it is granted.
     */
    void onStart();
}
