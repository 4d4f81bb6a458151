/*
 * Extends the account alert builder so the dialog appears only while the owning lifecycle is at
 * least RESUMED. An earlier show() is remembered in showRequested and replayed by the ON_RESUME
 * callback, while ON_DESTROY dismisses a visible dialog. show() and the two observer callbacks
 * share that flag and the inherited dialog field.
 */
package ir.obredex.presentation.alert;

import timber.log.Timber;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class LifecycleAwareDialogBuilder extends AccountAlertBuilder implements LifecycleObserver {

  private final Lifecycle lifecycle;
  /**
   * Set by every show() call and cleared only when the dialog is really shown, so several early
   * calls lead to a single replay.
   */
  private boolean showRequested = false;

  public LifecycleAwareDialogBuilder(Context context, Lifecycle lifecycle) {
    super(context);
    this.lifecycle = lifecycle;
    this.lifecycle.addObserver(this);
  }

  // Postpones showing the dialog until the owner is resumed.
  @Override
  public androidx.appcompat.app.AlertDialog show() {
    showRequested = true;
    if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
      showRequested = false;
      return super.show();
    }
    Timber.e("%s Is not good moment to show dialog", "LifeCycleAwareDialog: ");

    // When postponed, this returns the inherited dialog field as it stands, which may be null or a
    // dialog not yet shown.
    return dialog;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  private void onComponentResume() {
    if (showRequested) {
      Timber.e("%s Showing dialog is possible now", "LifeCycleAwareDialog: ");
      show();
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  private void onComponentDestroy() {
    // The null check covers a dialog that was never built. The reference is cleared only when the
    // dialog was showing.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
      dialog = null;
    }
  }
}
