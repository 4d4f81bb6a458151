/*
 * Shows snapshot entities in a RecyclerView through a ListAdapter, so submitted lists are diffed
 * with DIFF_CALLBACK instead of being notified by hand. Each row inflates a two-button layout and
 * loads the snapshot's screenshot with Picasso behind a solid color placeholder. It then forwards
 * button taps to the listener passed to the constructor.
 */
package app.snapshot2

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.DimenIds
import app.ui.binding.TwoButtonItemBinding
import app.ui.util2.getThemeColor
import com.squareup.picasso.Picasso
import decoration2.DividerInfoProvider
import decoration2.DividerInfoProvider.DividerPosition
import ir.obredex.domain.entity.SnapshotEntity

class SnapshotAdapter(private val snapshotActionListener: SnapshotActionListener) :
    ListAdapter<SnapshotEntity, SnapshotAdapter.SnapshotViewHolder>(DIFF_CALLBACK),
    DividerInfoProvider {

    /**
     * Every position reports the Single divider position, whatever its index.
     */
    override fun positionOf(position: Int): DividerPosition {
        return DividerPosition.Single
    }

    override fun onBindViewHolder(holder: SnapshotViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SnapshotViewHolder {
        val binding = TwoButtonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SnapshotViewHolder(binding, snapshotActionListener)
    }

    class SnapshotViewHolder(
        private val binding: TwoButtonItemBinding,
        private val snapshotActionListener: SnapshotActionListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(snapshot: SnapshotEntity) {
            val context = itemView.context

            val color = context.getThemeColor(DimenIds.dimenRadius)

            // A ColorDrawable of the resolved theme color fills the image until Picasso finishes
            // loading the screenshot.
            val drawable = ColorDrawable(color)
            Picasso.get().load(snapshot.screenshot).placeholder(drawable).into(binding.image)

            with(binding) {
                // Both listeners are set again on every bind, so a recycled holder always reports
                // the snapshot it currently shows.
                negativeButton.setOnClickListener {
                    snapshotActionListener.onSnapshotOpen(snapshot)
                }
                positiveButton.setOnClickListener {
                    snapshotActionListener.onSnapshotDelete(snapshot)
                }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SnapshotEntity>() {
            // Both checks use equals, so DiffUtil treats an entity whose fields change as a
            // removal plus an insertion, not as an in-place change.
            override fun areItemsTheSame(
                oldItem: SnapshotEntity,
                newItem: SnapshotEntity
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: SnapshotEntity,
                newItem: SnapshotEntity
            ): Boolean =
                oldItem == newItem
        }
    }
}
