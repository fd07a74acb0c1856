// Stand-in for the SwitchIcon library (com.github.zagum.switchicon), which no package registry
// serves: an image button with an on and off look.
package com.github.zagum.switchicon;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Icon that shows on (full alpha, own colours) or off (dimmed, in greys that keep its word
 * readable). It starts off. Clicks go to the usual OnClickListener.
 */
public class SwitchIconView extends AppCompatImageView {

    private static final float OFF_ALPHA = 0.5f;

    private boolean iconEnabled;

    public SwitchIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIconEnabled(false, false);
    }

    /**
     * Sets the on or off look; with animate the alpha fades over 200 ms.
     */
    public void setIconEnabled(boolean enabled, boolean animate) {
        iconEnabled = enabled;
        if (enabled) {
            clearColorFilter();
        } else {
            // The off look here is only grey and dimmed, unlike the SwitchIcon library, which
            // draws a slanted line across the icon.
            ColorMatrix grey = new ColorMatrix();
            grey.setSaturation(0f);
            setColorFilter(new ColorMatrixColorFilter(grey));
        }
        float alpha = enabled ? 1f : OFF_ALPHA;
        animate().cancel();
        if (animate) {
            animate().alpha(alpha).setDuration(200);
        } else {
            setAlpha(alpha);
        }
    }

    public boolean isIconEnabled() {
        return iconEnabled;
    }
}
