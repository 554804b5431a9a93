package extensions

import android.os.SystemClock
import android.view.View

private const val SAFE_CLICK_INTERVAL = 500L

/** A click listener that drops a second tap on the same view within half a second. */
fun View.setOnSafeClick(block: (View) -> Unit) {
    var lastClick: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick == null || now - lastClick!! >= SAFE_CLICK_INTERVAL) {
            lastClick = now
            block(view)
        }
    }
}
