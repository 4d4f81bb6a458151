/*
 * Tells DiffUtil how to match feed entries: POI entries are the same item when their preview ids
 * match and unchanged when equal, while two Empty entries always count as the same, unchanged
 * item.
 */
package daltetec

import androidx.recyclerview.widget.DiffUtil
import app.di.injection.PoiState

class PoiFeedDiffCallback : DiffUtil.ItemCallback<PoiState>() {
    override fun areContentsTheSame(oldItem: PoiState, newItem: PoiState): Boolean {
        return when (oldItem) {
            is PoiState.Poi -> {
                oldItem == newItem
            }
            is PoiState.Empty -> {
                true
            }
        }
    }

    override fun areItemsTheSame(oldItem: PoiState, newItem: PoiState): Boolean {
        // Guards the cast below, so a Poi and an Empty never match.
        if (oldItem::class != newItem::class) return false
        return when (oldItem) {
            is PoiState.Poi -> {
                oldItem.preview.id == (newItem as PoiState.Poi).preview.id
            }
            is PoiState.Empty -> {
                true
            }
        }
    }
}
