/*
 * Shows one of four loading states over a screen: a no-internet error, a server error, a progress
 * bar, or nothing. The constructor inflates the layout, looks up each child once and reads the two
 * default messages. It then calls showState with Gone, so the view starts hidden. Later calls to
 * showState set the visibility of the children for the chosen state, and the retry button forwards
 * taps to onRetryClick.
 */
package ir.obredex.boom.view.error

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import res.AppStrings
import res.IconRes
import res.R
import loading.LoadingState

class BoomLoadingErrorView(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private lateinit var loadingBar: ProgressBar
    private lateinit var noInternetMessage: String
    private lateinit var serverErrorMessage: String


    private lateinit var messageView: TextView
    private lateinit var internetSettingsButton: Button
    private lateinit var retryButton: Button
    private lateinit var errorImage: ImageView

    init {
        initViews()
    }

    /**
     * Read only when the retry button is tapped, so it can be set at any time after construction.
     */
    var onRetryClick: (() -> Unit)? = null

    private fun initViews() {
        inflate(context, R.layout.view_boom_loading_error, this)

        noInternetMessage = context.getString(AppStrings.noInternet)
        serverErrorMessage = context.getString(AppStrings.serverError)

        messageView = findViewById(R.id.tvMessage)
        internetSettingsButton = findViewById(R.id.btnInternetSettings)
        internetSettingsButton.setOnClickListener { openSettings() }

        retryButton = findViewById(R.id.btnRetry)
        errorImage = findViewById(R.id.ivErrorImage)
        loadingBar = findViewById(R.id.pbLoading)

        retryButton.setOnClickListener { onRetryButtonClick() }
        showState(LoadingState.Gone)
    }


    /**
     * If no activity handles the settings intent, the exception is printed and the tap has no
     * other effect.
     */
    private fun openSettings() {
        val intent = Intent(Settings.ACTION_SETTINGS)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun onRetryButtonClick() {
        onRetryClick?.invoke()
    }

    /**
     * message is used only by ServerError, where null falls back to the default server error text;
     * InternetError always uses its own default text.
     */
    fun showState(loadingErrorViewType: LoadingState, message: String? = null) {
        when (loadingErrorViewType) {
            LoadingState.InternetError -> {
                this.makeVisible()
                messageView.makeVisible()
                messageView.text = noInternetMessage
                internetSettingsButton.makeVisible()
                retryButton.makeVisible()
                errorImage.makeVisible()
                errorImage.setImageResource(IconRes.noInternet)
                loadingBar.hideView(false)
            }
            LoadingState.ServerError -> {
                this.makeVisible()
                messageView.makeVisible()
                messageView.text = message ?: serverErrorMessage
                internetSettingsButton.makeVisible()
                internetSettingsButton.hideView(false)
                retryButton.makeVisible()
                errorImage.makeVisible()
                errorImage.setImageResource(IconRes.serverError)
                loadingBar.hideView(false)
            }
            // The message text from any previous state stays in place; only its view is hidden.
            LoadingState.Loading -> {
                this.makeVisible()
                messageView.hideView(true)
                internetSettingsButton.hideView(true)
                retryButton.hideView()
                errorImage.hideView(true)
                loadingBar.makeVisible()
            }
            // Only the root is hidden and the children keep their last state, but each of the
            // other three states sets every child again.
            LoadingState.Gone -> {
                this.hideView(false)
            }
        }
    }
}
