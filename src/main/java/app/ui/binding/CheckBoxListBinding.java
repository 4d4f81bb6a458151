package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Binding for checkBoxList: five checkboxes, five rows and six labels, so labelF has no matching
 * option or row.
 */
public final class CheckBoxListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatCheckBox optionA;

  public final AppCompatCheckBox optionB;

  public final AppCompatCheckBox optionC;

  public final AppCompatCheckBox optionD;

  public final AppCompatCheckBox optionE;

  public final LinearLayout rowA;

  public final LinearLayout rowB;

  public final LinearLayout rowC;

  public final LinearLayout rowD;

  public final LinearLayout rowE;

  public final TextView labelA;

  public final TextView labelB;

  public final TextView labelC;

  public final TextView labelD;

  public final TextView labelE;

  public final TextView labelF;

  private CheckBoxListBinding(LinearLayout rootView,
      AppCompatCheckBox optionA, AppCompatCheckBox optionB,
      AppCompatCheckBox optionC, AppCompatCheckBox optionD,
      AppCompatCheckBox optionE, LinearLayout rowA,
      LinearLayout rowB, LinearLayout rowC, LinearLayout rowD,
      LinearLayout rowE, TextView labelA, TextView labelB,
      TextView labelC, TextView labelD, TextView labelE,
      TextView labelF) {
    this.rootView = rootView;
    this.optionA = optionA;
    this.optionB = optionB;
    this.optionC = optionC;
    this.optionD = optionD;
    this.optionE = optionE;
    this.rowA = rowA;
    this.rowB = rowB;
    this.rowC = rowC;
    this.rowD = rowD;
    this.rowE = rowE;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.labelD = labelD;
    this.labelE = labelE;
    this.labelF = labelF;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from. The root's own layout_
   * attributes are dropped until a caller adds it somewhere with params.
   */
  public static CheckBoxListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached only when attachToParent is true, which then requires a non-null parent.
   */
  public static CheckBoxListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.checkBoxList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sixteen lookups in a fixed order: all options, then all rows, then all labels. Only the first
   * absent id is reported, so this order decides what a broken layout names.
   */
  public static CheckBoxListBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = ResourceIds.optionA;
      AppCompatCheckBox optionA = ViewBindings.findChildViewById(rootView, id);
      if (optionA == null) {
        break missingId;
      }

      id = ResourceIds.optionB;
      AppCompatCheckBox optionB = ViewBindings.findChildViewById(rootView, id);
      if (optionB == null) {
        break missingId;
      }

      id = ResourceIds.optionC;
      AppCompatCheckBox optionC = ViewBindings.findChildViewById(rootView, id);
      if (optionC == null) {
        break missingId;
      }

      id = ResourceIds.optionD;
      AppCompatCheckBox optionD = ViewBindings.findChildViewById(rootView, id);
      if (optionD == null) {
        break missingId;
      }

      id = ResourceIds.optionE;
      AppCompatCheckBox optionE = ViewBindings.findChildViewById(rootView, id);
      if (optionE == null) {
        break missingId;
      }

      id = ResourceIds.rowA;
      LinearLayout rowA = ViewBindings.findChildViewById(rootView, id);
      if (rowA == null) {
        break missingId;
      }

      id = ResourceIds.rowB;
      LinearLayout rowB = ViewBindings.findChildViewById(rootView, id);
      if (rowB == null) {
        break missingId;
      }

      id = ResourceIds.rowC;
      LinearLayout rowC = ViewBindings.findChildViewById(rootView, id);
      if (rowC == null) {
        break missingId;
      }

      id = ResourceIds.rowD;
      LinearLayout rowD = ViewBindings.findChildViewById(rootView, id);
      if (rowD == null) {
        break missingId;
      }

      id = ResourceIds.rowE;
      LinearLayout rowE = ViewBindings.findChildViewById(rootView, id);
      if (rowE == null) {
        break missingId;
      }

      id = ResourceIds.labelA;
      TextView labelA = ViewBindings.findChildViewById(rootView, id);
      if (labelA == null) {
        break missingId;
      }

      id = ResourceIds.labelB;
      TextView labelB = ViewBindings.findChildViewById(rootView, id);
      if (labelB == null) {
        break missingId;
      }

      id = ResourceIds.labelC;
      TextView labelC = ViewBindings.findChildViewById(rootView, id);
      if (labelC == null) {
        break missingId;
      }

      id = ResourceIds.labelD;
      TextView labelD = ViewBindings.findChildViewById(rootView, id);
      if (labelD == null) {
        break missingId;
      }

      id = ResourceIds.labelE;
      TextView labelE = ViewBindings.findChildViewById(rootView, id);
      if (labelE == null) {
        break missingId;
      }

      id = ResourceIds.labelF;
      TextView labelF = ViewBindings.findChildViewById(rootView, id);
      if (labelF == null) {
        break missingId;
      }

      // Arguments are positional, and each group of five or six shares one type. A swapped pair
      // would still compile and bind the wrong view.
      return new CheckBoxListBinding((LinearLayout) rootView, optionA, optionB, optionC, optionD,
          optionE, rowA, rowB, rowC, rowD, rowE, labelA, labelB, labelC, labelD, labelE, labelF);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
