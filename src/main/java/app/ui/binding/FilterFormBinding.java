/*
 * Binds a form rooted in a FrameLayout that holds a toolbar, four dividers, four text labels, four
 * check boxes, four text inputs, six rows, two radio buttons, a submit button and a footer label.
 * inflate builds the tree from LayoutRes.filterForm unattached, optionally adds it to parent, and
 * passes the root to bind. bind fetches all 27 children one at a time in a fixed order, each keyed
 * by its own ResourceIds entry. The first lookup that returns null ends the search, and its id
 * becomes the message of the thrown NullPointerException. The private constructor sets every field
 * once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;

import ir.obredex.boom.toolbar.AppToolbar;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class FilterFormBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The four dividers are plain View, so their lookups apply no cast and accept any view type
   * under these ids.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerEnd;

  /**
   * title, subtitle, label and caption come from ids with the same names. RoundRectToolbarBinding
   * reads ResourceIds.label as its title instead.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView caption;

  /**
   * Looked up under ResourceIds.toolbar, the same id that ToolbarEditBinding and
   * RoundRectToolbarBinding use for their AppToolbar.
   */
  @NonNull
  public final AppToolbar toolbar;

  /**
   * Found under ResourceIds.submitButton rather than an id named button. ToolbarEditBinding uses
   * the same id.
   */
  @NonNull
  public final Button button;

  /**
   * checkBox1 to checkBox4 map to the ids of the same names, in order. Each must be an
   * AppCompatCheckBox or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox checkBox1;

  @NonNull
  public final AppCompatCheckBox checkBox2;

  @NonNull
  public final AppCompatCheckBox checkBox3;

  @NonNull
  public final AppCompatCheckBox checkBox4;

  /**
   * input1 to input4 map to ResourceIds.input1 to input4. input1 is also the id ToolbarEditBinding
   * reads for its single input.
   */
  @NonNull
  public final EditText input1;

  @NonNull
  public final EditText input2;

  @NonNull
  public final EditText input3;

  @NonNull
  public final EditText input4;

  /**
   * Six LinearLayout rows, each looked up separately. If any one is missing, the whole bind is
   * aborted.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  /**
   * Looked up under ResourceIds.radio1, while radioTwoWay comes from radio2.
   */
  @NonNull
  public final AppCompatRadioButton radioOneWay;

  @NonNull
  public final AppCompatRadioButton radioTwoWay;

  /**
   * Last in the lookup order, so it is reported missing only when every other child was found.
   */
  @NonNull
  public final TextView footerLabel;

  /**
   * Parameters follow the field declaration order, which is also the order bind passes them.
   * Adding a view means updating the field, this list and the call in bind together.
   */
  private FilterFormBinding(@NonNull FrameLayout rootView, @NonNull View dividerTop,
      @NonNull View dividerMiddle, @NonNull View dividerBottom, @NonNull View dividerEnd,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView label,
      @NonNull TextView caption, @NonNull AppToolbar toolbar, @NonNull Button button,
      @NonNull AppCompatCheckBox checkBox1, @NonNull AppCompatCheckBox checkBox2,
      @NonNull AppCompatCheckBox checkBox3, @NonNull AppCompatCheckBox checkBox4,
      @NonNull EditText input1, @NonNull EditText input2, @NonNull EditText input3,
      @NonNull EditText input4, @NonNull LinearLayout row1, @NonNull LinearLayout row2,
      @NonNull LinearLayout row3, @NonNull LinearLayout row4, @NonNull LinearLayout row5,
      @NonNull LinearLayout row6, @NonNull AppCompatRadioButton radioOneWay,
      @NonNull AppCompatRadioButton radioTwoWay, @NonNull TextView footerLabel) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.dividerEnd = dividerEnd;
    this.title = title;
    this.subtitle = subtitle;
    this.label = label;
    this.caption = caption;
    this.toolbar = toolbar;
    this.button = button;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.radioOneWay = radioOneWay;
    this.radioTwoWay = radioTwoWay;
    this.footerLabel = footerLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root that bind received, which is not one of the 27 child fields.
    return rootView;
  }

  @NonNull
  public static FilterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only shapes layout params. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutRes.filterForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, so when several views are missing only the earliest is named. For
   * example, with both dividerTop and footerLabel absent, the message names dividerTop's resource.
   */
  @NonNull
  public static FilterFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // id is assigned before every lookup, so a break leaves it holding the id of the view that
      // was just found missing.
      id = ResourceIds.dividerTop;
      View dividerTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ResourceIds.dividerMiddle;
      View dividerMiddle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = ResourceIds.dividerBottom;
      View dividerBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ResourceIds.dividerEnd;
      View dividerEnd = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.label;
      TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.caption;
      TextView caption = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // A view that exists under an id but has another type does not break out: the cast throws
      // ClassCastException before the null check runs.
      id = ResourceIds.toolbar;
      AppToolbar toolbar = (AppToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.submitButton;
      Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.checkBox1;
      AppCompatCheckBox checkBox1 = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = ResourceIds.checkBox2;
      AppCompatCheckBox checkBox2 = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = ResourceIds.checkBox3;
      AppCompatCheckBox checkBox3 = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = ResourceIds.checkBox4;
      AppCompatCheckBox checkBox4 = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = ResourceIds.input1;
      EditText input1 = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = ResourceIds.input2;
      EditText input2 = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = ResourceIds.input3;
      EditText input3 = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = ResourceIds.input4;
      EditText input4 = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      id = ResourceIds.row1;
      LinearLayout row1 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = ResourceIds.row2;
      LinearLayout row2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = ResourceIds.row3;
      LinearLayout row3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = ResourceIds.row4;
      LinearLayout row4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = ResourceIds.row5;
      LinearLayout row5 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = ResourceIds.row6;
      LinearLayout row6 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = ResourceIds.radio1;
      AppCompatRadioButton radioOneWay = (AppCompatRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioOneWay == null) {
        break missingId;
      }

      id = ResourceIds.radio2;
      AppCompatRadioButton radioTwoWay = (AppCompatRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioTwoWay == null) {
        break missingId;
      }

      id = ResourceIds.footerLabel;
      TextView footerLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all 27 lookups succeed, so an unexpected root
      // type surfaces here rather than as a missing-view error.
      return new FilterFormBinding((FrameLayout) rootView, dividerTop, dividerMiddle, dividerBottom,
          dividerEnd, title, subtitle, label, caption, toolbar, button, checkBox1, checkBox2,
          checkBox3, checkBox4, input1, input2, input3, input4, row1, row2, row3, row4, row5, row6,
          radioOneWay, radioTwoWay, footerLabel);
    }
    // getResourceName renders the id as package:type/entry, so the message ends with the missing
    // view's id entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
