package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Binds the toolbar form layout: fifteen required child views under a RelativeLayout root.
 */
public final class ToolbarFormBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final FrameLayout frmUploadImageLoading;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final TextInputEditText etFullName;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextInputEditText thirdInput;

  @NonNull
  public final TextInputLayout thirdLayout;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView headerText;

  /**
   * Three TextInputEditText and three TextInputLayout parameters sit side by side, so swapping two
   * of them still compiles and binds the wrong view. Keep the call in bind matching this list.
   */
  private ToolbarFormBinding2(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull ImageView imgProfile, @NonNull FrameLayout frmUploadImageLoading,
      @NonNull LinearLayout footerContainer, @NonNull TextInputEditText etFullName,
      @NonNull TextInputLayout firstLayout, @NonNull ProgressBar progressBar,
      @NonNull TextInputEditText secondInput, @NonNull TextInputLayout secondLayout,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull TextInputEditText thirdInput, @NonNull TextInputLayout thirdLayout,
      @NonNull AppToolbar toolbar, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imgProfile = imgProfile;
    this.frmUploadImageLoading = frmUploadImageLoading;
    this.footerContainer = footerContainer;
    this.etFullName = etFullName;
    this.firstLayout = firstLayout;
    this.progressBar = progressBar;
    this.secondInput = secondInput;
    this.secondLayout = secondLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.thirdInput = thirdInput;
    this.thirdLayout = thirdLayout;
    this.toolbar = toolbar;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding manually means bind always receives the layout
    // root, never the parent. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes.toolbar_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFormBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a different order from the constructor parameters. That order alone decides
    // which id is reported when several views are missing.
    missingId: {
      id = ResourceIds.form_toolbar;
      // A view with this id but of another type throws ClassCastException here, before the null
      // check, instead of the missing-view message.
      AppToolbar toolbar = (AppToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.form_submit_button;
      Button btnSave = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ResourceIds.form_first_input;
      TextInputEditText etFullName = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = ResourceIds.form_second_input;
      TextInputEditText secondInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = ResourceIds.form_third_input;
      TextInputEditText thirdInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = ResourceIds.form_input_frame;
      FrameLayout frmUploadImageLoading = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frmUploadImageLoading == null) {
        break missingId;
      }

      id = ResourceIds.form_icon;
      ImageView imgProfile = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = ResourceIds.form_header_text;
      TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ResourceIds.form_footer_container;
      LinearLayout footerContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = ResourceIds.form_progress_bar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.form_first_layout;
      TextInputLayout firstLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ResourceIds.form_second_layout;
      TextInputLayout secondLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = ResourceIds.form_third_layout;
      TextInputLayout thirdLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = ResourceIds.form_primary_text;
      TextView primaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ResourceIds.form_secondary_text;
      TextView secondaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Arguments are positional. For example, firstInput is the sixth argument counting rootView,
      // and thirdInput is the thirteenth.
      return new ToolbarFormBinding2((RelativeLayout) rootView, btnSave, imgProfile, frmUploadImageLoading,
          footerContainer, etFullName, firstLayout, progressBar, secondInput, secondLayout,
          primaryText, secondaryText, thirdInput, thirdLayout, toolbar, headerText);
    }
    // id still holds the last id tried, which is the one that came back null. Its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
