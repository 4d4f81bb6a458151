/*
 * The view holder fills the header, description and image from each bound item and keeps that
 * item's suggestion section in a field, which the submit listener set up once in init reads at
 * click time. Each bind decides whether the typed text survives, shows or hides the field and
 * button together, and applies the section's hint and length limit.
 */
package explore.feed.adapter

import android.text.InputFilter
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.bottomsheet.ExploreFeedNoticeItem
import app.res.R
import app.ui.util2.loadImageDefaults
import app.ui.util2.setVisible
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedSuggestionEntity

/**
 * Shows a notice (header, image, description) and, when the notice carries a suggestion section,
 * a text field whose submit reports the typed text with that section.
 */
class SuggestionViewHolder(
    vg: ViewGroup,
    onSuggestionSubmit: (text: String, suggestion: ExploreFeedSuggestionEntity) -> Unit,
) : ExploreFeedViewHolder<ExploreFeedNoticeItem>(vg, R.layout.item_explore_feed_notice) {

    private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    private val ivImage: ImageView = itemView.findViewById(R.id.ivImage)
    private val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)
    private val etSuggestion: EditText = itemView.findViewById(R.id.etSuggestion)
    private val btnSubmit: Button = itemView.findViewById(R.id.btnSubmit)
    /**
     * Null while the bound notice has no suggestion section, and a click then reports nothing.
     */
    private var suggestion: ExploreFeedSuggestionEntity? = null

    init {
        btnSubmit.setOnClickListener {
            // The text is read when the button is clicked, so it is paired with the section bound
            // at that moment.
            suggestion?.let { onSuggestionSubmit(etSuggestion.text.toString(), it) }
        }
    }

    override fun bind(item: ExploreFeedNoticeItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        tvTitle.text = item.header
        tvDescription.text = item.description
        ivImage.loadImageDefaults(item.image)
        val section = item.notice.suggestionSection
        // Compared before the field is overwritten. Rebinding an equal section keeps the typed
        // text, while a different or null section clears it, so text does not carry over to
        // another notice when the holder is reused.
        if (suggestion != section) etSuggestion.text.clear()
        suggestion = section
        etSuggestion.setVisible(section != null)
        btnSubmit.setVisible(section != null)
        if (section != null) {
            etSuggestion.hint = section.hint
            // Assigning a new array replaces any earlier filter, so only this section's limit
            // applies; with charactersLimit 50, input stops at 50 characters.
            etSuggestion.filters = arrayOf(InputFilter.LengthFilter(section.charactersLimit))
        }
    }
}
