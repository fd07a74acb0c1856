/*
 * Starts other apps on the user's behalf; a failed lookup or a missing target app is logged
 * instead of thrown.
 */
package app.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.renroza.mirror.R;

/**
 * Hand-offs to other apps on the device.
 */
public class SystemUtils {

    /**
     * Opens an email app addressed to the feedback address, with the app name and version as the
     * subject. Nothing happens when no app can send email.
     */
    public static void sendFeedbackEmail(Activity activity) {
        // Stays empty if the app's own package can't be found, in which case the subject ends in a
        // space.
        String version = "";
        try {
            version = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(e.getMessage());
        }
        // A mailto Uri with ACTION_SENDTO matches only apps that handle email addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + version);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.log(e.getMessage());
        }
    }
}
