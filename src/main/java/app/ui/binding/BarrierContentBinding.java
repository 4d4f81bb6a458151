/*
 * Holds typed references to the five child views of a ConstraintLayout-rooted layout. There are
 * two ways to get one: inflate the layout, or wrap a root that is already inflated. Both paths end
 * in bind. bind looks up each child by id in a fixed order and stops at the first one absent, so a
 * returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class BarrierContentBinding implements ViewBinding {
  /**
   * Same object getRoot returns. bind casts the given root to ConstraintLayout, so a root of any
   * other type throws ClassCastException there.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView icon;

  public final Barrier barrier;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView valueView;

  private BarrierContentBinding(ConstraintLayout rootView,
      AppCompatImageView icon, Barrier barrier, TextView titleView,
      TextView subtitleView, TextView valueView) {
    this.rootView = rootView;
    this.icon = icon;
    this.barrier = barrier;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BarrierContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added to the parent afterwards
    // only when asked. This way bind always receives the layout's own root rather than the parent.
    // With attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutRes.barrierContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BarrierContentBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in this order and stop at the first null, so when several views are missing only
    // the earliest is reported. If both icon and barrier were absent, the message would name the
    // icon id.
    missingId: {
      id = ResourceIds.barrierIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.contentBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds.barrierTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.barrierSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.valueText;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      return new BarrierContentBinding((ConstraintLayout) rootView, icon, barrier, titleView,
          subtitleView, valueView);
    }
    // The numeric id is turned into its resource name for the message. A lookup failure always
    // throws; a partly filled binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
