/*
 * Shows a message and a positive button in a plain AppCompat dialog. The views are inflated and
 * bound once in init and are never null afterwards. The fluent setters return the dialog for
 * chaining.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.R

class MessageDialog(
    context: Context,
    cancelable: Boolean=true,
    cancelListener: DialogInterface.OnCancelListener? = null
) : AppCompatDialog(context, cancelable, cancelListener) {
    // Views
    private val messageView: TextView
    private val positiveButton: Button
    private val secondaryButton: Button

    // Init block: view inflation and binding
    init {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(0))
            // Clears the window background so only the layout's own background shows, and drops
            // the title bar; requestFeature must come before setContentView.
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        setContentView(R.layout.dialog_message)
        // !! throws during construction if the layout lacks any of these IDs.
        messageView = findViewById<TextView>(R.id.message_text)!!
        positiveButton = findViewById<Button>(R.id.message_positive_button)!!
        secondaryButton = findViewById<Button>(R.id.message_secondary_button)!!
    }

    // Configure positive button and listener; by default it dismisses the dialog
    fun setPositiveButton(
        text: String,
        listener: (MessageDialog.() -> Unit) = { dismiss() }
    ) = apply {
        positiveButton.visibility = View.VISIBLE
        positiveButton.text = text
        // The listener runs with this dialog as receiver. Only the default dismisses, so a custom
        // listener must call dismiss() itself to close.
        positiveButton.setOnClickListener { listener.invoke(this) }
    }

    // Set the dialog message
    fun setMessage(text: String) = apply { messageView.text = text }
}
