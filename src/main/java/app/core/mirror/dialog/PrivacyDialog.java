/*
 * Builds an alert dialog whose body is a WebView showing the privacy policy page.
 */
package app.core.mirror.dialog;

import android.content.Context;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.renroza.mirror.R;

/**
 * Dialog builder that shows the privacy policy page at the given url.
 */
public class PrivacyDialog extends AlertDialog.Builder {

    public PrivacyDialog(Context context, String url) {
        super(context);
        WebView webView = new WebView(context);
        // Loading starts as soon as the builder is made, before the dialog is shown.
        webView.loadUrl(url);
        setTitle(R.string.privacy_policy);
        setView(webView);
    }
}
