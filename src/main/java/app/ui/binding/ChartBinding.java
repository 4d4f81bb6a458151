/*
 * Binds a FrameLayout-rooted chart layout, exposing a PoiBarChart and a TextView named tvEmpty.
 * inflate creates the view from LayoutRes.chart and passes it to bind. bind requires both children
 * and otherwise throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.presentation.poi.chart.PoiBarChart;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ChartBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final PoiBarChart barChart;

    public final TextView tvEmpty;

    private ChartBinding(FrameLayout rootView, PoiBarChart barChart, TextView tvEmpty) {
        this.rootView = rootView;
        this.barChart = barChart;
        this.tvEmpty = tvEmpty;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ChartBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and attached by hand, so root is the chart layout itself rather than
        // the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutRes.chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChartBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.chart;
            PoiBarChart barChart = ViewBindings.findChildViewById(rootView, id);
            if (barChart == null) {
                break missingId;
            }
            id = ResourceIds.chartLabel;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the given root is not a FrameLayout.
            return new ChartBinding((FrameLayout) rootView, barChart, tvEmpty);
        }
        // id still holds ResourceIds.chart or ResourceIds.chartLabel, whichever lookup returned
        // null first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
