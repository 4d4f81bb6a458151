/*
 * Shows one SourceKey inside a FrameLayout that inflates its own layout: Picasso loads an icon
 * from the key's URL, the title shows the key's mime type, and isPersistent switches between
 * selected and default styling. Colors and typefaces are resolved once at construction, so bind
 * can be called many times on the same view, for example when a list reuses it. Click listeners
 * are passed to the overlay child instead of being set on the frame.
 */
package ir.obredex.presentation.layers.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.binding.MapRepresentationItemBinding;

import com.squareup.picasso.Picasso;

import app.key.SourceKey;

import app.res.BoolRes;
import app.res.ColorRes;

public class MapRepresentationItemView extends FrameLayout {
    Typeface selectedTypeface;
    Typeface defaultTypeface;
    private MapRepresentationItemBinding binding;
    private int selectedColor;
    private int defaultColor;

    public MapRepresentationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs from the constructor, before any bind. It attaches the inflated binding to this frame
     * (attachToRoot true) and caches both the color pair and the typeface pair that bind switches
     * between.
     */
    void initViews() {
        binding = MapRepresentationItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
        selectedColor = ContextCompat.getColor(getContext(), ColorRes.selectedText);
        defaultColor = ContextCompat.getColor(getContext(), ColorRes.defaultText);
        defaultTypeface = androidx.core.content.res.ResourcesCompat.getFont(getContext(), BoolRes.defaultFont);
        selectedTypeface = androidx.core.content.res.ResourcesCompat.getFont(getContext(), BoolRes.selectedFont);
    }

    public void bind(SourceKey sourceKey) {
        MapRepresentationItemBinding binding = this.binding;
        ImageView icon = binding.icon;
        TextView title = binding.title;
        View indicator = binding.indicator;
        View overlay = binding.overlay;
        Picasso.get().load(sourceKey.getSourceUrl()).into(icon);
        title.setText(sourceKey.getMimeType());
        // isPersistent drives three attributes together: a persistent key shows the indicator, the
        // selected color and the selected typeface.
        indicator.setVisibility(sourceKey.isPersistent() ? VISIBLE : GONE);
        title.setTextColor(sourceKey.isPersistent() ? selectedColor : defaultColor);
        title.setTypeface(sourceKey.isPersistent() ? selectedTypeface : defaultTypeface);
        // Keys with isAllowRemote dim the overlay to 30% opacity, and other keys set it back to
        // fully opaque. Every attribute is set on each bind, so a reused view keeps nothing from
        // its previous key.
        overlay.setAlpha(sourceKey.isAllowRemote() ? 0.3f : 1f);
    }

    /**
     * The listener is registered on the overlay child, not on this frame, so callers of
     * setOnClickListener get taps from the overlay's area.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        binding.overlay.setOnClickListener(l);
    }
}
