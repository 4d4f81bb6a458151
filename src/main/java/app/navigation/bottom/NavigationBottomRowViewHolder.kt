/*
 * Holds the views of one bottom-navigation row, with one holder subclass for each kind of row.
 * Each holder inflates its own layout, looks up its child views once, and wires clicks in init to
 * a callback the adapter passes in. bind later stores the row and fills the views. The click
 * handlers read the stored row, so bind must run before a click is handled. bind casts to the
 * subtype the holder expects and throws if it is given another kind.
 */
package app.navigation.bottom

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.StringResources
import app.socialdata.model.BottomNavigationRow
import app.ui.util2.inflate

sealed class NavigationBottomRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(navigationBottomRowItem: BottomNavigationRow)

    class BundleViewHolder(
        parent: ViewGroup,
        onBundleClickListener: (BottomNavigationRow.IconItem) -> Unit
    ) : NavigationBottomRowViewHolder(inflateView(parent)) {
        // bind sets this and the click handler reads it. Reading it before the first bind throws,
        // because it is lateinit.
        private lateinit var item: BottomNavigationRow.IconItem
        private val titleView: TextView = itemView.findViewById(ResourceIds.tvTitle)
        private val iconView: ImageView = itemView.findViewById(ResourceIds.ivBundleIcon)
        private val visibilityView: ImageView = itemView.findViewById(ResourceIds.ivBundleBadge)

        init {
            itemView.setOnClickListener { onBundleClickListener(item) }
        }

        override fun bind(navigationBottomRowItem: BottomNavigationRow) {
            item = navigationBottomRowItem as BottomNavigationRow.IconItem
            titleView.text = item.title
            Picasso.get().load(item.imageUrl).into(iconView)
            // A null showBadge counts as false, so the badge stays hidden. Both states are set
            // because a recycled holder may still show the previous row's badge.
            visibilityView.visibility = if (item.showBadge ?: false) View.VISIBLE else View.GONE
        }

        // inflateView is called in the superclass constructor argument, before this holder's own
        // fields exist. That is why it sits in the companion rather than on the instance.
        companion object Factory {
            private fun inflateView(parent: ViewGroup): View {
                return LayoutInflater.from(parent.context).inflate(LayoutRes.itemBundle, parent, false)
            }
        }
    }

    class PlaceholderViewHolder(parent: ViewGroup) : NavigationBottomRowViewHolder(inflateView(parent)) {

        /**
         * Placeholder rows have nothing to show, so binding leaves the inflated layout as it is.
         */
        override fun bind(navigationBottomRowItem: BottomNavigationRow) {
        }

        companion object Factory {
            private fun inflateView(parent: ViewGroup): View {
                return LayoutInflater.from(parent.context).inflate(LayoutRes.itemPlaceholder, parent, false)
            }
        }
    }

    class SelectedStopViewHolder(
        parent: ViewGroup,
        onSelectedStopDeleteListener: (BottomNavigationRow.ToggleItem) -> Unit
    ) : NavigationBottomRowViewHolder(parent.inflate(LayoutRes.itemSelectedStop)) {
        private lateinit var item: BottomNavigationRow.ToggleItem
        private val titleView: TextView = itemView.findViewById(ResourceIds.tvTitle)
        private val deleteButton: MaterialButton = itemView.findViewById(ResourceIds.btnDelete)

        init {
            // A tap anywhere on the row and a tap on the delete button both report the same row to
            // the delete callback.
            itemView.setOnClickListener { onSelectedStopDeleteListener(item) }
            deleteButton.setOnClickListener { onSelectedStopDeleteListener(item) }
        }

        override fun bind(navigationBottomRowItem: BottomNavigationRow) {
            item = navigationBottomRowItem as BottomNavigationRow.ToggleItem
            // The stop name is passed as a format argument, so the selectedStopTitle resource
            // decides where the name appears.
            titleView.text = itemView.context.getString(StringResources.selectedStopTitle, item.name)
        }
    }

    class SingleItemViewHolder(
        parent: ViewGroup,
        onSingleClickListener: (BottomNavigationRow.CountItem) -> Unit
    ) : NavigationBottomRowViewHolder(inflateView(parent)) {
        private lateinit var item: BottomNavigationRow.CountItem
        private val titleView: TextView = itemView.findViewById(ResourceIds.tvTitle)
        private val divider: View = itemView.findViewById(ResourceIds.divider)
        private val iconView: ImageView = itemView.findViewById(ResourceIds.ivIcon)
        private val typedValue: TypedValue = TypedValue()

        init {
            itemView.setOnClickListener { onSingleClickListener(item) }
        }

        override fun bind(navigationBottomRowItem: BottomNavigationRow) {
            item = navigationBottomRowItem as BottomNavigationRow.CountItem
            titleView.text = item.title
            iconView.setImageResource(item.iconRes)
            // Visibility is set both ways so a recycled holder does not keep the previous row's
            // divider.
            divider.visibility = if (item.showDivider) View.VISIBLE else View.GONE
        }

        companion object Factory {
            private fun inflateView(parent: ViewGroup): View {
                return LayoutInflater.from(parent.context).inflate(LayoutRes.itemSingle, parent, false)
            }
        }
    }
}
