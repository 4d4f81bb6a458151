/*
 * Shows one settings row as a titled seek bar and reports the chosen value to the row's listener
 * only when the user lets go of the thumb. bind stores the row and maps its min..max range onto
 * the bar's zero-based scale. onStopTrackingTouch adds the minimum back before the value leaves.
 * Moves during a drag are not reported.
 */
package ir.obredex.presentation.settings.recycler.viewhodler

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import ir.obredex.R
import ir.obredex.presentation.settings.items.SeekBarSettingsRowItem
import ir.obredex.presentation.settings.items.SettingsItem

class SeekBarViewHolder(viewGroup: ViewGroup) :
        RecyclerView.ViewHolder(
                LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.setting_seekbar_row, viewGroup, false)
        ), SeekBar.OnSeekBarChangeListener {

    private var settingsRow: SeekBarSettingsRowItem? = null
    @BindView(R.id.seekBar)
    lateinit var seekBar: SeekBar
    @BindView(R.id.tvTitle)
    lateinit var tvTitle: TextView

    init {
        ButterKnife.bind(this, itemView)
        seekBar.setOnSeekBarChangeListener(this)
    }

    fun bind(settingsRowItem: SettingsItem) {
        // Any other SettingsItem subtype makes this cast throw ClassCastException.
        val setting = settingsRowItem as SeekBarSettingsRowItem

        seekBar.setOnSeekBarChangeListener(this)
        // The seek bar starts at 0, so its range is shifted by the row's minimum
        seekBar.max = setting.max - setting.min
        // Example: min 10, max 50, progress 25 gives a bar max of 40 and position 15; on release
        // 15 + 10 sends 25.
        seekBar.progress = setting.progress - setting.min
        tvTitle.setText(setting.title)

        // Until the first bind this stays null, so a release before then calls no listener.
        settingsRow = setting
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        settingsRow?.apply {
            listener.onSeekBarChanged(seekBar.progress + min)
        }
    }
}
