/*
 * Shows a horizontal, reversed row of action buttons in a RecyclerView backed by ListAdapter.
 * setActions maps each DynamiteActionButtonItem to an ActionButtonsItem whose click forwards that
 * item's action to the listener given through setOnActionClicked. A null or empty list hides the
 * whole view instead.
 */
package ir.obredex.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.View.OVER_SCROLL_NEVER
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bundle.detail.ActionButtonsItem
import app.factory3.DynamiteActionButtonItem
import app.factory3.DynamiteActionItem
import app.listing.ListAdapter
import app.reports.logMessage
import decoration2.HorizontalSpacingDecoration

/**
 * A custom [RecyclerView] that shows a row of action buttons.
 */
class DynamiteActionButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    init {
        adapter = ListAdapter()
        // The third argument reverses the layout, so items are placed starting from the end edge.
        layoutManager = LinearLayoutManager(context, HORIZONTAL, true)
        isNestedScrollingEnabled = false
        // Spacing is given in dp, converted to pixels and truncated; at density 2.0 this gives 16
        // px between items and 32 px at each end.
        val horizontalMargin = (8 * context.resources.displayMetrics.density).toInt()
        val leadingMargin = (16 * context.resources.displayMetrics.density).toInt()
        val trailingMargin = (16 * context.resources.displayMetrics.density).toInt()
        addItemDecoration(
            HorizontalSpacingDecoration(horizontalMargin, 0, leadingMargin, trailingMargin)
        )
        overScrollMode = OVER_SCROLL_NEVER
    }

    private var onActionClicked: (DynamiteActionItem) -> Unit = {
        logMessage("Please Implement onActionClicked")
    }

    fun setOnActionClicked(listener: (DynamiteActionItem) -> Unit) {
        onActionClicked = listener
    }

    fun setActions(actionButtons: List<DynamiteActionButtonItem>?) {
        if (actionButtons.isNullOrEmpty()) {
            // The adapter's items are left as they were; they change only on the next non-empty
            // call.
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            val list = actionButtons.map {
                ActionButtonsItem(
                    buttonType = it.buttonType,
                    text = it.text,
                    icon = it.icon
                ) {
                    // onActionClicked is read when the button is clicked, not when the list is
                    // built, so a listener set after setActions still receives clicks.
                    onActionClicked(it.action)
                }
            }
            (adapter as ListAdapter).setItems(list)
        }
    }
}
