/*
 * Wraps a bundle passage as a row from the passage layout. onPoiClick receives the passage when
 * the row is tapped, and onActionClicked receives any dashboard action that the row's actions view
 * reports.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PassageBinding
import app.resource.R
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import dashboard.DashboardAction
import search.bundle.BundlePassage

class PassageItem(
    val bundleDetailItem: BundlePassage,
    val onPoiClick: (BundlePassage) -> Unit,
    val onActionClicked: (DashboardAction) -> Unit
) : BaseItem() {

    override val layoutId: Int
        get() = R.layout.passage

    override val viewHolderFactory: (ViewGroup) -> BaseViewHolder<BaseItem>
        get() = { parent ->
            val binding = PassageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PassageViewHolder(binding)
        }
}
