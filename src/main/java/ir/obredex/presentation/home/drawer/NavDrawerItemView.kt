/*
 * A drawer row that shows an icon and a label. Setting title or iconRes pushes the new value
 * straight into the inflated views. The constructor fills both from XML attributes, and the click
 * and long-click listeners go to the inner container instead of this frame.
 */
package ir.obredex.presentation.home.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.res.DrawableRes
import app.res.StyleableAttrIds
import app.ui.binding.IconContainerLabelBinding

class NavDrawerItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = IconContainerLabelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The initial value is stored without running the setter, so the label keeps its layout text
     * until title is assigned.
     */
    var title: String = "عنوان"
        set(value) {
            field = value
            binding.label.text = field
        }

    var iconRes: Int = DrawableRes.cup_ic_construction
        set(value) {
            field = value
            binding.icon.setImageResource(field)
        }

    init {
        applyAttributes(attrs)
    }

    /**
     * Each attribute is read in its own try block. A missing title makes getString return null,
     * and the !! then throws; the exception is caught and title stays unchanged. A missing icon
     * falls back to the current iconRes. A null attrs skips everything.
     */
    fun applyAttributes(attrs: AttributeSet?) {
        attrs?.also {
            val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableAttrIds.NavDrawerItemView, 0, 0)
            try {
                title = typedArray.getString(StyleableAttrIds.NavDrawerItemView_title)!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                iconRes = typedArray.getResourceId(StyleableAttrIds.NavDrawerItemView_icon, iconRes)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Recycles only after both reads have finished with the TypedArray.
            typedArray.recycle()
        }
    }

    /**
     * Forwards the listener to the container, so a listener set on this view fires when the
     * container is tapped.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.container.setOnClickListener(l)
    }

    override fun setOnLongClickListener(l: OnLongClickListener?) {
        binding.container.setOnLongClickListener(l)
    }
}
