/*
 * Binds a RelativeLayout form screen: a toolbar, a save button, three text inputs each inside its
 * own TextInputLayout, an image area with a loading frame and a progress bar, and several text
 * views. inflate expands R.layout.fragment_edit_profile rather than a LayoutRes constant,
 * optionally appends the result to parent, then calls bind. bind looks up the ids in its own
 * order, starting with the toolbar, and either builds the binding or throws naming the first id
 * not found. Field names often differ from the ids they are read from, so the id used in bind
 * decides which view each field holds.
 */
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

import app.res.ResourceIds;
import ir.obredex.boom.toolbar.AppToolbar;

public final class ToolbarFormBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imgProfile;

  /**
   * frmUploadImageLoading is the FrameLayout under form_input_frame, and profileContainer is the
   * LinearLayout under form_footer_container.
   */
  @NonNull
  public final FrameLayout frmUploadImageLoading;

  @NonNull
  public final LinearLayout profileContainer;

  /**
   * etFullName holds the edit text from form_first_input; its wrapping TextInputLayout is the
   * separate field firstLayout, read from form_first_layout.
   */
  @NonNull
  public final TextInputEditText etFullName;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bioTv is the TextInputEditText under form_second_input, paired with secondLayout from
   * form_second_layout.
   */
  @NonNull
  public final TextInputEditText bioTv;

  @NonNull
  public final TextInputLayout secondLayout;

  /**
   * tvAddImage and tvDeleteImage come from form_primary_text and form_secondary_text, and
   * lblChangePhone comes from form_header_text; the ids, not these names, decide which views are
   * bound.
   */
  @NonNull
  public final TextView tvAddImage;

  @NonNull
  public final TextView tvDeleteImage;

  /**
   * phoneTv comes from form_third_input and tilPhone from form_third_layout, making them the third
   * input and its layout.
   */
  @NonNull
  public final TextInputEditText phoneTv;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView lblChangePhone;

  /**
   * Constructor order differs from both the field order and the lookup order; three
   * TextInputEditText and three TextInputLayout parameters share types, so the positional call in
   * bind can swap them without a compile error.
   */
  private ToolbarFormBinding2(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull ImageView imgProfile, @NonNull FrameLayout frmUploadImageLoading,
      @NonNull LinearLayout profileContainer, @NonNull TextInputEditText etFullName,
      @NonNull TextInputLayout firstLayout, @NonNull ProgressBar progressBar,
      @NonNull TextInputEditText bioTv, @NonNull TextInputLayout secondLayout,
      @NonNull TextView tvAddImage, @NonNull TextView tvDeleteImage,
      @NonNull TextInputEditText phoneTv, @NonNull TextInputLayout tilPhone,
      @NonNull AppToolbar toolbar, @NonNull TextView lblChangePhone) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imgProfile = imgProfile;
    this.frmUploadImageLoading = frmUploadImageLoading;
    this.profileContainer = profileContainer;
    this.etFullName = etFullName;
    this.firstLayout = firstLayout;
    this.progressBar = progressBar;
    this.bioTv = bioTv;
    this.secondLayout = secondLayout;
    this.tvAddImage = tvAddImage;
    this.tvDeleteImage = tvDeleteImage;
    this.phoneTv = phoneTv;
    this.tilPhone = tilPhone;
    this.toolbar = toolbar;
    this.lblChangePhone = lblChangePhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the form's own RelativeLayout root; when attaching is
    // asked for, the form is appended as parent's last child.
    View root = inflater.inflate(ir.obredex.R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFormBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The toolbar is checked first here even though it sits near the end of the constructor's
      // argument list; if it and any other view are missing, form_toolbar is the id reported.
      id = ResourceIds.form_toolbar;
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
      TextInputEditText bioTv = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bioTv == null) {
        break missingId;
      }

      id = ResourceIds.form_third_input;
      TextInputEditText phoneTv = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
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
      TextView lblChangePhone = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblChangePhone == null) {
        break missingId;
      }

      id = ResourceIds.form_footer_container;
      LinearLayout profileContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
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
      TextInputLayout tilPhone = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      // These are the last two lookups; if only form_secondary_text is absent, every earlier view
      // was found and the error names form_secondary_text.
      id = ResourceIds.form_primary_text;
      TextView tvAddImage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAddImage == null) {
        break missingId;
      }

      id = ResourceIds.form_secondary_text;
      TextView tvDeleteImage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteImage == null) {
        break missingId;
      }

      // Arguments are positional. For example, firstInput is the sixth argument counting rootView,
      // and phoneTv is the thirteenth.
      return new ToolbarFormBinding2((RelativeLayout) rootView, btnSave, imgProfile, frmUploadImageLoading,
          profileContainer, etFullName, firstLayout, progressBar, bioTv, secondLayout,
          tvAddImage, tvDeleteImage, phoneTv, tilPhone, toolbar, lblChangePhone);
    }
    // Reached only through a break, with id left at the failing lookup; no binding is built, so
    // callers never see a partly filled instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
