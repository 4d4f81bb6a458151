/*
 * Shows one feedback choice as a clickable text row, inflated from the choice layout.
 */
package presentation.poi.feedback

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.ui.binding.TextViewBinding
import app.ui.util2.inflate
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackChoiceEntity

class PhoneFeedbackViewHolder(parent: ViewGroup, private val onChoiceClicked: (String) -> Unit) :
    RecyclerView.ViewHolder(parent.inflate(LayoutRes.item_phone_feedback_choice)) {

    private val binding = TextViewBinding.bind(itemView)

    fun bind(item: PoiPhoneFeedbackChoiceEntity) {
        binding.textView.text = item.text
        // Set again on every bind so a recycled row reports its current item's outcome.
        binding.textView.setOnClickListener {
            onChoiceClicked(item.outcome)
        }
    }
}
