/*
 * Full-area status panel that switches between loading, internet error, server error and hidden,
 * according to an integer state. Each constructor sets the state to loading before init, which
 * inflates the layout into this frame, binds the child views and applies the state. setState and
 * setRetryEnable both store their value and rerun refreshState, so the shown views follow the
 * latest call. The retry text forwards taps to the registered listener.
 */
package ir.obredex.resource;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Accepts four different states which are :
 * <p>
 * 0 : Shows a progress bar and default loading message
 * 1 : Shows a retry button with a message stating something is wrong with internet
 * 2 : Shows a retry button with a message stating something is wrong with server
 * 3 : Hides the view
 */
public class LoadingErrorStateView extends FrameLayout {

    @BindView(R.id.iv_caution) ImageView ivCaution;
    @BindView(R.id.pb_loading) ProgressBar pbLoading;
    @BindView(R.id.tv_message) TextView tvMessage;
    @BindView(R.id.tv_retry) TextView tvRetry;
    /**
     * Holds the raw value passed to setState, and nothing checks that it lies within 0 to 3.
     */
    private int state;
    private RetryListener retryListener;
    private boolean retryEnabled = true;

    public LoadingErrorStateView(Context context) {
        super(context);
        state = 0;
        init();
    }

    public LoadingErrorStateView(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);
        state = 0;
        init();
    }

    public LoadingErrorStateView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        state = 0;
        init();
    }

    void init() {
        // The order matters: the views must be inflated and bound before refreshState touches
        // them, or the bound fields would still be null.
        inflate(getContext(), R.layout.content_loading_state, this);
        ButterKnife.bind(this, this);
        refreshState();
    }


    public void setState(int state) {
        this.state = state;
        refreshState();
    }

    public int getCurrentState() {
        return state;
    }

    private void refreshState() {
       // Any value other than 0 to 3 matches no case, so the views stay as they were.
       switch (state) {
            // The hidden state only changes this view's visibility, and the child views keep
            // whatever the previous state set.
            case 3:
                setVisibility(View.GONE);
                break;
            case 0:
                pbLoading.setVisibility(View.VISIBLE);
                tvMessage.setText(getContext().getString(R.string.please_wait));
                tvRetry.setVisibility(View.GONE);
                ivCaution.setVisibility(View.GONE);
                // showView brings the panel back after state 3 had hidden it.
                showView();
                break;
            case 1:
                pbLoading.setVisibility(View.GONE);
                tvMessage.setText(getContext().getString(R.string.internet_error));
                // retryEnabled only affects the two error states, because the loading state always
                // hides the retry text.
                if (retryEnabled) {
                    tvRetry.setVisibility(View.VISIBLE);
                } else {
                    tvRetry.setVisibility(View.GONE);
                }
                ivCaution.setVisibility(View.VISIBLE);
                showView();
                break;
            case 2:
                pbLoading.setVisibility(View.GONE);
                tvMessage.setText(getContext().getString(R.string.server_error));
                if (retryEnabled) {
                    tvRetry.setVisibility(View.VISIBLE);
                } else {
                    tvRetry.setVisibility(View.GONE);
                }
                ivCaution.setVisibility(View.VISIBLE);
                showView();
                break;
        }
    }

    @OnClick(R.id.tv_retry)
    void onRetryClicked() {
        // Taps with no listener registered are ignored.
        if (retryListener != null) {
            retryListener.onRetryClicked();
        }
    }

    private void showView() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setRetryEnable(boolean enable) {
        retryEnabled = enable;
        refreshState();
    }

    public interface RetryListener {
        void onRetryClicked();
    }
}
