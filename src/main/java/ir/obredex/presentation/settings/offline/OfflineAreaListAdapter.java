/*
 * Shows offline map areas in a RecyclerView and reports row clicks to a listener. Rows are
 * inflated by view type: type 0 uses the header layout and any other type uses an area row. Area
 * rows are bound by casting list items to OfflineArea. Each area row shows the name, a size or
 * processing message, a download or done icon, and a progress bar that appears while a download
 * runs.
 */
package ir.obredex.presentation.settings.offline;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import ir.obredex.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class OfflineAreaListAdapter extends RecyclerView.Adapter<OfflineAreaListAdapter.BaseViewHolder> {
    private List<OfflineItem> items;
    private OnAreaClickListener listener;

    OfflineAreaListAdapter(List<OfflineItem> items, OnAreaClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With getItemViewType returning 1 for every position, every row is created through the
        // area-holder path.
        if (i == 0) {
            return new HeaderViewHolder(viewGroup);
        }
        return new OfflineAreaViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header rows carry no data, so only area holders are bound. Every bound item must be an
        // OfflineArea, or the cast throws.
        if (holder instanceof OfflineAreaViewHolder) {
            ((OfflineAreaListAdapter.OfflineAreaViewHolder) holder).bind((OfflineArea) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the given list reference and redraws every row, because there is no per-item diff.
     */
    void setItems(List<OfflineItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    // Every row is shown with the area layout.
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    interface OnAreaClickListener {
        void onAreaClick(OfflineArea area);
    }

    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    class OfflineAreaViewHolder extends BaseViewHolder {

        @BindView(R.id.txt_offline_name)
        TextView tvName;

        @BindView(R.id.txt_offline_size)
        TextView tvSize;

        @BindView(R.id.iv_download_icon)
        ImageView ivDownload;

        /**
         * The weak reference lets bind skip the progress updates once the bar has been cleared.
         */
        WeakReference<CircularProgressBar> progressRef;

        OfflineAreaViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_area, parent, false));
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> onItemClicked(v));
            progressRef = new WeakReference<>(itemView.findViewById(R.id.pb_download_progress));
        }

        private void onItemClicked(View v) {
            // The click is dropped when the holder has no valid position.
            int position = e();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The item is looked up in the list at click time, so it reflects any list replaced by
            // setItems.
            OfflineAreaListAdapter.this.listener.onAreaClick((OfflineArea) items.get(position));
        }

        void bind(OfflineArea area) {
            tvName.setText(area.getName());

            // Progress 100 shows the processing message in place of the size.
            if (area.getProgress() == 100) {
                tvSize.setText(itemView.getContext().getString(R.string.offline_processing));
            } else {
                // Size is shown in megabytes.
                tvSize.setText(itemView.getContext().getString(R.string.holder_offline_size, area.getSize() / 1024L / 1024L));
            }
            // The icon and the progress bar swap visibility: the icon shows only when no download
            // is running, and the bar only while one is.
            ivDownload.setVisibility(area.isDownloading() ? View.GONE : View.VISIBLE);
            ivDownload.setImageResource(area.isDownloaded() ? R.drawable.vector_check_circle : R.drawable.vector_file_download);
            CircularProgressBar pb_download_progress = progressRef.get();
            if (pb_download_progress == null) {
                return;
            }
            pb_download_progress.setVisibility(area.isDownloading() ? View.VISIBLE : View.GONE);
            // Zero progress takes a separate path. Any other value, e.g. 40, is also written with
            // setProgress.
            if (area.getProgress() == 0) {
                pb_download_progress.a(true);
            } else {
                pb_download_progress.a(false);
                pb_download_progress.setProgress(area.getProgress());
            }
        }
    }

    /**
     * Only inflates the header layout; its fields are not bound.
     */
    class HeaderViewHolder extends BaseViewHolder {

        HeaderViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_header, parent, false));
        }
    }
}
