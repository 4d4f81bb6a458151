/*
 * Keeps the form's submit button enabled only while the watched text is non-empty.
 */
package app.poi.questionanswer

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.ToolbarFormTextBinding

class AnswerTextWatcher(private val binding: ToolbarFormTextBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Null text counts as length 0, so the button is disabled.
        binding.btnSubmit.isEnabled = s?.toString()?.length ?: 0 > 0

    }

    override fun afterTextChanged(s: Editable?) = Unit

}
