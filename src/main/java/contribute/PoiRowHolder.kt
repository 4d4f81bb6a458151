/*
 * Binds the rows of a contribution list to their views. Each nested holder inflates its layout,
 * looks up its child views once, and wires click listeners to the callbacks it was given. The
 * adapter creates a holder and then calls bind with a PoiListItem. That item's subtype must match
 * the holder, because each bind casts it. Every listener reads the holder's lateinit item when it
 * fires, so the latest bind decides what a recycled row reports. Titles with badges go through a
 * lazily built InlineIconSpanner, and rows with photos fill a horizontal GalleryAdapter list; two
 * holders share a RecycledViewPool passed in by the caller.
 */
package contribute

import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.mapper.toBadgeModel
import app.inlineicon.InlineIcon
import app.inlineicon.InlineIconSpanner
import app.module.AppUtils
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.StringResources
import app.ui.util2.hide as hideView
import app.ui.util2.inflate as inflateDefaults
import app.ui.util2.makeVisible
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import ir.obredex.boom.util.RtlLinearLayoutManager
import ir.obredex.boom.view.SelectableButton
import ir.obredex.domain.entity.poi.PoiEntity
import poi.gallery.GalleryAdapter

/**
 * All row holders are nested here, and bind is their one common entry point, so the adapter can
 * bind any row without knowing its concrete holder class.
 */
