/*
 * Binds NavigationActivity's loading indicator, navigation view, picture-in-picture navigation
 * view and root frame, and nulls all four on unbind. The constructor must run after the content
 * view exists, because each lookup is required.
 */
package ir.weldazo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.navigation.ui.NavigationView;
import ir.obredex.navigation.ui.picinpic.NavigationPicInPicView;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    // Same id as MainActivity's loading bar, and also cast to ProgressBar here.
    target.loading = Utils.findRequiredViewAsType(source, 2131362660, "field 'loading'", ProgressBar.class);
    target.navigationView = Utils.findRequiredViewAsType(source, 2131362768, "field 'navigationView'", NavigationView.class);
    target.navigationPicInPicView = Utils.findRequiredViewAsType(source, 2131362767, "field 'navigationPicInPicView'", NavigationPicInPicView.class);
    target.rootFrame = Utils.findRequiredViewAsType(source, 2131362921, "field 'rootFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws instead of silently
    // succeeding.
    this.target = null;

    target.loading = null;
    target.navigationView = null;
    target.navigationPicInPicView = null;
    target.rootFrame = null;
  }
}
