/*
 * Works as a touch listener on a RecyclerView. Calling setItemSelected with true anchors a drag,
 * and while the drag is active every touch goes to this listener. Each move selects the range
 * between the anchor and the finger, and records each newly reached item's earlier state so it can
 * be restored when the range shrinks.
 */
package app.selection.drag

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag selection: after an item is selected by a long press, moving the finger selects every item
 * between that one and the one under the finger, until the finger is lifted.
 * The listener, if any, hears the selected range (lowest, highest position) as it changes.
 */
class SelectionTracker private constructor(
    private val selectable: Selectable,
    private val listener: ((Int, Int) -> Unit)?
) : RecyclerView.OnItemTouchListener {

    private var active = false
    private var start = RecyclerView.NO_POSITION
    private var last = RecyclerView.NO_POSITION
    // The state each item had before the drag reached it, so it can go back when left behind.
    private val previousStates = HashMap<Int, Boolean>()

    fun setItemSelected(selected: Boolean, position: Int) {
        selectable.setSelected(position, selected)
        // Deselecting changes only that item and starts no drag.
        if (!selected) return
        active = true
        start = position
        last = position
        // States from an earlier drag are dropped so they can't be restored into this one.
        previousStates.clear()
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // A new touch never continues an earlier drag.
        if (e.actionMasked == MotionEvent.ACTION_DOWN) active = false
        if (!active) return false
        // Returning true sends the rest of the gesture to onTouchEvent, so the RecyclerView does
        // not scroll. The intercepted event itself is handled here.
        onTouchEvent(rv, e)
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Between items findChildViewUnder finds nothing, and the move is ignored.
                val child = rv.findChildViewUnder(e.x, e.y) ?: return
                val position = rv.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION && position != last) selectRange(position)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> active = false
        }
    }

    private fun selectRange(end: Int) {
        val low = minOf(start, end)
        val high = maxOf(start, end)
        // filter builds a list first, so removing from the map inside the loop is allowed. Items
        // now outside the range get their earlier state back.
        for (position in previousStates.keys.filter { it < low || it > high }) {
            selectable.setSelected(position, previousStates.remove(position)!!)
        }
        for (position in low..high) {
            // The anchor is already selected and is never recorded, and non-selectable items are
            // skipped. For example, anchor 5 dragged to 8 selects 6 to 8; dragging back to 6
            // restores 7 and 8, and the listener hears (5, 6).
            if (position != start && position !in previousStates && selectable.isSelectable(position)) {
                previousStates[position] = selectable.isSelected(position)
                selectable.setSelected(position, true)
            }
        }
        last = end
        listener?.invoke(low, high)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    companion object {
        fun create(context: Context, selectable: Selectable, listener: ((Int, Int) -> Unit)?) =
            SelectionTracker(selectable, listener)
    }
}
