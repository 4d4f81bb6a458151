package settings.rows

import android.view.View
import android.view.ViewGroup
import app.R
import databinding.SettingDownloadableRowBinding
import app.settings.DownloadableSettingItem
import app.settings.DownloadableSettingItem.DownloadStatus
import app.ui.util2.getThemeColor
import util.inflateBindingDefaults

class DownloadableRowHolder(parent: ViewGroup) :
    BindingViewHolder<DownloadableSettingItem, SettingDownloadableRowBinding>(
        parent.inflateBindingDefaults(SettingDownloadableRowBinding::inflate),
    ) {
        private var currentItem: DownloadableSettingItem? = null

        // Payload that only re-applies the download state
        object RefreshPayload : Payload()

        /**
         * Every branch sets the visibility of group, valueText and secondIcon and the row click
         * listener, so a recycled row keeps none of these from an earlier status.
         */
        private fun updateState(item: DownloadableSettingItem) {
            val context = itemView.context
            val binding = binding
            when (item.downloadStatus) {
                DownloadStatus.NotStarted -> {
                    binding.apply {
                        group.visibility = View.GONE
                        valueText.visibility = View.VISIBLE
                        valueText.setTextColor(context.getThemeColor(R.attr.dimenGutter))
                        valueText.setText(R.string.download)
                        secondIcon.visibility = View.GONE
                        subtitleText.setTextColor(context.getThemeColor(R.attr.dimenGutter))
                    }
                    itemView.setOnClickListener { onDownloadClick(item, it) }
                }

                is DownloadStatus.Failed -> {
                    binding.apply {
                        group.visibility = View.GONE
                        valueText.visibility = View.VISIBLE
                        valueText.setTextColor(context.getThemeColor(R.attr.dimenTextSize))
                        valueText.setText(R.string.retry)
                        secondIcon.visibility = View.GONE
                        subtitleText.setTextColor(context.getThemeColor(R.attr.dimenMedium))
                    }
                    itemView.setOnClickListener { onRetryClick(item, it) }
                    // A failed status that has an update shows the download-available text instead
                    // of the failure text.
                    if (item.downloadStatus.isHasUpdate) {
                        binding.subtitleText.text = context.getString(R.string.download_available)
                    } else {
                        binding.subtitleText.text = context.getString(R.string.failed_to_download)
                    }
                }

                is DownloadStatus.InProgress -> {
                    binding.apply {
                        group.visibility = View.VISIBLE
                        firstDetail.text = item.downloadStatus.downloadMessage
                        progressBar.apply {
                            progress = item.downloadStatus.progress
                            // A progress of zero shows an indeterminate bar until a real value
                            // arrives.
                            isIndeterminate = item.downloadStatus.progress == 0
                        }
                        // The raw progress number is shown as text, so 40 becomes "40".
                        secondDetail.text = item.downloadStatus.progress.toString()
                        valueText.visibility = View.GONE
                        secondIcon.visibility = View.GONE
                        subtitleText.setTextColor(context.getThemeColor(R.attr.dimenGutter))
                    }
                    // While downloading, the row itself ignores taps. Only firstIcon reacts,
                    // through onPauseClick.
                    itemView.setOnClickListener(null)
                    binding.firstIcon.setOnClickListener { onPauseClick(item, it) }
                }

                is DownloadStatus.Succeeded -> {
                    binding.apply {
                        group.visibility = View.GONE
                        subtitleText.setTextColor(context.getThemeColor(R.attr.dimenGutter))
                    }
                    // With an update pending, the row shows the resume text and becomes clickable.
                    // Otherwise it shows secondIcon and ignores taps.
                    if (item.downloadStatus.isHasUpdate) {
                        binding.apply {
                            secondIcon.visibility = View.GONE
                            valueText.visibility = View.VISIBLE
                            valueText.setTextColor(context.getThemeColor(R.attr.dimenGutter))
                            valueText.setText(R.string.resume)
                        }
                        itemView.setOnClickListener { onResumeClick(item, it) }
                    } else {
                        binding.secondIcon.visibility = View.VISIBLE
                        binding.valueText.visibility = View.GONE
                        itemView.setOnClickListener(null)
                    }
                }

                // Canceled hides both valueText and secondIcon, but a row click still reaches
                // onDismissClick.
                DownloadStatus.Canceled -> {
                    binding.apply {
                        group.visibility = View.GONE
                        valueText.visibility = View.GONE
                        secondIcon.visibility = View.GONE
                        subtitleText.setTextColor(context.getThemeColor(R.attr.dimenGutter))
                    }
                    itemView.setOnClickListener { onDismissClick(item, it) }
                }
            }
        }

        private fun onDownloadClick(item: DownloadableSettingItem, view: View) {
            item.onCancelListener.value.invoke()
        }

        private fun onRetryClick(item: DownloadableSettingItem, view: View) {
            item.onDownloadListener.value.invoke()
        }

        private fun onPauseClick(item: DownloadableSettingItem, view: View) {
            item.onCancelListener.value.invoke()
        }

        private fun onResumeClick(item: DownloadableSettingItem, view: View) {
            item.onDownloadListener.value.invoke()
        }

        private fun onDismissClick(item: DownloadableSettingItem, view: View) {
            item.onDownloadListener.value.invoke()
        }

        override fun bindItem(item: DownloadableSettingItem) {
            currentItem = item
            binding.apply {
                thirdDetail.text = item.title
                // Only a full bind writes the size text. Partial refreshes change only its colour,
                // except Failed, which replaces the text.
                subtitleText.text = itemView.context.getString(R.string.download_size, item.downloadSizeMB)
            }
            // State is applied after the title and size text so that the Failed branch can
            // overwrite the size subtitle.
            updateState(item)
        }

        override fun bindPartial(
            item: DownloadableSettingItem,
            payload: Payload,
        ) {
            // Payloads other than RefreshPayload are ignored and leave the row as it is.
            if (payload is RefreshPayload) {
                updateState(item)
            }
        }
    }
