/*
 * Connects a PoiDetailsRowViewHolder to its row: binds the title and icon views, makes taps on
 * header_view call onRootViewClicked, and reverses both on unbind.
 */
package ir.obredex.presentation.poi.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;
import ir.obredex.presentation.widgets.TextVisualView;

public class PoiDetailsRowViewHolder_ViewBinding implements Unbinder {
    private PoiDetailsRowViewHolder target;

    private View rootView;

    public PoiDetailsRowViewHolder_ViewBinding(final PoiDetailsRowViewHolder target, View source) {
        this.target = target;

        target.tvvTitle = Utils.findRequiredViewAsType(source, R.id.tvv_title, "field 'tvvTitle'", TextVisualView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        // Found by header_view; the quoted label names the click method in the error thrown when
        // that id is absent.
        View rootView;
        rootView = Utils.findRequiredView(source, R.id.header_view, "method 'onRootViewClicked'");
        this.rootView = rootView;
        // Debounced so rapid repeat taps do not each reach onRootViewClicked.
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRootViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PoiDetailsRowViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns a second unbind into the exception above rather than a
        // repeat.
        this.target = null;

        target.tvvTitle = null;
        target.ivIcon = null;

        this.rootView.setOnClickListener(null);
        this.rootView = null;
    }
}
