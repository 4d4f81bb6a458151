/*
 * Supplies a RecyclerView with contributions, choosing one of four view holders per item and
 * giving each holder the click callbacks set beforehand. The list can be cleared, appended to, or
 * replaced. Replacement runs DiffUtil against a snapshot of the old list, so only rows that
 * changed are updated. The setters only store callbacks, and onCreateViewHolder reads them when it
 * builds a holder, so holders that already exist keep the callbacks they were given.
 */
package app.injection2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.contributions.CommentContribution
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.contributions.NonPoiContribution
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity

class ContributionsAdapter : RecyclerView.Adapter<ContributionViewHolder>() {

    private val contributions: MutableList<Contribution> = ArrayList()
    /**
     * Every callback defaults to a no-op, so clicks before the matching setter is called do
     * nothing.
     */
    private var onCommentClick: (CommentContribution) -> Unit = {}
    private var onCommentDeleteClick: (CommentContribution) -> Unit = {}
    private var onPoiReviewClick: (CommentContribution) -> Unit = {}
    private var onPoiClick: (PoiEntity, Int) -> Unit = { _, _ -> }
    private var onNonPoiClick: (NonPoiContribution) -> Unit = {}
    private var onImagesClick: (List<ImageEntity>, Int) -> Unit = { _, _ -> }

    fun clearContributions() {
        contributions.clear()
        notifyDataSetChanged()
    }

    fun addContributions(contributions: List<Contribution>) {
        // The old size is the first inserted position: with 5 existing items and 3 new ones,
        // positions 5 to 7 are notified.
        val contributionsLastIndex = this.contributions.size
        val addedSize = contributions.size
        this.contributions.addAll(contributions)
        notifyItemRangeInserted(contributionsLastIndex, addedSize)
    }

    fun updateContributions(newItems: List<Contribution>) {
        // The snapshot is taken before clearing, because the diff needs the old items while the
        // adapter already holds the new ones when updates are dispatched.
        val oldContributions = contributions.toList()
        contributions.clear()
        contributions.addAll(newItems)
        DiffUtil.calculateDiff(ContributionsDiffCallback(oldContributions, newItems)).dispatchUpdatesTo(this)
    }

    fun setOnPoiClick(onPoiClick: (PoiEntity, Int) -> Unit) {
        this.onPoiClick = onPoiClick
    }

    fun setOnNonPoiClick(onClick: (NonPoiContribution) -> Unit) {
        this.onNonPoiClick = onClick
    }

    fun setOnCommentClick(onClick: (CommentContribution) -> Unit) {
        this.onCommentClick = onClick
    }

    fun setOnCommentEdit(onEdit: (CommentContribution) -> Unit) {
        // The edit callback is kept in onPoiReviewClick and is given to the comment holder as its
        // second callback.
        this.onPoiReviewClick = onEdit
    }

    fun setOnCommentDelete(onDelete: (CommentContribution) -> Unit) {
        this.onCommentDeleteClick = onDelete
    }

    fun setOnImagesClick(function: (List<ImageEntity>, Int) -> Unit) {
        this.onImagesClick = function
    }

    override fun getItemCount(): Int {
        return contributions.size
    }

    /**
     * "poi_review" maps to the comment holder and "poi_photo" to the generic holder. Any other
     * type uses the POI holder when the item has a poi and the non-POI holder when poi is null.
     */
    override fun getItemViewType(position: Int): Int =
            when (contributions[position].type) {
                "poi_review" -> 3011
                "poi_photo" -> GENERIC_TYPE
                else -> if (contributions[position].poi == null) 3013 else 3010
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContributionViewHolder {
        return when (viewType) {
            3011 -> ContributionViewHolder.CommentViewHolder(
                    parent,
                    onCommentClick,
                    onPoiReviewClick,
                    onCommentDeleteClick,
                    onPoiClick,
                    onImagesClick
            )
            3010 -> ContributionViewHolder.PoiViewHolder(parent, onPoiClick)
            GENERIC_TYPE -> ContributionViewHolder.GenericViewHolder(parent, seeOnMapClicked = onPoiClick, onImageClicked = onImagesClick)
            else -> ContributionViewHolder.NonPoiViewHolder(parent, onNonPoiClick)
        }
    }

    override fun onBindViewHolder(holder: ContributionViewHolder, position: Int) {
        holder.bind(contributions[position])
    }

    class ContributionsDiffCallback(
      private val oldList: List<Contribution>,
      private val newList: List<Contribution>
    ) :
      DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows count as the same item when their ids match; equals on the whole contribution
            // then decides whether the row is rebound.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    companion object {
        private const val GENERIC_TYPE = 3012
    }
}
