/*
 * Binds contribution rows of a RecyclerView into one shared item layout. A sealed base fills the
 * fields every row has: title, date, icon, status chip, description and view count. Four nested
 * holders add type-specific images, ratings, menus and clicks. Each holder wires its click
 * listeners once in its init block, using callbacks passed to its constructor. bind then stores
 * the row in a lateinit item field that those listeners read later, so bind must run before any
 * click. The status slug picks the chip tint through statusColor, and in the comment holder it
 * also picks which popup menu is inflated.
 */
package app.injection2

import res.AttrResources
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.StringRes
import app.res.StyleResources
import app.ui.util2.getThemeColor
import app.ui.util2.hide as hideView
import app.ui.util2.inflate
import app.ui.util2.makeVisible
import android.content.Context
import android.content.res.ColorStateList
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import ir.obredex.boom.util.RtlLinearLayoutManager
import ir.obredex.domain.entity.contributions.CommentContribution
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.contributions.ContributionStatus
import ir.obredex.domain.entity.contributions.NonPoiContribution
import ir.obredex.domain.entity.contributions.PoiContribution
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import poi.gallery.ImageListAdapter

/**
 * The private constructor lets only the nested holders extend this class. Each holder inflates
 * contributionItem into the given parent, so all holder types share one set of views looked up
 * below.
 */
