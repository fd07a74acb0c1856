/*
 * Converts dp to whole pixels using the system display density, truncating; e.g. 112 dp at density
 * 2.75 gives 308.
 */
package com.renroza.mirror.mirror.views

import android.content.res.Resources
import android.util.DisplayMetrics

object DpUtils {
    fun dpToPx(dp: Int): Int {
        val metrics: DisplayMetrics = Resources.getSystem().getDisplayMetrics()
        return (dp * metrics.density).toInt()
    }
}
