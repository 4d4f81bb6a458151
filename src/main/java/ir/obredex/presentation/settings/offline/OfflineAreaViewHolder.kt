/*
 * Draws one offline area row in a RecyclerView. The constructor inflates the layout, binds views
 * through ButterKnife, and sends row taps and cancel taps to the two callbacks as the row's
 * adapter position. bind either redraws the whole row or, when given a progress payload, refreshes
 * only the progress views, leaving name, size and icons untouched. What is shown depends on both
 * the area's stored download status and the item's optional offline state.
 */
package ir.obredex.presentation.settings.offline

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import ir.obredex.R
import ir.obredex.domain.entity.DownloadStatus
import ir.obredex.domain.entity.offline.Enqueued
import ir.obredex.domain.entity.offline.Failed
import ir.obredex.domain.entity.offline.InProgress
import ir.obredex.domain.entity.offline.Succeeded
import app.ui.util2.inflate
import app.ui.util2.setVisible

class OfflineAreaViewHolder(private val selectOfflineArea: (Int) -> Unit, private val cancelOfflineDownload: (Int) -> Unit, viewGroup: ViewGroup) : RecyclerView.ViewHolder(viewGroup.inflate(R.layout.item_offline_area)) {
    @BindView(R.id.tv_name)
    internal lateinit var tvName: TextView
    @BindView(R.id.tv_update)
    internal lateinit var tvUpdate: TextView
    @BindView(R.id.tv_size)
    internal lateinit var tvSize: TextView
    @BindView(R.id.progress_group)
    internal lateinit var progressGroup: View
    @BindView(R.id.tv_enqueued)
    internal lateinit var tvEnqueued: TextView
    @BindView(R.id.progress_bar)
    internal lateinit var progressBar: ProgressBar
    @BindView(R.id.tv_percent)
    internal lateinit var tvPercent: TextView
    @BindView(R.id.iv_cancel)
    internal lateinit var ivCancel: ImageView
    @BindView(R.id.failure_group)
    internal lateinit var failureGroup: View
    @BindView(R.id.iv_download)
    internal lateinit var ivDownload: ImageView

    init {
        ButterKnife.bind(this, itemView)
        // adapterPosition is read when the click happens, not at construction, so the callback
        // gets the row's position at the time of the tap.
        itemView.setOnClickListener { selectOfflineArea(adapterPosition) }
        ivCancel.setOnClickListener { cancelOfflineDownload(adapterPosition) }
    }

    fun bind(offlineAreaItem: OfflineAreaItem, payload: List<OfflineAreaPayload>) {
        // An empty payload list means a full bind. A non-empty list without ProgressPayload leaves
        // the row unchanged.
        if (payload.isEmpty()) {
            tvName.text = offlineAreaItem.name
            tvSize.text = itemView.context.getString(R.string.holder_offline_size, offlineAreaItem.size)

            // A row counts as completed when its stored status is DOWNLOADED or its current state
            // is Succeeded. For example, a DOWNLOADED area with no state shows the check icon.
            val completed = offlineAreaItem.area.downloadStatus == DownloadStatus.DOWNLOADED || offlineAreaItem.state is Succeeded
            val expired = offlineAreaItem.area.downloadStatus == DownloadStatus.EXPIRED

            tvSize.setVisible(offlineAreaItem.state !is Failed)
            failureGroup.setVisible(offlineAreaItem.state is Failed)
            // The update label appears only for an expired area that has no offline state at all.
            tvUpdate.setVisible(expired && offlineAreaItem.state == null)
            // Download button is hidden for expired areas and for areas with an unfinished state.
            ivDownload.setVisible(!expired && (offlineAreaItem.state == null || completed))
            ivDownload.setImageResource(if (completed) R.drawable.vector_check_circle else R.drawable.vector_file_download)

            bindProgress(offlineAreaItem)
        } else if (payload.contains(OfflineAreaPayload.ProgressPayload)) {
            bindProgress(offlineAreaItem)
        }
    }

    private fun bindProgress(item: OfflineAreaItem) {
        progressGroup.setVisible(item.state is InProgress)
        tvEnqueued.setVisible(item.state is Enqueued)
        // An InProgress state reports its download percentage while downloading and its install
        // percentage otherwise. Every other state gives 0.
        val progress: Int = when {
            item.state is InProgress -> if (item.state.isDownloading) item.state.downloadPercentage else item.state.installPercentage
            else -> 0
        }
        val percent = when {
            item.state is InProgress -> if (item.state.isDownloading) itemView.context.getString(R.string.holder_download_percent, progress) else itemView.context.getString(R.string.holder_install_percent, progress)
            else -> ""
        }
        // A progress of 0 makes the bar indeterminate. So an InProgress state at 0 percent still
        // shows the formatted percent text over a spinning bar, while other states get an empty
        // label.
        progressBar.isIndeterminate = progress == 0
        tvPercent.text = percent
        progressBar.progress = progress
    }
}