sealed class ContributionViewHolder private constructor(group: ViewGroup) :
    RecyclerView.ViewHolder(group.inflate(LayoutRes.contributionItem)) {

    private val titleText: TextView = itemView.findViewById(ResourceIds.title)
    private val descriptionText: TextView = itemView.findViewById(ResourceIds.description)
    /**
     * Gives subclasses read-only access to the same TextView that base bind fills.
     * CommentViewHolder can then replace the description with the review comment.
     */
    protected val descriptionView: TextView
        get() = descriptionText
    protected val ratingBar: RatingBar = itemView.findViewById(ResourceIds.rating)
    protected val addCommentButton: Button = itemView.findViewById(ResourceIds.addComment)
    protected val menuView: View = itemView.findViewById(ResourceIds.menu)
    private val imageView: ImageView = itemView.findViewById(ResourceIds.icon)
    protected val imagesList: RecyclerView = itemView.findViewById(ResourceIds.images)
    private val statusText: TextView = itemView.findViewById(ResourceIds.status)
    private val statusDescriptionText: TextView = itemView.findViewById(ResourceIds.statusDescription)
    private val dateText: TextView = itemView.findViewById(ResourceIds.date)
    private val viewsText: TextView = itemView.findViewById(ResourceIds.views)
    private val viewsIcon: View = itemView.findViewById(ResourceIds.viewsIcon)

    /**
     * Every view is set or hidden on each call because holders are recycled. A null icon clears
     * the image with resource 0, so a previous row's icon is not left behind.
     */
    open fun bind(rowItem: Contribution) {
        titleText.text = rowItem.title
        dateText.text = rowItem.date

        rowItem.icon?.let {
            Picasso.get().load(it).into(imageView)
        } ?: run {
            imageView.setImageResource(0)
        }
        // statusColor returns a theme attribute, not a color. getThemeColor resolves it against
        // the item's context. The same resolved color tints the status chip background and colors
        // the status description text.
        val statusColor = itemView.context.getThemeColor(statusColor(rowItem.status.slug))
        statusText.text = rowItem.status.title
        ViewCompat.setBackgroundTintList(statusText, ColorStateList.valueOf(statusColor))
        // With no status description, the description line is hidden.
        rowItem.status.description?.let {
            statusDescriptionText.text = it
            statusDescriptionText.setTextColor(statusColor)
            statusDescriptionText.makeVisible() ?: statusDescriptionText.hideView(false)
        } ?: statusDescriptionText.hideView(false)

        rowItem.description?.let {
            descriptionText.makeVisible()
            descriptionText.text = it
        } ?: descriptionText.hideView(false)

        // The view count shows only when viewsText is neither null nor empty. The label and its
        // icon are always shown or hidden together.
        if (rowItem.viewsText.isNullOrEmpty()) {
            viewsText.hideView(false)
            viewsIcon.hideView(false)
        } else {
            viewsText.text = rowItem.viewsText
            viewsText.makeVisible()
            viewsIcon.makeVisible()
        }
    }

    // Returns the theme attribute that holds the color for the given status slug.
    fun statusColor(@ContributionStatus.Status status: String): Int {
        // Only "rejected" and "accepted" get their own attribute. "pending", "reviewed" and any
        // other slug, for example "archived", fall through to defaultStatusColor.
        return when (status) {
            "rejected" -> AttrResources.rejectedColor
            "accepted" -> AttrResources.acceptedColor
            "pending" -> AttrResources.defaultStatusColor
            "reviewed" -> AttrResources.defaultStatusColor
            else -> AttrResources.defaultStatusColor
        }
    }

    /**
     * Shows a user review with its rating, image strip and comment text. canEdit decides, once at
     * construction, whether the add-comment button and overflow menu are wired up or hidden.
     */
    class CommentViewHolder constructor(
        parent: ViewGroup,
        addCommentClicked: (CommentContribution) -> Unit,
        editCommentClicked: (CommentContribution) -> Unit,
        deleteCommentClicked:
        (CommentContribution) -> Unit,
        seeOnMapClicked: (PoiEntity, Int) -> Unit = { _, _ -> },
        onImageClicked: (List<ImageEntity>, Int) -> Unit,
        private val canEdit: Boolean = true
    ) : ContributionViewHolder(parent) {

        // The click callback reads item when the click happens, so it reports the images of the
        // row currently bound, not of any earlier row.
        private var imageAdapter: ImageListAdapter = ImageListAdapter().apply {
            this.onImageClicked = { _, index ->
                onImageClicked(this@CommentViewHolder.item.images!!, index)
            }
        }
        private lateinit var item: CommentContribution

        init {
            // Lays out the image strip horizontally through the RTL-aware manager.
            imagesList.layoutManager = RtlLinearLayoutManager(itemView.context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
            imagesList.adapter = imageAdapter
            imagesList.makeVisible()
            ratingBar.makeVisible()
            itemView.setOnClickListener { onSeeOnMapClick(seeOnMapClicked) }
            if(canEdit) {
                addCommentButton.makeVisible()

                // The themed popup context is built once here and reused each time the menu is
                // opened.
                val context = androidx.appcompat.view.ContextThemeWrapper(itemView.context, StyleResources.popupMenuTheme)
                addCommentButton.setOnClickListener { onAddCommentClick(addCommentClicked) }
                menuView.setOnClickListener { showCommentMenu(context, deleteCommentClicked, editCommentClicked, seeOnMapClicked) }
            } else {
                addCommentButton.hideView(false)
                menuView.hideView(false)
            }
        }

        // super.bind runs first, so the lines below can override the base description with the
        // review comment. The cast throws ClassCastException if the row is not a
        // CommentContribution.
        override fun bind(rowItem: Contribution) {
            super.bind(rowItem)
            rowItem as CommentContribution
            item = rowItem
            ratingBar.rating = rowItem.userReview.rate
            // When there are no images, the strip is hidden but the adapter keeps its previous
            // items.
            if (item.images.isNullOrEmpty()) {
                imagesList.hideView(false)
            } else {
                imageAdapter.setItems(item.images ?: listOf(), false)
                imagesList.makeVisible()
            }
            // An empty comment hides the description and shows the add-comment button only when
            // editing is allowed. A present comment is always shown, and the button is always
            // hidden, whatever canEdit is.
            if (rowItem.userReview.comment.isNullOrEmpty()) {
                descriptionView.hideView(false)
                if (canEdit) {
                    addCommentButton.makeVisible()
                } else {
                    addCommentButton.hideView(false)
                }
            } else {
                descriptionView.makeVisible()
                addCommentButton.hideView(false)
                descriptionView.text = rowItem.userReview.comment
            }
        }

        private fun onAddCommentClick(addCommentClicked: (CommentContribution) -> Unit) {
            addCommentClicked(item)
        }

        private fun showCommentMenu(
            context: Context, deleteCommentClicked: (CommentContribution) -> Unit,
            editCommentClicked: (CommentContribution) -> Unit,
            seeOnMapClicked: (PoiEntity, Int) -> Unit
        ) {
            val popupMenu = PopupMenu(context, menuView)
            // "accepted" and "rejected" comments get closedCommentMenu. Any other slug, such as
            // "pending", gets contributionMenu.
            when (item.status.slug) {
                "accepted" -> popupMenu.inflate(StringRes.closedCommentMenu)
                "rejected" -> popupMenu.inflate(StringRes.closedCommentMenu)
                else -> popupMenu.inflate(StringRes.contributionMenu)
            }
            popupMenu.setOnMenuItemClickListener { item -> onMenuItemClick(item, editCommentClicked, deleteCommentClicked, seeOnMapClicked) }
            popupMenu.show()
        }

        private fun onMenuItemClick(
            menuItem: MenuItem, editCommentClicked: (CommentContribution) -> Unit,
            deleteCommentClicked: (CommentContribution) -> Unit,
            seeOnMapClicked: (PoiEntity, Int) -> Unit
        ): Boolean {
            // Unmatched ids do nothing, but the method still returns true, so every menu click
            // counts as handled.
            when (menuItem.itemId) {
                ResourceIds.editComment -> editCommentClicked(item)
                ResourceIds.deleteComment -> deleteCommentClicked(item)
                ResourceIds.seeOnMap -> {
                    // The position comes from getBindingAdapterPosition and is passed on
                    // unchanged. It is RecyclerView.NO_POSITION when the holder is not bound to an
                    // adapter.
                    seeOnMapClicked(item.poi!!, getBindingAdapterPosition())
                }
            }
            return true
        }

        private fun onSeeOnMapClick(seeOnMapClicked: (PoiEntity, Int) -> Unit) {
            seeOnMapClicked(item.poi!!, getBindingAdapterPosition())
        }

    }

    /**
     * A contribution with no place attached. The overflow menu is always hidden, and a row click
     * hands the stored contribution to itemClicked.
     */
    class NonPoiViewHolder(
        parent: ViewGroup,
        itemClicked: (NonPoiContribution) -> Unit
    ) : ContributionViewHolder(parent) {

        private lateinit var item: NonPoiContribution

        /**
         * Hides the overflow menu and routes a row click to itemClicked.
         */
        init {
            menuView.hideView(false)
            itemView.setOnClickListener { onNonPoiClick(itemClicked) }
        }

        /**
         * After the common fields are filled, the row is cast and stored so the row click can
         * report it.
         */
        override fun bind(rowItem: Contribution) {
            super.bind(rowItem)
            rowItem as NonPoiContribution
            item = rowItem
        }

        private fun onNonPoiClick(itemClicked: (NonPoiContribution) -> Unit) {
            itemClicked(item)
        }
    }

    /**
     * A place contribution. A row click and the menu's see-on-map entry both call seeOnMapClicked
     * with the poi and the row position. canEdit only controls whether the menu is wired up or
     * hidden.
     */
    class PoiViewHolder(
        parent: ViewGroup,
        seeOnMapClicked: (PoiEntity, Int) -> Unit = { _, _ -> },
        canEdit: Boolean = true
    ) : ContributionViewHolder(parent) {

        private lateinit var item: PoiContribution

        init {
            itemView.setOnClickListener { onSeeOnMapClick(seeOnMapClicked) }
            if(canEdit) {
                val context = androidx.appcompat.view.ContextThemeWrapper(itemView.context, StyleResources.popupMenuTheme)
                menuView.setOnClickListener {
                    showSeeOnMapMenu(
                        context,
                        seeOnMapClicked
                    )
                }
            } else {
                menuView.hideView(false)
            }
        }

        // The cast throws if the adapter binds a different contribution type here.
        override fun bind(rowItem: Contribution) {
            super.bind(rowItem)
            rowItem as PoiContribution
            item = rowItem
        }

        private fun showSeeOnMapMenu(
            context: Context,
            seeOnMapClicked: (PoiEntity, Int) -> Unit
        ) {
            val popupMenu = PopupMenu(context, menuView)
            popupMenu.inflate(StringRes.contributionMenu)
            popupMenu.setOnMenuItemClickListener { item ->
                onMenuItemClick(
                    item,
                    seeOnMapClicked
                )
            }
            popupMenu.show()
        }

        private fun onMenuItemClick(
            menuItem: MenuItem,
            seeOnMapClicked: (PoiEntity, Int) -> Unit
        ): Boolean {
            // Only the see-on-map entry acts. Other ids in contributionMenu are still reported as
            // handled.
            when (menuItem.itemId) {
                ResourceIds.seeOnMap -> {
                    seeOnMapClicked(item.poi!!, getBindingAdapterPosition())
                }
            }
            return true
        }

        private fun onSeeOnMapClick(seeOnMapClicked: (PoiEntity, Int) -> Unit) {
            seeOnMapClicked(item.poi!!, getBindingAdapterPosition())
        }

    }

    /**
     * Accepts any Contribution without casting, and shows its images. The menu is offered only for
     * rows that have a poi.
     */
    class GenericViewHolder constructor(
        parent: ViewGroup, seeOnMapClicked: (PoiEntity, Int) -> Unit = { _, _ -> },
        onImageClicked: (List<ImageEntity>, Int) -> Unit,
        private val canEdit: Boolean = true
    ) : ContributionViewHolder(parent) {

        private lateinit var item: Contribution
        private var imageAdapter: ImageListAdapter = ImageListAdapter().apply {
            this.onImageClicked = { _, index ->
                onImageClicked(this@GenericViewHolder.item.images!!, index)
            }
        }

        init {
            imagesList.layoutManager =
                RtlLinearLayoutManager(itemView.context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
            imagesList.adapter = imageAdapter
            imagesList.makeVisible()
            itemView.setOnClickListener { onSeeOnMapClick(seeOnMapClicked) }
            if(canEdit) {
                val context = androidx.appcompat.view.ContextThemeWrapper(itemView.context, StyleResources.popupMenuTheme)
                menuView.setOnClickListener {
                    showSeeOnMapMenu(
                        context,
                        seeOnMapClicked
                    )
                }
            } else {
                menuView.hideView(false)
            }
        }

        // The second setItems argument is true only for rejected rows. For example, slug
        // "rejected" passes true and "pending" passes false.
        override fun bind(rowItem: Contribution) {
            super.bind(rowItem)
            item = rowItem
            if (rowItem.status.slug == "rejected") {
                imageAdapter.setItems(item.images ?: listOf(), true)
            } else {
                imageAdapter.setItems(item.images ?: listOf(), false)
            }
            if (canEdit) {
                // Because of short-circuiting, makeVisible runs only when a poi exists. A row with
                // no poi always hides the menu, so the poi!! in onMenuItemClick is reached only
                // for rows that showed a menu.
                if (item.poi == null || menuView.makeVisible() == null) {
                    menuView.hideView(false)
                }
            } else {
                menuView.hideView(false)
            }
        }

        private fun showSeeOnMapMenu(
            context: Context,
            seeOnMapClicked: (PoiEntity, Int) -> Unit
        ) {
            val popupMenu = PopupMenu(context, menuView)
            popupMenu.inflate(StringRes.contributionMenu)
            popupMenu.setOnMenuItemClickListener { item ->
                onMenuItemClick(item, seeOnMapClicked)
            }
            popupMenu.show()
        }

        private fun onMenuItemClick(
            menuItem: MenuItem,
            seeOnMapClicked: (PoiEntity, Int) -> Unit
        ): Boolean {
            // As in the other holders, ids other than seeOnMap fall through and the click is still
            // reported as handled.
            when (menuItem.itemId) {
                ResourceIds.seeOnMap -> {
                    seeOnMapClicked(item.poi!!, getBindingAdapterPosition())
                }
            }
            return true
        }

        private fun onSeeOnMapClick(seeOnMapClicked: (PoiEntity, Int) -> Unit) {
            // Unlike the other holders, a row with no poi ignores the click instead of calling the
            // callback.
            item.poi?.let { poi -> seeOnMapClicked(poi, getBindingAdapterPosition()) }
        }
    }

}
