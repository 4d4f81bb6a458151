/*
 * Gives typed access to a LinearLayout row of five MaterialButtons. inflate builds the row from
 * its layout resource and passes it to bind. bind finds the buttons one by one, first to fifth,
 * and stops at the first one missing, throwing with that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ButtonRowBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * This is the same LinearLayout object as root, because bind passes the cast root view for
     * both.
     */
    public final LinearLayout buttonRow;
    public final MaterialButton firstButton;
    public final MaterialButton fourthButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialButton fifthButton;

    /**
     * Only bind calls this private constructor, so the parameter order that matters is this one
     * (first to fifth button, then the row), not the field order above.
     */
    private ButtonRowBinding(
            LinearLayout root,
            MaterialButton firstButton,
            MaterialButton secondButton,
            MaterialButton thirdButton,
            MaterialButton fourthButton,
            MaterialButton fifthButton,
            LinearLayout buttonRow) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.buttonRow = buttonRow;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ButtonRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params. The
        // row is added by hand below only when asked, and a null parent with attachToRoot true
        // throws at addView.
        View view = inflater.inflate(LayoutRes.buttonRow, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ButtonRowBinding bind(View rootView) {
        int id;
        // Each lookup overwrites id before it runs, so leaving this block by the break means id
        // holds the ID whose lookup returned null. With the fourth button absent, id ends as
        // ResourceIds.rowFourthButton and the exception message carries its resource name.
        missingId:
        {
            id = ResourceIds.rowFirstButton;
            MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (firstButton != null) {
                id = ResourceIds.rowSecondButton;
                MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (secondButton != null) {
                    id = ResourceIds.rowThirdButton;
                    MaterialButton thirdButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                    if (thirdButton != null) {
                        id = ResourceIds.rowFourthButton;
                        MaterialButton fourthButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                        if (fourthButton != null) {
                            id = ResourceIds.rowFifthButton;
                            MaterialButton fifthButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                            if (fifthButton != null) {
                                // The root is cast once and reused for both root and buttonRow. A
                                // root that is not a LinearLayout fails here with a
                                // ClassCastException.
                                LinearLayout buttonRow = (LinearLayout) rootView;
                                return new ButtonRowBinding(
                                        buttonRow,
                                        firstButton,
                                        secondButton,
                                        thirdButton,
                                        fourthButton,
                                        fifthButton,
                                        buttonRow);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
