/*
 * Shows a rounded white card that holds either a clickable content row or a progress bar, or hides
 * itself, according to one of three states. setState stores the state and updateVisibility applies
 * it to the two inflated children and to the card itself. onViewAdded reapplies it whenever a
 * child is added, so the card starts hidden because the initial state is STATE_GONE.
 */
package ir.obredex.presentation.widgets;

import app.module.AppUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import app.ui.binding.IncludedProgressBinding;

public class SearchThisAreaView extends CardView {

    private static final int STATE_VISIBLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_GONE = 2;
    private IncludedProgressBinding binding;
    private int state = STATE_GONE;

    public SearchThisAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void setupViews() {
        setCardBackgroundColor(Color.WHITE);
        // Elevation is passed as a raw pixel value, while the corner radius is converted from 23
        // dp.
        setCardElevation(4);
        setRadius(AppUtils.dpToPx(getContext(), 23));
        binding = IncludedProgressBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    private void updateVisibility() {
        switch (state) {
            case STATE_VISIBLE:
                binding.linearLayout.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                }
                break;
            case STATE_LOADING:
                binding.linearLayout.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                }
                break;
            case STATE_GONE:
                // This branch does not read binding, which matters because onViewAdded runs during
                // inflate, before binding is assigned.
                if (getVisibility() != View.GONE) {
                    setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updateVisibility();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Clicks go to the content row rather than the card, so none are delivered while the
        // loading state hides that row.
        binding.linearLayout.setOnClickListener(l);
    }

    public void setState(int state) {
        this.state = state;
        updateVisibility();
    }

}
