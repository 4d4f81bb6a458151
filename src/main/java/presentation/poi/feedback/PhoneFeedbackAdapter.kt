/*
 * Adapts a list of phone feedback choices to text rows; a tap on a row passes that choice's
 * outcome string to onChoiceClicked.
 */
package presentation.poi.feedback

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackChoiceEntity

class PhoneFeedbackAdapter : RecyclerView.Adapter<PhoneFeedbackViewHolder>() {

    private val choices = mutableListOf<PoiPhoneFeedbackChoiceEntity>()

    /**
     * Must be set before the first row is created, because each holder captures it then.
     */
    lateinit var onChoiceClicked: (String) -> Unit

    override fun getItemCount(): Int = choices.size

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): PhoneFeedbackViewHolder {
        return PhoneFeedbackViewHolder(parent, onChoiceClicked)
    }

    override fun onBindViewHolder(holder: PhoneFeedbackViewHolder, position: Int) {
        holder.bind(choices[position])
    }

    fun setChoices(items: List<PoiPhoneFeedbackChoiceEntity>) {
        // Copies items into the adapter's own list, then redraws all rows.
        choices.clear()
        choices.addAll(items)
        notifyDataSetChanged()
    }
}
