/*
 * Fills one row from a PoiFieldEntity: an HTML title and subtitle, optional icons loaded with
 * Picasso and optional action text. A click reaches the adapter's listener only for fields with an
 * action.
 */
package app.poi.details

import android.view.View
import app.ui.binding.ImageTextRowItemBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.setHtmlText
import com.squareup.picasso.Picasso
import ir.obredex.domain.entity.poi.PoiFieldEntity
import androidx.recyclerview.widget.RecyclerView

class PoiFieldViewHolder(
    private val viewBinding: ImageTextRowItemBinding,
    private val onRowClickListener: (PoiFieldEntity) -> Unit,
) :
    RecyclerView.ViewHolder(
        viewBinding.root
    ) {
    /**
     * Every view is set on both branches because RecyclerView reuses this holder for other fields,
     * and any view left alone would keep the previous row's text, image or listener.
     */
    fun bind(rowField: PoiFieldEntity) {
        viewBinding.tvTitle.setHtmlText(rowField.text)
        if (rowField.icon != null) {
            viewBinding.ivIcon.makeVisible()
            Picasso.get().load(rowField.icon).into(viewBinding.ivIcon)
        } else {
            viewBinding.ivIcon.hideView(false)
        }
        rowField.actionText?.let {
            viewBinding.tvAction.setHtmlText(it)
            viewBinding.tvAction.makeVisible()
        } ?: viewBinding.tvAction.hideView(false)
        if (rowField.actionIcon != null) {
            viewBinding.ivActionIcon.makeVisible()
            Picasso.get().load(rowField.actionIcon).into(viewBinding.ivActionIcon)
        } else {
            viewBinding.ivActionIcon.hideView(false)
        }
        if (rowField.action != null) {
            viewBinding.container.setOnClickListener {
                onRowClickListener.invoke(rowField)
            }
        } else {
            // Rows without an action get a listener that does nothing instead of none, which also
            // replaces any listener a recycled row kept from an earlier field.
            viewBinding.container.setOnClickListener(::noOpClick)
        }
        rowField.subText?.let {
            viewBinding.tvSubtitle.setHtmlText(it)
            viewBinding.tvSubtitle.makeVisible()
        } ?: viewBinding.tvSubtitle.hideView(false)
    }

    private fun noOpClick(view: View) {

    }
}
