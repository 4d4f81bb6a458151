/*
 * Shows one route label as a list item that is a MaterialButton, with its title, colours and an
 * optional icon. Colours come from the label's colour strings and fall back to app colour
 * resources when they are missing or cannot be parsed. The icon is loaded with Picasso into a
 * Target kept in iconTarget, and bind cancels any earlier load first so a recycled holder does not
 * show a stale image.
 */
package route.details

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.AppColors
import app.AppLayouts
import com.google.android.material.button.MaterialButton
import com.mapbox.api.directions.v5.models.RouteLabel
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class RouteLabelViewHolder(parentView: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parentView.context)
            .inflate(
                AppLayouts.itemRouteLabel,
                parentView,
                false
            )
    ) {
    /**
     * Kept as a field because Picasso holds targets only weakly, and because clearIcon needs it to
     * cancel the load.
     */
    private var iconTarget: Target? = null

    init {
        // Clicks on the label are forwarded to the enclosing view
        itemView.setOnClickListener {
            ((this.itemView.parent) as View).performClick()
        }
    }

    fun bind(routeLabel: RouteLabel) {
        // The inflated layout root must be a MaterialButton, or this cast throws.
        val button = itemView as MaterialButton
        button.text = routeLabel.title
        button.setBackgroundColor(
            resolveColor(
                button.context,
                routeLabel.secondaryColor,
                AppColors.routeLabelBackground
            )
        )
        button.setTextColor(
            resolveColor(
                button.context,
                routeLabel.primaryColor,
                AppColors.routeLabelText
            )
        )
        // Cancels an earlier label's pending load and drops its icon, so a label without an image
        // shows no icon.
        clearIcon()
        button.icon = null
        if (!routeLabel.imageUrl.isNullOrEmpty()) {
            iconTarget = RouteLabelIconTarget(button)
            Picasso.get().load(routeLabel.imageUrl).into(iconTarget!!)
            // The icon tint uses the primary colour and falls back to the icon colour resource.
            button.iconTint = ColorStateList.valueOf(
                resolveColor(
                    button.context,
                    routeLabel.primaryColor,
                    AppColors.routeLabelIcon
                )
            )
        }
    }

    /**
     * Cancels the pending load, if any, and forgets the target; when there is no target it only
     * resets the field.
     */
    fun clearIcon() {
        if (iconTarget != null) {
            Picasso.get().cancelRequest(iconTarget!!)
        }
        iconTarget = null
    }

    /**
     * A null or empty string uses the resource; a string parseColor rejects, such as "blue-ish",
     * throws IllegalArgumentException and also falls back, while "#FF0000" gives opaque red.
     */
    private fun resolveColor(context: Context, color: String?, defaultColorRes: Int) = try {
        if (color.isNullOrEmpty()) ContextCompat.getColor(context, defaultColorRes) else
            Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        ContextCompat.getColor(context, defaultColorRes)
    }

    /**
     * Sets the loaded bitmap as the button's icon, wrapped with the button's resources.
     */
    class RouteLabelIconTarget(private val itemView: MaterialButton) : Target {
        override fun onBitmapLoaded(
            bitmap: Bitmap,
            from: Picasso.LoadedFrom
        ) {
            itemView.icon = BitmapDrawable(itemView.context.resources, bitmap)
        }

        /**
         * On failure the button stays without an icon, as bind cleared it.
         */
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

        /**
         * No placeholder is shown while the icon loads.
         */
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }
}
