/*
 * Drives one runtime-permission request from check to answer. A requester is configured by chained
 * setters; request then reports an existing grant at once, shows the explanation first when the
 * platform asks for one, or asks directly. Asking parks the requester in a static map under its
 * request code. The activity's forwarded result takes it out again and calls onGranted or
 * onDenied.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for one runtime permission and reports the answer to a callback. The activity passes its
 * onRequestPermissionsResult arguments to the static method of the same name.
 */
public class PermissionRequester {

    /**
     * Requesters waiting for an answer, by request code.
     */
    private static final SparseArray<PermissionRequester> pending = new SparseArray<>();

    private String permission;
    private int requestCode;
    private int message;
    private PermissionCallback callback;
    private boolean required;
    private Activity activity;

    public static PermissionRequester newBuilder() {
        return new PermissionRequester();
    }

    public PermissionRequester setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public PermissionRequester setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * String resource that explains why the permission is needed.
     */
    public PermissionRequester setMessage(int message) {
        this.message = message;
        return this;
    }

    public PermissionRequester setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * A required permission that is denied is explained and asked for again.
     */
    public void setRequired(boolean required) {
        // This setter returns void, so it has to be called apart from the chain of the others.
        this.required = required;
    }

    /**
     * The permission and callback must be set first, or this call fails on null. The activity is
     * kept for the dialog and for the later ask.
     */
    public void request(Activity activity) {
        this.activity = activity;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            showMessage();
        } else {
            ask();
        }
    }

    private void ask() {
        // Registered before asking, so the forwarded result can find this requester. A second
        // requester with the same code replaces the first.
        pending.put(requestCode, this);
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    private void showMessage() {
        // Only the OK button leads on to ask. Closing the dialog any other way leaves nothing
        // pending, and no callback runs.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ask())
                .show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequester requester = pending.get(requestCode);
        if (requester == null) {
            return;
        }
        // Removed before the callbacks run, so a required requester that asks again can register
        // itself anew.
        pending.remove(requestCode);
        // An empty result, as from an interrupted request, counts as a denial. Only the first
        // result is read because only one permission is asked for.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requester.callback.onGranted();
        } else {
            requester.callback.onDenied();
            // A required permission that is denied again shows the explanation and asks once more,
            // for as long as the user keeps refusing.
            if (requester.required) {
                requester.showMessage();
            }
        }
    }

    public static boolean hasPermission(Context context) {
        // Checks storage write access only, whatever permission a requester was given.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
