/*
 * Shows the current road name in a text view inflated from a layout, and keeps a copy of the last
 * name set. updateVisibility uses that copy, so callers should set the name before asking for the
 * view to be shown.
 */
package ir.obredex.navigation.ui.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.resource.ids.IdRes
import app.resource.ids.LayoutRes
import android.text.TextUtils

class WayNameView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = -1) : FrameLayout(
    context, attrs, defStyleAttr
) {
    private lateinit var wayNameText: TextView
    private var wayName: String? = null

    init {
        View.inflate(context, LayoutRes.wayName, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // wayNameText is bound only here. Calling updateWayNameText or retrieveWayNameText before
        // this throws, because it is lateinit.
        wayNameText = findViewById(IdRes.wayNameText)
    }

    fun updateVisibility(visibility: Boolean) {
        // A null or empty name gives INVISIBLE whatever the argument. INVISIBLE still keeps the
        // view's space in the layout.
        val newVisibility = if (!TextUtils.isEmpty(wayName) && visibility) View.VISIBLE else View.INVISIBLE
        // Calls setVisibility only when the state actually changes.
        if (getVisibility() != newVisibility) {
            setVisibility(newVisibility)
        }
    }

    fun updateWayNameText(wayName: String?) {
        this.wayName = wayName
        wayNameText.text = wayName
    }

    fun retrieveWayNameText(): String = wayNameText.text.toString()
}
