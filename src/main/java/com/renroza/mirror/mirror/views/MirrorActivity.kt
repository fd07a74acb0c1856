/*
 * Full-screen mirror camera screen that acts as the view for a capture presenter. It forwards
 * button taps, volume keys, drawer choices and lifecycle events to the presenter, and the
 * presenter calls back through the CaptureView methods to switch the UI between live preview,
 * recording, a frozen still and a multi-frame preview. The presenter is created first in onCreate
 * because every listener wired afterwards calls it. Beyond view visibilities, a few fields hold
 * shared state: the 360 flag picks which capture a tap starts, a pending menu id defers drawer
 * actions until the drawer has closed, and a pending-banner flag lets the banner load only after
 * ads are allowed and a correction update follows. The camera view arrives later through
 * setCameraView and is then opened, closed and destroyed along with the activity lifecycle.
 */
package com.renroza.mirror.mirror.views

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout

import com.github.chrisbanes.photoview.PhotoView
import com.github.zagum.switchicon.SwitchIconView
import com.google.android.material.navigation.NavigationView
import com.hluhovskyi.camerabutton.FreezeButton
import com.otaliastudios.cameraview.CameraView
import com.renroza.ads.AdaptiveBanner
import com.renroza.ads.InterstitialAds
import com.renroza.localgallery.activities.GalleryActivity
import com.renroza.magicmirror.Mirror360View
import com.renroza.mirror.R
import com.renroza.mirror.mirror.ui.CustomProgressBar
import com.renroza.mirror.mirror.ui.GesturesHint
import com.renroza.mirror.mirror.ui.VerticalProgressBar
import com.renroza.rateonexit.RateOnExitActivity
import com.renroza.rateonexit.RateOnExitPrefs

import app.core.base.BaseActivity
import app.resource.ids.ViewIds
import app.core.mirror.dialog.PrivacyDialog
import app.mirror.contract.CaptureController
import app.mirror.contract.CaptureView
import app.mirror.presenter.MirrorCapturePresenter
import app.common.AppPreferences
import app.common.PermissionRequester
import app.common.SystemUtils
import app.common.ViewAnimUtils

import java.io.File

/**
 * Also serves as its own drawer listener, registered in setupDrawer, so that a finished drawer
 * close can run the menu action chosen inside it.
 */
