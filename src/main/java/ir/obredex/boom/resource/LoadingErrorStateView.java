/*
 * Shows one of four states inside an inflated layout: a loading spinner, two error messages with
 * an optional retry button, or nothing at all. setState and setRetryEnable both rerun
 * refreshState, so what appears depends on the stored field values rather than on the order of
 * calls. A retry tap goes to whichever RetryListener was set last.
 */
package ir.obredex.boom.resource;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import res.AppIds;
import res.AppLayouts;
import res.AppStrings;

public class LoadingErrorStateView extends FrameLayout {
    ImageView iconView;
    ProgressBar progressBar;
    TextView messageView;
    TextView retryButton;

    /**
     * Starts at 0, so the view shows the loading spinner as soon as initView has run.
     */
    private int state = 0;
    private RetryListener retryListener;
    private boolean retryEnabled = true;

    public LoadingErrorStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    // 0: loading, 1 and 2: error messages with optional retry, 3: hidden
    private void refreshState() {
        // An integer outside 0–3 matches no case and leaves every child as it was. State 3 hides
        // only the container, so cases 0–2 call ensureVisible to bring it back after a hide.
        switch (state) {
            case 0: {
                progressBar.setVisibility(VISIBLE);
                messageView.setText(getContext().getString(AppStrings.loading_message));
                retryButton.setVisibility(GONE);
                iconView.setVisibility(GONE);
                ensureVisible();
                break;
            }
            case 1: {
                progressBar.setVisibility(GONE);
                messageView.setText(getContext().getString(AppStrings.error_message));
                // The button follows retryEnabled each time an error state is drawn. For example,
                // setRetryEnable(false) while in state 1 hides the button at once.
                if (retryEnabled) {
                    retryButton.setVisibility(VISIBLE);
                } else {
                    retryButton.setVisibility(GONE);
                }
                iconView.setVisibility(VISIBLE);
                ensureVisible();
                break;
            }
            case 2: {
                progressBar.setVisibility(GONE);
                messageView.setText(getContext().getString(AppStrings.alternate_error_message));
                if (retryEnabled) {
                    retryButton.setVisibility(VISIBLE);
                } else {
                    retryButton.setVisibility(GONE);
                }
                iconView.setVisibility(VISIBLE);
                ensureVisible();
                break;
            }
            case 3: {
                setVisibility(GONE);
                break;
            }
        }
    }

    private void ensureVisible() {
        if (getVisibility() != VISIBLE) setVisibility(VISIBLE);
    }

    public int getCurrentState() {
        return state;
    }

    void initView() {
        // Inflation has to come before the findViewById lookups, and refreshState comes last
        // because it uses all four views.
        inflate(getContext(), AppLayouts.loading_error_state, this);
        iconView = findViewById(AppIds.error_icon);
        progressBar = findViewById(AppIds.progress_bar);
        messageView = findViewById(AppIds.message);
        retryButton = findViewById(AppIds.retry_button);
        retryButton.setOnClickListener(this::onRetryClicked);
        refreshState();
    }

    void onRetryClicked(View view) {
        // With no listener set, taps are ignored.
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    /**
     * This text lasts only until the next setState or setRetryEnable, because both rewrite the
     * message from resources. Call this after them.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * The flag takes effect at once by redrawing the current state. In state 0 the button stays
     * hidden whatever the flag is.
     */
    public void setRetryEnable(boolean enable) {
        retryEnabled = enable;
        refreshState();
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setState(int state) {
        this.state = state;
        refreshState();
    }

    public interface RetryListener {
        void onRetry();
    }
}
