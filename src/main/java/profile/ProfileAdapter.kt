/*
 * Shows a profile screen as one RecyclerView list built from ProfileAdapterItems rows: stat and
 * info entries, section titles, contribution cards and a footer. getItemViewType maps each row to
 * a view-type id, onCreateViewHolder builds the matching holder for that id, and onBindViewHolder
 * casts the holder back by row kind, so all three must stay in step. Click callbacks are public
 * properties that the owner sets, and updateRows replaces the whole list.
 */
package profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.injection2.ContributionViewHolder
import app.injection2.ContributionViewHolder.CommentViewHolder
import app.injection2.ContributionViewHolder.GenericViewHolder
import app.injection2.ContributionViewHolder.NonPoiViewHolder
import app.injection2.ContributionViewHolder.PoiViewHolder
import app.ui.binding.ButtonProgressBinding
import app.ui.binding.ConstraintButtonBinding
import app.ui.binding.ConstraintImageTextBinding
import app.ui.binding.LinearTextBinding2
import ir.obredex.domain.entity.GeneralProfileItemEntity
import ir.obredex.domain.entity.ProfileActionItem
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.poi.PoiEntity

class ProfileAdapter : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Owned by the adapter; only updateRows changes it.
     */
    private val rows = mutableListOf<ProfileAdapterItems>()
    var onPoiItemClicked: (PoiEntity) -> Unit = {}
    var onContributionClicked: () -> Unit = {}
    /**
     * Must be assigned before the first info row's holder is created, since onCreateViewHolder
     * reads it there. Unlike the other callbacks, it is passed directly rather than wrapped in a
     * lambda, so reassigning it later does not reach holders that already exist.
     */
    lateinit var onActionableItemClicked: (ProfileActionItem) -> Unit
    var onRetryClicked: () -> Unit = {}

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int): Int {
        return when (val rowItem = rows[position]) {
            is ProfileAdapterItems.GeneralItem -> when (rowItem.entity) {
                is GeneralProfileItemEntity.StatItemEntity -> STAT_ITEM_VIEW_TYPE
                is GeneralProfileItemEntity.InfoItemEntity -> ACTIVITY_INFO_ITEM_VIEW_TYPE
            }
            is ProfileAdapterItems.TitleItem -> TITLE_ITEM_VIEW_TYPE
            is ProfileAdapterItems.ContributionItem -> contributionViewType(rowItem.contribution)
            is ProfileAdapterItems.FooterItem -> FOOTER_ITEM_VIEW_TYPE
        }
    }

    /**
     * The type string is checked before poi, so a 'poi_review' or 'poi_photo' contribution keeps
     * its own card even when poi is null. Any other type goes to the non-POI card when poi is null
     * and to the POI card otherwise.
     */
    private fun contributionViewType(contribution: Contribution): Int = when {
        contribution.type == "poi_review" -> REVIEW_ITEM_VIEW_TYPE
        contribution.type == "poi_photo" -> PHOTO_ITEM_VIEW_TYPE
        contribution.poi == null -> NON_POI_CONTRIBUTION_VIEW_TYPE
        else -> POI_CONTRIBUTION_VIEW_TYPE
    }

    /**
     * A GeneralItem reports its entity's size; every other row, and a position past the end
     * (getOrNull gives null), reports 2.
     */
    fun getRowSize(position: Int): Int {
        return when (val row = rows.getOrNull(position)) {
            is ProfileAdapterItems.GeneralItem -> row.entity.size
            else -> 2
        }
    }

    fun updateRows(newRows: List<ProfileAdapterItems>) {
        rows.clear()
        rows.addAll(newRows)
        // notifyDataSetChanged rebinds every visible row, with no per-item diff.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The casts assume each holder matches its row, because it was created for the view type
        // that getItemViewType returned at this position; the GeneralItem cast is unchecked on its
        // type argument.
        when (val row = rows[position]) {
            is ProfileAdapterItems.GeneralItem -> (holder as BaseProfileViewHolder<GeneralProfileItemEntity>).bind(
                row.entity
            )
            is ProfileAdapterItems.TitleItem -> (holder as SectionTitleViewHolder).bindTitle(row.title)
            is ProfileAdapterItems.ContributionItem -> (holder as ContributionViewHolder).bind(row.contribution)
            is ProfileAdapterItems.FooterItem -> (holder as FooterViewHolder).bind(row.state)
        }
    }

    /**
     * Any id not listed in the companion throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
            STAT_ITEM_VIEW_TYPE -> StatItemViewHolder(
                ConstraintImageTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            ACTIVITY_INFO_ITEM_VIEW_TYPE -> InfoItemViewHolder(
                ConstraintButtonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onActionableItemClicked
            )
            // Contribution holders get their card background and margins from CardItemStyler.
            // Their map clicks pass only the POI to onPoiItemClicked, which is read at click time,
            // and editing is turned off.
            REVIEW_ITEM_VIEW_TYPE -> CardItemStyler.applyCardStyle(
                CommentViewHolder(
                    parent,
                    addCommentClicked = {},
                    editCommentClicked = {},
                    deleteCommentClicked = {},
                    seeOnMapClicked = { poi, _ -> onPoiItemClicked(poi) },
                    onImageClicked = { _, _ -> },
                    canEdit = false
                )
            )
            PHOTO_ITEM_VIEW_TYPE -> CardItemStyler.applyCardStyle(
                GenericViewHolder(
                    parent,
                    seeOnMapClicked = { poi, _ -> onPoiItemClicked(poi) },
                    onImageClicked = { _, _ -> },
                    canEdit = false
                )
            )
            POI_CONTRIBUTION_VIEW_TYPE -> CardItemStyler.applyCardStyle(
                PoiViewHolder(
                    parent,
                    seeOnMapClicked = { poi, _ -> onPoiItemClicked(poi) },
                    canEdit = false
                )
            )
            NON_POI_CONTRIBUTION_VIEW_TYPE -> CardItemStyler.applyCardStyle(
                NonPoiViewHolder(
                    parent,
                    itemClicked = { onContributionClicked() }
                )
            )
            TITLE_ITEM_VIEW_TYPE -> SectionTitleViewHolder(
                LinearTextBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            FOOTER_ITEM_VIEW_TYPE -> FooterViewHolder(
                ButtonProgressBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onRetry = { onRetryClicked() }
            )
            else -> throw IllegalStateException("item type is not defined")
        }

    /**
     * These are the view-type ids that getItemViewType returns; they must stay distinct, since
     * onCreateViewHolder chooses the holder by id alone.
     */
    companion object {
        private const val STAT_ITEM_VIEW_TYPE = 1
        private const val ACTIVITY_INFO_ITEM_VIEW_TYPE = 2
        private const val REVIEW_ITEM_VIEW_TYPE = 3
        private const val POI_CONTRIBUTION_VIEW_TYPE = 4
        private const val PHOTO_ITEM_VIEW_TYPE = 5
        private const val NON_POI_CONTRIBUTION_VIEW_TYPE = 6
        private const val FOOTER_ITEM_VIEW_TYPE = 7
        private const val TITLE_ITEM_VIEW_TYPE = 8
    }
}