class MirrorActivity :
    BaseActivity(),
    CaptureView,
    DrawerLayout.DrawerListener {
    /**
     * Assigned at the start of onCreate, before any listener that uses it is attached; touching it
     * earlier throws because it is lateinit.
     */
    private lateinit var presenter: CaptureController
    /**
     * Stays null until the presenter supplies a view through setCameraView; onResume uses that
     * null to decide whether to start the presenter.
     */
    private var cameraView: CameraView? = null
    /**
     * Read once in onCreate from the first-run preference, so marking the first run as done later
     * does not change it for this session.
     */
    private var showGestureHint = false
    /**
     * Decides whether a shutter tap starts a 360 capture or a plain capture toggle; it must flip
     * together with the button's own 360 mode.
     */
    private var mode360Enabled = false
    /**
     * Menu id chosen in the drawer and waiting for the drawer to close; -1 means no action is
     * pending.
     */
    private var pendingMenuItemId = -1
    /**
     * Set by onAdsAllowed and consumed by the next onCorrectionUpdated, so the banner is requested
     * at most once per allowance.
     */
    private var bannerPending = false

    /**
     * The presenter is built before the setup calls because their click listeners call it, and the
     * first-run flag is read before setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mirror)
        presenter = MirrorCapturePresenter(this, findViewById<FreezeButton>(ViewIds.camera_button))
        hideSystemBars()
        keepScreenOnFullBright()
        showGestureHint = AppPreferences.isFirstRun(this)

        setupCameraButtons()
        setupButtonListeners()
        setupDrawer()
    }

    private fun setupCameraButtons() {
        // A tap starts a 360 capture while 360 mode is on and otherwise toggles between live and
        // frozen capture; the volume keys reach the same two presenter calls.
        findViewById<FreezeButton>(ViewIds.camera_button).setOnPhotoEventListener(object : FreezeButton.OnPhotoEventListener {
            override fun onClick() {
                if (mode360Enabled) {
                    presenter.capture360()
                } else {
                    presenter.onToggleCapture()
                }
            }
        })

        // Holding the button records video: start and finish map to the presenter's recording
        // calls, while a cancelled hold sends nothing.
        findViewById<FreezeButton>(ViewIds.camera_button).setOnVideoEventListener(object : FreezeButton.OnVideoEventListener {
            override fun onStart() {
                presenter.onRecordingStart()
            }

            override fun onCancel() {}

            override fun onFinish() {
                presenter.onRecordingStopped()
            }
        })
    }

    /**
     * Low-profile mode only dims the system bars; they stay on screen.
     */
    private fun hideSystemBars() {
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
    }

    /**
     * Keeps the display awake and sets this window's brightness to the maximum of 1.0, overriding
     * the system brightness only while this window is shown.
     */
    private fun keepScreenOnFullBright() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val params = window.attributes
        params.screenBrightness = 1.0f
        window.attributes = params
    }

    private fun setupButtonListeners() {
        findViewById<SwitchIconView>(ViewIds.light_button).setOnClickListener {
            presenter.toggleLight()
        }

        findViewById<ImageButton>(ViewIds.share_button).setOnClickListener {
            presenter.onShareClicked()
        }

        // The save button is swapped for a spinner right away, before the presenter finishes;
        // onPreviewResumed hides the spinner again.
        findViewById<ImageButton>(ViewIds.save_button).setOnClickListener {
            presenter.onSaveClicked()
            findViewById<ImageButton>(ViewIds.save_button).visibility = View.GONE
            findViewById<ProgressBar>(ViewIds.save_progress).visibility = View.VISIBLE
        }

        // Flips the local flag, the switch icon and the shutter button's 360 mode together, so all
        // three stay in step on every tap.
        findViewById<SwitchIconView>(ViewIds.mode360Button).setOnClickListener {
            mode360Enabled = !mode360Enabled
            findViewById<SwitchIconView>(ViewIds.mode360Button).setIconEnabled(mode360Enabled, true)
            findViewById<FreezeButton>(ViewIds.camera_button).toggle360Mode()
        }

        findViewById<ImageButton>(ViewIds.drawer_button).setOnClickListener {
            findViewById<DrawerLayout>(ViewIds.drawer).openDrawer(Gravity.START)
        }
    }

    private fun setupDrawer() {
        findViewById<DrawerLayout>(ViewIds.drawer).addDrawerListener(this)
        // Selection only records the item and starts closing the drawer; the action itself runs in
        // onDrawerClosed.
        findViewById<NavigationView>(ViewIds.navigation).setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                findViewById<DrawerLayout>(ViewIds.drawer).closeDrawer(Gravity.START)
                pendingMenuItemId = item.itemId
                return true
            }
        })

        val appVersionTextView = findViewById<TextView>(ViewIds.appVersionTextView)
        appVersionTextView.text = getString(R.string.app_name) + " 1.3.7"

        // Drawer header is a full-width app icon 112 dp high, converted with DpUtils for the
        // current screen density.
        val icon = ImageView(this)
        icon.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DpUtils.dpToPx(112),
        )
        icon.setImageResource(R.drawable.app_icon)
        icon.setBackgroundResource(R.drawable.navigation_header_bg)
        findViewById<NavigationView>(ViewIds.navigation).addHeaderView(icon)
        icon.setOnClickListener {
            onNavHeaderAction()
        }
    }

    /**
     * Shows the captured still in the frozen photo view and re-enables the shutter and save
     * buttons that onFrozenStill disabled while waiting for it.
     */
    override fun onPhotoCaptured(snapshot: Bitmap) {
        findViewById<PhotoView>(ViewIds.frozen_photoview).setImageBitmap(snapshot)
        ViewAnimUtils.setAllVisibility(
            View.VISIBLE,
            findViewById<PhotoView>(ViewIds.frozen_photoview),
        )
        findViewById<FreezeButton>(ViewIds.camera_button).isEnabled = true
        findViewById<ImageButton>(ViewIds.save_button).isEnabled = true
    }

    /**
     * Animates the frozen content shrinking toward the drawer button while fading, then pulses
     * that button, pointing the user to where captures can be found.
     */
    override fun setFrozenVideoMode(isVideo: Boolean) {
        ViewAnimUtils.setAllVisibility(
            View.VISIBLE,
            findViewById<ImageButton>(ViewIds.drawer_button),
        )

        val animationSet = AnimationSet(true)
        animationSet.duration = 500
        animationSet.fillAfter = false
        animationSet.repeatMode = Animation.RESTART
        // Pivot is the drawer button's center in its parent's coordinates; e.g. a button at x 40
        // with width 96 gives pivotX 88.
        val pivotX = findViewById<ImageButton>(ViewIds.drawer_button).x + findViewById<ImageButton>(ViewIds.drawer_button).width / 2.0f
        val pivotY = findViewById<ImageButton>(ViewIds.drawer_button).y + findViewById<ImageButton>(ViewIds.drawer_button).height / 2.0f
        animationSet.addAnimation(ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY))
        // Both parts share the set's 500 ms duration; with fillAfter false the view jumps back to
        // full size and opacity when the set ends.
        animationSet.addAnimation(AlphaAnimation(1.0f, 0.5f))

        // Grows the drawer button to 110% around its own center, and one REVERSE repeat brings it
        // back, so the pulse lasts 1500 ms in total.
        val pulse = ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        pulse.repeatMode = Animation.REVERSE
        pulse.repeatCount = 1
        pulse.duration = 750
        pulse.fillAfter = false

        // Picks the view that holds the frozen content: the multi-frame preview for video, the
        // photo view for a still.
        if (isVideo) {
            findViewById<Mirror360View>(ViewIds.magic_preview).startAnimation(animationSet)
        } else {
            findViewById<PhotoView>(ViewIds.frozen_photoview).startAnimation(animationSet)
        }

        findViewById<ImageButton>(ViewIds.drawer_button).startAnimation(pulse)
    }

    /**
     * Loads the recorded frames into the multi-frame preview, starts playback with play(20),
     * freezes the shutter button and ends the recording indicator.
     */
    override fun onVideoFramesReady(frames: List<File>, width: Int, height: Int, sensorOffset: Float) {
        findViewById<LightingFrameView>(ViewIds.light_frame).collapse()

        findViewById<Mirror360View>(ViewIds.magic_preview).loadFromFiles(frames)
        findViewById<Mirror360View>(ViewIds.magic_preview).play(20)
        findViewById<FreezeButton>(ViewIds.camera_button).setFrozen(true)

        // Reuses onCaptureEmpty to stop the blinking recording indicator now that recording has
        // produced frames.
        onCaptureEmpty()

        findViewById<Mirror360View>(ViewIds.magic_preview).visibility = View.VISIBLE

        // With an empty frame list, share and save are not shown, since there is nothing to
        // export.
        if (!frames.isEmpty()) {
            ViewAnimUtils.setAllVisibility(
                View.VISIBLE,
                findViewById<ImageButton>(ViewIds.share_button),
                findViewById<ImageButton>(ViewIds.save_button),
            )
        }

        findViewById<FreezeButton>(ViewIds.camera_button).setMode(1)

        // Below Lollipop, share and save end up invisible even when frames exist, overriding the
        // visibility set just above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            findViewById<ImageButton>(ViewIds.save_button).visibility = View.INVISIBLE
            findViewById<ImageButton>(ViewIds.share_button).visibility = View.INVISIBLE
        }
    }

    /**
     * Returns the UI to live preview: hides every frozen view, export control and save spinner,
     * brings back the preview controls and expands the light frame.
     */
    override fun onPreviewResumed() {
        ViewAnimUtils.setAllVisibility(
            View.GONE,
            findViewById<PhotoView>(ViewIds.frozen_photoview),
            findViewById<Mirror360View>(ViewIds.magic_preview),
            findViewById<ImageButton>(ViewIds.share_button),
            findViewById<ImageButton>(ViewIds.save_button),
            findViewById<ProgressBar>(ViewIds.save_progress),
        )

        ViewAnimUtils.setAllVisibility(
            View.VISIBLE,
            findViewById<SwitchIconView>(ViewIds.light_button),
            findViewById<GesturesHint>(ViewIds.gestures_hint),
            findViewById<SwitchIconView>(ViewIds.mode360Button),
            findViewById<ImageButton>(ViewIds.drawer_button),
        )

        // Unfreezes the shutter button, enables it and sets mode 0, undoing the mode 1 set by
        // onFrozenStill and onVideoFramesReady.
        findViewById<FreezeButton>(ViewIds.camera_button).setFrozen(false)
        findViewById<FreezeButton>(ViewIds.camera_button).isEnabled = true
        findViewById<FreezeButton>(ViewIds.camera_button).setMode(0)
        findViewById<LightingFrameView>(ViewIds.light_frame).expand()
    }

    /**
     * Hides the preview controls while recording and shows a blinking indicator.
     */
    override fun onRecordingStarted() {
        ViewAnimUtils.setAllVisibility(
            View.GONE,
            findViewById<SwitchIconView>(ViewIds.light_button),
            findViewById<GesturesHint>(ViewIds.gestures_hint),
            findViewById<SwitchIconView>(ViewIds.mode360Button),
            findViewById<ImageButton>(ViewIds.drawer_button),
        )

        // Fades from opaque to clear over 750 ms and back, repeating without end until
        // onCaptureEmpty clears it.
        val animation = AlphaAnimation(1f, 0f).apply {
            duration = 750
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
        findViewById<TextView>(ViewIds.recording_indicator).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.recording_indicator).startAnimation(animation)
    }

    /**
     * Clears the animation before hiding the indicator, because the infinite blink would otherwise
     * keep running on the view.
     */
    override fun onCaptureEmpty() {
        findViewById<TextView>(ViewIds.recording_indicator).clearAnimation()
        findViewById<TextView>(ViewIds.recording_indicator).visibility = View.GONE
    }

    /**
     * Locks the shutter button in frozen mode 1 and shows share and save, but keeps save disabled
     * until onPhotoCaptured delivers the bitmap.
     */
    override fun onFrozenStill() {
        findViewById<FreezeButton>(ViewIds.camera_button).isEnabled = false
        findViewById<FreezeButton>(ViewIds.camera_button).setMode(1)
        findViewById<FreezeButton>(ViewIds.camera_button).setFrozen(true)

        ViewAnimUtils.setAllVisibility(
            View.GONE,
            findViewById<SwitchIconView>(ViewIds.light_button),
            findViewById<GesturesHint>(ViewIds.gestures_hint),
            findViewById<SwitchIconView>(ViewIds.mode360Button),
            findViewById<ImageButton>(ViewIds.drawer_button),
        )

        ViewAnimUtils.setAllVisibility(
            View.VISIBLE,
            findViewById<ImageButton>(ViewIds.share_button),
            findViewById<ImageButton>(ViewIds.save_button),
        )

        findViewById<ImageButton>(ViewIds.save_button).isEnabled = false
        findViewById<LightingFrameView>(ViewIds.light_frame).collapse()
    }

    override fun onLightTurnedOn() {
        findViewById<LightingFrameView>(ViewIds.light_frame).animateToExpanded()
        findViewById<SwitchIconView>(ViewIds.light_button).setIconEnabled(true, true)
    }

    override fun onLightTurnedOff() {
        findViewById<LightingFrameView>(ViewIds.light_frame).animateToCollapsed()
        findViewById<SwitchIconView>(ViewIds.light_button).setIconEnabled(false, true)
    }

    /**
     * The presenter's percentage becomes a fraction for both horizontal bars; e.g. 45 becomes 0.45
     * on the top and bottom bars alike.
     */
    override fun onExposureChanged(percentage: Int) {
        findViewById<CustomProgressBar>(ViewIds.top_indicator_bar).visibility = View.VISIBLE
        findViewById<CustomProgressBar>(ViewIds.bottom_indicator_bar).visibility = View.VISIBLE
        findViewById<CustomProgressBar>(ViewIds.top_indicator_bar).setProgress(percentage / 100f)
        findViewById<CustomProgressBar>(ViewIds.bottom_indicator_bar).setProgress(percentage / 100f)
    }

    override fun onExposureHintShown() {
        findViewById<GesturesHint>(ViewIds.gestures_hint).playExposureHint()
    }

    /**
     * Fades both exposure bars out over 500 ms once the gesture stops; onExposureChanged makes
     * them visible again.
     */
    override fun onExposureGestureEnd() {
        ViewAnimUtils.fadeOut(500L, findViewById<CustomProgressBar>(ViewIds.top_indicator_bar))
        ViewAnimUtils.fadeOut(500L, findViewById<CustomProgressBar>(ViewIds.bottom_indicator_bar))
    }

    /**
     * Same scaling as exposure, e.g. 80 becomes 0.8, applied to the left and right vertical bars.
     */
    override fun onZoomChanged(percentage: Int) {
        findViewById<VerticalProgressBar>(ViewIds.left_indicator_bar).visibility = View.VISIBLE
        findViewById<VerticalProgressBar>(ViewIds.right_indicator_bar).visibility = View.VISIBLE
        findViewById<VerticalProgressBar>(ViewIds.left_indicator_bar).setProgress(percentage / 100f)
        findViewById<VerticalProgressBar>(ViewIds.right_indicator_bar).setProgress(percentage / 100f)
    }

    override fun onZoomHintShown() {
        findViewById<GesturesHint>(ViewIds.gestures_hint).playZoomHint()
    }

    override fun onZoomGestureEnd() {
        ViewAnimUtils.fadeOut(500L, findViewById<VerticalProgressBar>(ViewIds.left_indicator_bar))
        ViewAnimUtils.fadeOut(500L, findViewById<VerticalProgressBar>(ViewIds.right_indicator_bar))
    }

    /**
     * A gesture hint is shown only when the presenter reports that gesture is available and the
     * user has not yet learned it; the hint view then recomputes its own visibility.
     */
    override fun updateCorrectionLimits(zoomHintVisible: Boolean, exposureHintVisible: Boolean) {
        findViewById<GesturesHint>(ViewIds.gestures_hint).setHorizontalVisible(
            exposureHintVisible && !AppPreferences.isExposureGestureLearned(this))
        findViewById<GesturesHint>(ViewIds.gestures_hint).setVerticalVisible(
            zoomHintVisible && !AppPreferences.isZoomGestureLearned(this))
        findViewById<GesturesHint>(ViewIds.gestures_hint).updateVisibility()

        // The first-run flag is cleared once the hints have been evaluated on a first launch, so
        // later launches start with the hint flag off.
        if (showGestureHint) {
            AppPreferences.markNotFirstRun(this)
        }
    }

    /**
     * The frozen frame comes from whatever frame the multi-frame preview shows at the moment of
     * the call.
     */
    override fun getFrozenFrame(): Bitmap {
        return findViewById<Mirror360View>(ViewIds.magic_preview).currentFrame
    }

    /**
     * Loads the banner only when ads were allowed before this update, and clears the flag so later
     * updates do not request it again.
     */
    override fun onCorrectionUpdated() {
        if (bannerPending) {
            findViewById<AdaptiveBanner>(ViewIds.banner).loadAd("YOUR_BANNER_AD_UNIT_ID")
            bannerPending = false
        }
    }

    /**
     * The banner waits for the next correction update, while interstitials are enabled at once
     * unless the user has already rated the app.
     */
    override fun onAdsAllowed() {
        bannerPending = true
        InterstitialAds.setEnabled(!RateOnExitPrefs.isRated(this))
    }

    /**
     * While a purchase is pending, ads are hidden and reset, and the remove-ads item is disabled
     * and retitled instead of hidden, so it can still show its status.
     */
    override fun onPurchasePending() {
        findViewById<AdaptiveBanner>(ViewIds.banner).visibility = View.GONE
        InterstitialAds.reset()
        val menuItem = findViewById<NavigationView>(ViewIds.navigation).menu.findItem(R.id.remove)
        menuItem.isEnabled = false
        menuItem.title = getString(R.string.iab_pending)
    }

    /**
     * Clearing bannerPending stops a later onCorrectionUpdated from loading the banner after the
     * purchase; the remove-ads item is then hidden.
     */
    override fun onPurchased() {
        bannerPending = false
        findViewById<AdaptiveBanner>(ViewIds.banner).visibility = View.GONE
        InterstitialAds.reset()
        findViewById<NavigationView>(ViewIds.navigation).menu.findItem(R.id.remove).isVisible = false
    }

    /**
     * Keeps the camera view for the lifecycle callbacks and places it into the placeholder frame.
     */
    override fun setCameraView(mirrorView: CameraView) {
        cameraView = mirrorView
        findViewById<FrameLayout>(ViewIds.mirror_view_placeholder).addView(mirrorView)
    }

    /**
     * Back first closes an open drawer; otherwise the presenter may consume it, and only if it
     * does not is the rate screen launched and the activity finished.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(ViewIds.drawer).isDrawerOpen(findViewById<NavigationView>(ViewIds.navigation))) {
            findViewById<DrawerLayout>(ViewIds.drawer).closeDrawer(findViewById<NavigationView>(ViewIds.navigation))
        } else if (!presenter.onBackPressed()) {
            RateOnExitActivity.launch(this, R.drawable.app_icon)
            super.onBackPressed()
        }
    }

    /**
     * The presenter is paused on stop, later than onPause, where the camera itself is closed.
     */
    override fun onStop() {
        super.onStop()
        presenter.onPause()
    }

    /**
     * Destroys the camera view if one was supplied, releases the presenter, then destroys the
     * banner.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraView?.destroy()
        presenter.release()
        findViewById<AdaptiveBanner>(ViewIds.banner).destroy()
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerStateChanged(newState: Int) {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        PermissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Volume down toggles capture and volume up starts a 360 capture; returning true consumes the
     * key, so the system volume does not change.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                presenter.onToggleCapture()
                true
            }

            KeyEvent.KEYCODE_VOLUME_UP -> {
                presenter.capture360()
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * Closes the camera while the activity is not in the foreground and pauses the banner.
     */
    override fun onPause() {
        super.onPause()
        cameraView?.close()
        findViewById<AdaptiveBanner>(ViewIds.banner).pause()
    }

    /**
     * Opens the camera again when one is held; the Elvis branch runs only when cameraView is null,
     * because open returns Unit, so the presenter is started only until it has supplied a camera
     * view.
     */
    override fun onResume() {
        super.onResume()
        cameraView?.open()
            ?: presenter.onStart()
        findViewById<AdaptiveBanner>(ViewIds.banner).resume()
    }

    // Menu actions run once the drawer has finished closing.
    override fun onDrawerClosed(drawerView: View) {
        // Ids outside these cases, including the -1 default, run nothing.
        when (pendingMenuItemId) {
            R.id.gallery -> openGalleryFolder()
            R.id.gestures -> showGesturesDialog()
            R.id.feedback -> SystemUtils.sendFeedbackEmail(this)
            R.id.remove -> purchaseRemoveAds()
            R.id.policy -> {
                PrivacyDialog(this, "https://privacy.example/").apply {
                    setPositiveButton(android.R.string.ok, null)
                    show()
                }
            }
        }
        // Reset so a later close without a new selection does not repeat the last action.
        pendingMenuItemId = -1
    }

    override fun onDrawerOpened(drawerView: View) {}

    /**
     * Shows the gestures illustration full size in a dialog without a title.
     */
    private fun showGesturesDialog() {
        val dialog = Dialog(this)
        // The title feature must be requested before content is added, or the window rejects the
        // request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val imageView = ImageView(this)
        imageView.setImageResource(R.drawable.gestures)
        dialog.addContentView(imageView, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT,
        ))
        dialog.show()
    }

    /**
     * Opens the gallery screen on the app's folder under the external storage root, where captured
     * files are expected.
     */
    private fun openGalleryFolder() {
        startActivity(GalleryActivity.createIntent(
            Environment.getExternalStorageDirectory().toString() + "/Acme/Mirror/",
            this,
        ))
    }

    private fun onNavHeaderAction() {}
}