sealed class PoiRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Called on every bind of a reused holder. Each implementation casts rowItem to its own
     * PoiListItem subtype and throws ClassCastException for any other, so the adapter must pair
     * item types with holder types.
     */
    abstract fun bind(rowItem: PoiListItem)

    companion object

    /**
     * Compact row on the shared item_contribute_poi layout. It uses only the badge title,
     * description, loading overlay and skip button. The rating bar, action button and comment area
     * are hidden once at construction, because bind never shows them again.
     */
    class ShortPreviewHolder(
        parent: ViewGroup,
        onShowDetailClicked: (PoiEntity.Preview) -> Unit,
        onSkipClicked: (PoiListItem.Selectable) -> Unit,
        onPoiBadgeClicked: (PoiEntity.Preview, InlineIcon) -> Unit
    ) : PoiRowHolder(
        parent.inflateDefaults(LayoutRes.item_contribute_poi)
    ) {
        /**
         * Set by bind. The listeners below read it when clicked, so a click before the first bind
         * would throw UninitializedPropertyAccessException.
         */
        private lateinit var item: PoiListItem.PoiCompactItem
        private val titleView: TextView
        private val skipView: View
        private val descriptionView: TextView
        private val ratingBar: RatingBar
        private val answerView: View
        private val button: Button
        private val loadingFrame: FrameLayout

        // Badge icons are 22dp in size with 5dp spacing
        private val badgeHelper: InlineIconSpanner by lazy {
            // Converts dp to px by truncation: at a density of 2.625, 22dp gives 57.75 and becomes
            // 57px, and 5dp gives 13.125 and becomes 13px. Being lazy, the spanner is built on the
            // first bind, after item is set. Its click callback reads item at call time, so it
            // reports the currently bound POI.
            InlineIconSpanner(
                titleView,
                (22 * parent.context.resources.displayMetrics.density).toInt(),
                (5 * parent.context.resources.displayMetrics.density).toInt()
            ) {
                onPoiBadgeClicked(item.poi, it)
            }
        }

        init {
            titleView = itemView.findViewById(ResourceIds.tv_title)
            skipView = itemView.findViewById(ResourceIds.btn_skip)
            descriptionView = itemView.findViewById(ResourceIds.tv_description)
            ratingBar = itemView.findViewById(ResourceIds.rating_bar)
            answerView = itemView.findViewById(ResourceIds.comment_layout)
            button = itemView.findViewById(ResourceIds.btn_action)
            loadingFrame = itemView.findViewById(ResourceIds.loading_frame)
            // These views are part of the shared layout but have no role in the compact row.
            // Nothing in bind makes them visible again, so hiding them once here is enough.
            ratingBar.hideView(false)
            button.hideView(false)
            answerView.hideView(false)
            skipView.setOnClickListener { onSkipClicked(item) }
            itemView.setOnClickListener { onShowDetailClicked(item.poi) }
        }

        override fun bind(rowItem: PoiListItem) {
            item = rowItem as PoiListItem.PoiCompactItem
            val title = item.title
            // poiBadges may be null, in which case setIconText gets the title with null icons;
            // otherwise each badge is mapped to the model the spanner draws.
            val icons = item.poi.poiBadges?.map { it.toBadgeModel() }
            badgeHelper.setIconText(title, icons)
            descriptionView.text = item.description.orEmpty()
            // Both branches set a visibility because holders are reused: a row bound earlier to a
            // selected item would otherwise keep its loading overlay when rebound to an unselected
            // one.
            if (item.isSelected) loadingFrame.makeVisible() else loadingFrame.hideView(false)
            if (item.isEnabled) skipView.makeVisible() else skipView.hideView(false)
        }
    }

    /**
     * Full preview row. Besides the badge title it shows a photo strip, a rating bar fed from the
     * item's distance and a comment action. Its gallery uses the caller's imagesViewPool so image
     * cells can be reused across rows.
     */
    class PreviewHolder(
        parent: ViewGroup,
        onShowDetailClicked: (PoiEntity.Preview) -> Unit,
        onCommentClicked: (PoiListItem.DistanceItem, Float) -> Unit,
        onSkipClicked: (PoiListItem.Selectable) -> Unit,
        onPoiBadgeClicked: (PoiEntity.Preview, InlineIcon) -> Unit,
        imagesViewPool: RecyclerView.RecycledViewPool
    ) : PoiRowHolder(
        parent.inflateDefaults(LayoutRes.item_contribute_poi)
    ) {
        /**
         * Assigned in bind. The comment, skip, row and photo listeners all read it when they fire,
         * never at construction.
         */
        private lateinit var item: PoiListItem.DistanceItem
        private val titleView: TextView = itemView.findViewById(ResourceIds.tv_title)
        private val skipView: View = itemView.findViewById(ResourceIds.btn_skip)
        private val commentLayout: View = itemView.findViewById(ResourceIds.comment_layout)

        private val descriptionView: TextView = itemView.findViewById(ResourceIds.tv_description)
        private val ratingBar: RatingBar = itemView.findViewById(ResourceIds.rating_bar)
        private val commentButton: Button = itemView.findViewById(ResourceIds.btn_action)

        private val loadingFrame: FrameLayout = itemView.findViewById(ResourceIds.loading_frame)

        private val imagesList: RecyclerView = itemView.findViewById(ResourceIds.rv_images)
        private val imagesAdapter: GalleryAdapter =
            GalleryAdapter(itemView.context.resources.displayMetrics)

        // Badge icons are 22dp in size with 5dp spacing
        private val badgeHelper: InlineIconSpanner by lazy {
            InlineIconSpanner(
                titleView,
                (22 * parent.context.resources.displayMetrics.density).toInt(),
                (5 * parent.context.resources.displayMetrics.density).toInt()
            ) {
                onPoiBadgeClicked(item.poi, it)
            }
        }

        /**
         * Listeners are attached once per holder rather than per bind; since each reads item when
         * it fires, rebinding needs no new listeners.
         */
        init {
            // The Float sent with a comment click is the item's distance, the same value bind puts
            // into the rating bar.
            commentButton.setOnClickListener { onCommentClicked(item, item.distance) }
            skipView.setOnClickListener { onSkipClicked(item) }
            itemView.setOnClickListener { onShowDetailClicked(item.poi) }

            // Tapping any photo opens the POI detail, the same as tapping the row itself.
            imagesAdapter.onClickListener = { onShowDetailClicked(item.poi) }
            imagesList.adapter = imagesAdapter
            imagesList.layoutManager =
                RtlLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            imagesList.isNestedScrollingEnabled = false
            // Nested scrolling is turned off for the horizontal strip, and the pool passed by the
            // caller is shared, so every gallery given that pool must use view types that mean the
            // same views.
            imagesList.setRecycledViewPool(imagesViewPool)
        }

        override fun bind(rowItem: PoiListItem) {
            this.item = rowItem as PoiListItem.DistanceItem
            val title = item.title
            val icons = item.poi.poiBadges?.map { it.toBadgeModel() }
            badgeHelper.setIconText(title, icons)
            descriptionView.text = item.description.orEmpty()
            val images = item.poi.images
            // A null or empty image list hides the strip. Otherwise the adapter gets the new list
            // before the strip is shown, replacing the previous row's photos.
            if (!images.isNullOrEmpty()) {
                imagesAdapter.setImages(item.poi.images ?: emptyList())
                imagesList.makeVisible()
            } else {
                imagesList.hideView(false)
            }
            // The comment area follows null-ness only: an empty description still shows it, while
            // a null one hides it.
            item.description?.let { commentLayout.makeVisible() } ?: commentLayout.hideView(false)
            // The distance Float is handed directly to the rating bar as its rating.
            ratingBar.rating = item.distance
            if (item.isSelected) loadingFrame.makeVisible() else loadingFrame.hideView(false)
            if (item.isEnabled) skipView.makeVisible() else skipView.hideView(false)
        }
    }

    /**
     * Placeholder row with a fixed layout. bind has nothing to update, so it accepts any item
     * without casting.
     */
    class EmptyHolder(parent: ViewGroup) :
        PoiRowHolder(parent.inflateDefaults(LayoutRes.item_contribute_empty)) {
        override fun bind(rowItem: PoiListItem) {
        }
    }

    /**
     * Row that invites editing a POI. The action button gets an edit icon and a label taken from
     * the item or a default string. Its click sends the POI together with the item's
     * secondaryText.
     */
    class EditPoiHolder(
        parent: ViewGroup,
        onShowDetailClicked: (PoiEntity.Preview) -> Unit,
        onEditPoiClicked: (PoiEntity.Preview, String?) -> Unit,
        onSkipClicked: (PoiListItem.Selectable) -> Unit,
        onPoiBadgeClicked: (PoiEntity.Preview, InlineIcon) -> Unit,
    ) : PoiRowHolder(
        parent.inflateDefaults(LayoutRes.item_contribute_poi)
    ) {
        private lateinit var item: PoiListItem.ContributePoiItem
        private val titleView: TextView
        private val skipView: View
        private val descriptionView: TextView
        private val ratingBar: RatingBar
        private val answerView: View
        private val editButton: MaterialButton
        private val loadingFrame: FrameLayout
        private val imagesList: RecyclerView
        private val imagesAdapter: GalleryAdapter

        // Badge icons are 22dp in size with 5dp spacing
        private val badgeHelper: InlineIconSpanner by lazy {
            InlineIconSpanner(
                titleView,
                (22 * parent.context.resources.displayMetrics.density).toInt(),
                (5 * parent.context.resources.displayMetrics.density).toInt()
            ) {
                onPoiBadgeClicked(item.poi, it)
            }
        }

        init {
            titleView = itemView.findViewById(ResourceIds.tv_title)
            skipView = itemView.findViewById(ResourceIds.btn_skip)
            descriptionView = itemView.findViewById(ResourceIds.tv_description)
            ratingBar = itemView.findViewById(ResourceIds.rating_bar)
            answerView = itemView.findViewById(ResourceIds.comment_layout)
            editButton = itemView.findViewById(ResourceIds.btn_action)
            loadingFrame = itemView.findViewById(ResourceIds.loading_frame)

            imagesList = itemView.findViewById(ResourceIds.rv_images)
            imagesAdapter = GalleryAdapter(itemView.context.resources.displayMetrics)

            ratingBar.hideView(false)
            answerView.hideView(false)
            editButton.icon = ContextCompat.getDrawable(itemView.context, DrawableRes.ic_edit)
            // secondaryText is read at click time, not captured at bind, so it follows the current
            // item; it may be null, which the callback's String? parameter allows.
            editButton.setOnClickListener {
                onEditPoiClicked(
                    item.poi,
                    item.secondaryText
                )
            }
            skipView.setOnClickListener {
                onSkipClicked(item)
            }
            itemView.setOnClickListener {
                onShowDetailClicked(item.poi)
            }

            imagesAdapter.onClickListener = {
                onShowDetailClicked(item.poi)
            }
            imagesList.adapter = imagesAdapter
            imagesList.layoutManager =
                RtlLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        }

        override fun bind(rowItem: PoiListItem) {
            this.item = rowItem as PoiListItem.ContributePoiItem
            val title = item.title
            val icons = item.poi.poiBadges?.map { it.toBadgeModel() }
            badgeHelper.setIconText(title, icons)
            descriptionView.text = item.description.orEmpty()
            // primaryText is used whenever it is non-null, so even an empty primaryText replaces
            // the edit_poi_info default.
            val buttonText =
                item.primaryText ?: itemView.context.getString(StringResources.edit_poi_info)
            editButton.setText(buttonText)
            val images = item.poi.images
            if (!images.isNullOrEmpty()) {
                imagesAdapter.setImages(item.poi.images ?: emptyList())
                imagesList.makeVisible()
            } else {
                imagesList.hideView(false)
            }
            // This list gets no shared pool, so it keeps RecyclerView's own. Nested scrolling is
            // switched off on each bind here, not once in init.
            imagesList.isNestedScrollingEnabled = false
            if (item.isSelected) loadingFrame.makeVisible() else loadingFrame.hideView(false)
            if (item.isEnabled) skipView.makeVisible() else skipView.hideView(false)
        }
    }

    /**
     * Row asking for a photo of a POI. The action button's add_image label, add-photo icon and
     * click callback are fixed at construction. bind only refreshes the title, description,
     * gallery, overlay and skip state.
     */
    class AddImageHolder(
        parent: ViewGroup,
        onShowDetailClicked: (PoiEntity.Preview) -> Unit,
        onAddImageClicked: (PoiEntity.Preview) -> Unit,
        onSkipClicked: (PoiListItem.Selectable) -> Unit,
        onPoiBadgeClicked: (PoiEntity.Preview, InlineIcon) -> Unit,
    ) : PoiRowHolder(
        parent.inflateDefaults(LayoutRes.item_contribute_poi)
    ) {
        private lateinit var item: PoiListItem.PoiItem
        private val titleView: TextView
        private val skipView: View
        private val descriptionView: TextView
        private val ratingBar: RatingBar
        private val answerView: View
        private val addImageButton: MaterialButton
        private val loadingFrame: FrameLayout
        private val imagesList: RecyclerView
        private val imagesAdapter: GalleryAdapter

        // Badge icons are 22dp in size with 5dp spacing
        private val badgeHelper: InlineIconSpanner by lazy {
            InlineIconSpanner(
                titleView,
                (22 * parent.context.resources.displayMetrics.density).toInt(),
                (5 * parent.context.resources.displayMetrics.density).toInt()
            ) {
                onPoiBadgeClicked(item.poi, it)
            }
        }

        init {
            titleView = itemView.findViewById(ResourceIds.tv_title)
            skipView = itemView.findViewById(ResourceIds.btn_skip)
            descriptionView = itemView.findViewById(ResourceIds.tv_description)
            ratingBar = itemView.findViewById(ResourceIds.rating_bar)
            answerView = itemView.findViewById(ResourceIds.comment_layout)
            addImageButton = itemView.findViewById(ResourceIds.btn_action)
            loadingFrame = itemView.findViewById(ResourceIds.loading_frame)

            imagesList = itemView.findViewById(ResourceIds.rv_images)
            imagesAdapter = GalleryAdapter(itemView.context.resources.displayMetrics)

            ratingBar.hideView(false)
            addImageButton.text = itemView.context.getString(StringResources.add_image)
            answerView.hideView(false)
            // Only the POI is sent, not the row item, so the add-image callback has no access to
            // the item's texts or flags.
            addImageButton.setOnClickListener { onAddImageClicked(item.poi) }
            addImageButton.icon = ContextCompat.getDrawable(itemView.context, DrawableRes.ic_add_photo)
            skipView.setOnClickListener { onSkipClicked(item) }
            itemView.setOnClickListener { onShowDetailClicked(item.poi) }

            imagesAdapter.onClickListener = {
                onShowDetailClicked(item.poi)
            }
            imagesList.adapter = imagesAdapter
            imagesList.layoutManager =
                RtlLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        }

        override fun bind(rowItem: PoiListItem) {
            // Throws ClassCastException unless rowItem is a PoiItem; the item must also be
            // Selectable, since the skip listener passes it to onSkipClicked.
            this.item = rowItem as PoiListItem.PoiItem
            val title = item.title
            val icons = item.poi.poiBadges?.map { it.toBadgeModel() }
            badgeHelper.setIconText(title, icons)
            descriptionView.text = item.description.orEmpty()
            val images = item.poi.images
            if (!images.isNullOrEmpty()) {
                imagesAdapter.setImages(item.poi.images ?: emptyList())
                imagesList.makeVisible()
            } else {
                imagesList.hideView(false)
            }
            imagesList.isNestedScrollingEnabled = false
            if (item.isSelected) loadingFrame.makeVisible() else loadingFrame.hideView(false)
            if (item.isEnabled) skipView.makeVisible() else skipView.hideView(false)
        }
    }

    /**
     * Multiple-choice question row. bind rebuilds one button per choice inside a FlexboxLayout,
     * and a tap reports the item together with the tapped choice's id as a string.
     */
    class QuestionChoicesHolder(
        parent: ViewGroup,
        onSkipClicked: (PoiListItem.Selectable) -> Unit,
        private val onAnswerSelected: (PoiListItem.QuestionItem, String) -> Unit
    ) : PoiRowHolder(
        parent.inflateDefaults(LayoutRes.item_contribute_choices)
    ) {
        private lateinit var item: PoiListItem.QuestionItem
        private val titleView: TextView = itemView.findViewById(ResourceIds.tv_title)
        private val skipView: View = itemView.findViewById(ResourceIds.btn_skip)
        private val subtitleView: TextView = itemView.findViewById(ResourceIds.tv_description)
        private val messageView: TextView = itemView.findViewById(ResourceIds.tv_message)
        private val choicesLayout: FlexboxLayout = itemView.findViewById(ResourceIds.choices_layout)
        private val loadingFrame: FrameLayout = itemView.findViewById(ResourceIds.loading_frame)

        /**
         * A single LayoutParams instance, 36dp high with 4dp left and right margins, created once
         * per holder and assigned to every choice button it inflates.
         */
        private val choiceParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            AppUtils.dpToPx(itemView.context, 36f)
        )

        init {
            skipView.setOnClickListener { onSkipClicked(item) }
            choiceParams.setMargins(
                AppUtils.dpToPx(itemView.context, 4f),
                0,
                AppUtils.dpToPx(itemView.context, 4f),
                0
            )
        }

        override fun bind(rowItem: PoiListItem) {
            // No badge spanner or gallery here; the title is plain text and the row itself has no
            // click listener.
            item = rowItem as PoiListItem.QuestionItem
            titleView.text = item.title
            // A non-null description sets and shows the subtitle; a null description hides it.
            item.description?.let {
                subtitleView.text = it
                subtitleView.makeVisible() ?: run {
                    subtitleView.hideView(false)
                }
            } ?: subtitleView.hideView(false)
            messageView.text = item.question.message
            if (item.question.loading) loadingFrame.makeVisible() else loadingFrame.hideView(false)
            // A recycled holder still carries the previous item's buttons, so the layout is
            // cleared first; without this, choices of several questions would pile up.
            choicesLayout.removeAllViews()
            item.question.choices.forEach {
                val choiceText = it.message
                // Inflated with the flex layout as parent but not attached. Its params are then
                // replaced by choiceParams, and the button is added explicitly below.
                val button = LayoutInflater.from(itemView.context)
                    .inflate(
                        LayoutRes.item_choice_button,
                        choicesLayout,
                        false
                    ) as Button
                button.layoutParams = choiceParams
                button.text = choiceText
                // The tag is read when the button is clicked, not now, so setting it on the next
                // line still works: for a choice id of 7 the callback receives "7".
                button.setOnClickListener { onAnswerSelected(item, button.tag.toString()) }
                button.tag = it.id
                choicesLayout.addView(button)
            }
            // This check decides the overlay's final state and overrides the one set from loading
            // alone above. With isSelected true and loading false, the overlay is first hidden and
            // then shown here.
            if (item.isSelected || item.question.loading) loadingFrame.makeVisible() else loadingFrame.hideView(false)
            if (item.isEnabled) skipView.makeVisible() else skipView.hideView(false)
        }
    }

    /**
     * Rating row on item_contribute_rating. It has a photo strip sharing imagesViewPool, a rating
     * bar whose user changes are forwarded at once, and a separate rate button.
     */
    class RatingHolder(
        parent: ViewGroup,
        onShowDetailClicked: (PoiEntity.Preview) -> Unit,
        onRateClicked: (PoiListItem.PoiBadgeItem, Float) -> Unit,
        onSkipClicked: (PoiListItem.Selectable) -> Unit,
        onPoiBadgeClicked: (PoiEntity.Preview, InlineIcon) -> Unit,
        imagesViewPool: RecyclerView.RecycledViewPool
    ) : PoiRowHolder(
        parent.inflateDefaults(LayoutRes.item_contribute_rating)
    ) {

        private lateinit var item: PoiListItem.PoiBadgeItem
        private val titleView: TextView
        private val skipView: View
        private val descriptionView: TextView
        private val rateButton: Button
        private val imagesList: RecyclerView
        private val ratingBar: RatingBar
        private val imagesAdapter: GalleryAdapter
        private val loadingFrame: FrameLayout

        // Badge icons are 22dp in size with 5dp spacing
        private val badgeHelper: InlineIconSpanner by lazy {
            InlineIconSpanner(
                titleView,
                (22 * parent.context.resources.displayMetrics.density).toInt(),
                (5 * parent.context.resources.displayMetrics.density).toInt()
            ) {
                onPoiBadgeClicked(item.poi, it)
            }
        }

        init {
            titleView = itemView.findViewById(ResourceIds.tv_title)
            skipView = itemView.findViewById(ResourceIds.btn_skip)
            descriptionView = itemView.findViewById(ResourceIds.tv_description)
            rateButton = itemView.findViewById(ResourceIds.btn_rate)
            imagesList = itemView.findViewById(ResourceIds.rv_images)
            // The bar here comes from rating_bar_rate, not the rating_bar id that the POI layout's
            // holders hide.
            ratingBar = itemView.findViewById(ResourceIds.rating_bar_rate)
            imagesAdapter = GalleryAdapter(itemView.context.resources.displayMetrics)
            loadingFrame = itemView.findViewById(ResourceIds.loading_frame)
            imagesAdapter.onClickListener = {
                onShowDetailClicked(item.poi)
            }
            imagesList.adapter = imagesAdapter
            imagesList.layoutManager =
                RtlLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            imagesList.isNestedScrollingEnabled = false
            imagesList.setRecycledViewPool(imagesViewPool)

            // Forward user ratings and reset the bar for the next use
            ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
                if (fromUser) {
                    // Only user changes are forwarded. Resetting to 0f below fires the listener
                    // again with fromUser false, which the check ignores, so one tap yields one
                    // callback.
                    onRateClicked(item, rating)
                    ratingBar.rating = 0f
                }
            }
            // The button reports a rating of 0f instead of any value from the bar.
            rateButton.setOnClickListener { onRateClicked(item, 0f) }
            itemView.setOnClickListener { onShowDetailClicked(item.poi) }
            skipView.setOnClickListener { onSkipClicked(item) }
        }

        /**
         * bind never sets the bar's rating, so it shows whatever value the listener last left on
         * this holder.
         */
        override fun bind(rowItem: PoiListItem) {
            item = rowItem as PoiListItem.PoiBadgeItem
            val images = item.poi.images
            if (!images.isNullOrEmpty()) {
                imagesAdapter.setImages(item.poi.images ?: emptyList())
                imagesList.makeVisible()
            } else {
                imagesList.hideView(false)
            }

            val title = item.title
            val icons = item.poi.poiBadges?.map { it.toBadgeModel() }
            badgeHelper.setIconText(title, icons)
            descriptionView.text = item.description.orEmpty()
            if (item.isSelected) loadingFrame.makeVisible() else loadingFrame.hideView(false)
            if (item.isEnabled) skipView.makeVisible() else skipView.hideView(false)
        }
    }

    /**
     * Yes/no question row. The question text goes into tv_question, and each button reports the
     * bound item with true or false.
     */
    class QuestionHolder(
        parent: ViewGroup,
        onShowDetailClicked: (PoiEntity.Preview) -> Unit,
        onSkipClicked: (PoiListItem.Selectable) -> Unit,
        onQuestionAnswered: (PoiListItem.TextQuestionItem, Boolean) -> Unit
    ) : PoiRowHolder(
        parent.inflateDefaults(LayoutRes.item_contribute_question)
    ) {
        private lateinit var item: PoiListItem.TextQuestionItem
        private val titleView: TextView = itemView.findViewById(ResourceIds.tv_title)
        private val skipView: View = itemView.findViewById(ResourceIds.btn_skip)
        private val descriptionView: TextView = itemView.findViewById(ResourceIds.tv_description)
        private val loadingFrame: FrameLayout = itemView.findViewById(ResourceIds.loading_frame)
        private val yesButton: SelectableButton = itemView.findViewById(ResourceIds.btn_yes)
        private val noButton: SelectableButton = itemView.findViewById(ResourceIds.btn_no)
        private val subtitleView: TextView = itemView.findViewById(ResourceIds.tv_question)

        init {
            skipView.setOnClickListener { onSkipClicked(item) }
            itemView.setOnClickListener { onShowDetailClicked(item.poi) }
            // Both buttons go to the same callback, distinguished only by the Boolean.
            yesButton.setOnClickListener { onQuestionAnswered(item, true) }
            noButton.setOnClickListener { onQuestionAnswered(item, false) }
        }

        override fun bind(rowItem: PoiListItem) {
            item = rowItem as PoiListItem.TextQuestionItem
            titleView.text = item.title
            descriptionView.text = item.description.orEmpty()
            subtitleView.text = item.questionText
            if (item.isSelected) loadingFrame.makeVisible() else loadingFrame.hideView(false)
            if (item.isEnabled) skipView.makeVisible() else skipView.hideView(false)
        }
    }

    /**
     * Plain navigation row with a label and an icon. A click reports the bound TitleItem.
     */
    class RegularItemHolder(
        parent: ViewGroup,
        onRegularItemClicked: (PoiListItem.TitleItem) -> Unit
    ) : PoiRowHolder(
        parent.inflateDefaults(LayoutRes.item_contribute_regular)
    ) {
        /**
         * Unlike the other holders this field is public, so code holding the holder can read the
         * bound item; it stays unset until the first bind.
         */
        lateinit var item: PoiListItem.TitleItem
        private val titleView: TextView = itemView.findViewById(ResourceIds.tv_item_title)
        private val imageView: ImageView = itemView.findViewById(ResourceIds.iv_item_icon)

        init {
            itemView.setOnClickListener { onRegularItemClicked(item) }
        }

        override fun bind(rowItem: PoiListItem) {
            item = (rowItem as PoiListItem.TitleItem)
            titleView.text = item.label
            // item.count is passed as a drawable resource id for the icon.
            imageView.setImageResource(item.count)
        }
    }
}
