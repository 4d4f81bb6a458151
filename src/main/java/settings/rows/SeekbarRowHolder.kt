/*
 * Shows a labelled seek bar for an integer setting between minValue and maxValue, and reports the
 * chosen value once the user lets go of the bar. Progress changes during a drag are ignored, and
 * only onStopTrackingTouch calls the item's listener.
 */
package settings.rows

import android.view.ViewGroup
import android.widget.SeekBar
import databinding.SettingSeekbarRowBinding
import app.settings.SeekBarSettingItem
import app.ui.util2.inflateBinding

class SeekbarRowHolder(parent: ViewGroup) :
    BindingViewHolder<SeekBarSettingItem, SettingSeekbarRowBinding>(
        parent.inflateBinding(SettingSeekbarRowBinding::inflate),
    ),
    SeekBar.OnSeekBarChangeListener {
        private var currentItem: SeekBarSettingItem? = null

        init {
            binding.seekBar.setOnSeekBarChangeListener(this)
        }

        override fun bindItem(item: SeekBarSettingItem) {
            currentItem = item
            binding.apply {
                // The seek bar starts at zero, so values are shifted by the minimum
                seekBar.apply {
                    setOnSeekBarChangeListener(this@SeekbarRowHolder)
                    // For example, min 10, max 50 and current 30 give a max of 40 and a progress
                    // of 20, and releasing the bar at 25 reports 35.
                    max = item.maxValue - item.minValue
                    progress = item.currentValue - item.minValue
                }
                label.text = item.title
            }
        }

        override fun onProgressChanged(
            seekBar: SeekBar,
            progress: Int,
            fromUser: Boolean,
        ) {}

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            currentItem?.let {
                // Before any bind this does nothing.
                it.listener.value.invoke(seekBar.progress + it.minValue)
            }
        }
    }
