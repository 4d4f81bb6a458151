/*
 * Inflates the FrameText layout straight into this FrameLayout on construction and keeps the
 * resulting binding in a field; it adds no behaviour of its own.
 */
package ir.obredex.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.FrameTextBinding;

public class TextVisualView extends FrameLayout {

    private final FrameTextBinding binding;

    public TextVisualView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = FrameTextBinding.inflate(LayoutInflater.from(context), this, true);
    }

}
