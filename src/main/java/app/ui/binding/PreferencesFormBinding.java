/*
 * Binds the preferences_form layout: a LinearLayout root with twelve required children, including
 * two MaterialButtons, a text input and its layout, two frames, a back image button, an actions
 * layout, a progress bar, a radio group, a nested scroll view and a message text. inflate parses
 * the layout and delegates to bind. bind looks up the children one by one in the order they are
 * declared and constructs the object only when all twelve exist. Otherwise it throws, naming the
 * first missing id. Several ids are shared with other layouts here, including submit_button,
 * close_button and message_view, so these names must stay consistent across the layouts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreferencesFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MaterialButton positiveButton;

    /**
     * Found under submit_button, the id LoginFormBinding binds as its submit button; here it must
     * be a MaterialButton.
     */
    @NonNull
    public final MaterialButton negativeButton;

    /**
     * A TextInputEditText, the material text field, found under input_edit; inputLayout is found
     * separately under input_layout.
     */
    @NonNull
    public final TextInputEditText inputEdit;

    @NonNull
    public final FrameLayout leftFrame;

    /**
     * Found under the right_frame id.
     */
    @NonNull
    public final FrameLayout frameLoading;

    /**
     * Found under close_button, the id RecentSearchesBinding also binds as an ImageButton.
     */
    @NonNull
    public final ImageButton backButton;

    /**
     * Found under the actions_layout id and typed as a LinearLayout.
     */
    @NonNull
    public final LinearLayout llReportContent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RadioGroup optionGroup;

    /**
     * A NestedScrollView from androidx.core, so the layout must use that class under scroll_view;
     * a plain ScrollView fails the cast.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView messageView;

    private PreferencesFormBinding(@NonNull LinearLayout root,
            @NonNull MaterialButton positiveButton, @NonNull MaterialButton negativeButton,
            @NonNull TextInputEditText inputEdit, @NonNull FrameLayout leftFrame,
            @NonNull FrameLayout frameLoading, @NonNull ImageButton backButton,
            @NonNull LinearLayout llReportContent, @NonNull ProgressBar progressBar,
            @NonNull RadioGroup optionGroup, @NonNull NestedScrollView scrollView,
            @NonNull TextInputLayout inputLayout, @NonNull TextView messageView) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.inputEdit = inputEdit;
        this.leftFrame = leftFrame;
        this.frameLoading = frameLoading;
        this.backButton = backButton;
        this.llReportContent = llReportContent;
        this.progressBar = progressBar;
        this.optionGroup = optionGroup;
        this.scrollView = scrollView;
        this.inputLayout = inputLayout;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PreferencesFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout params only; attachToParent below decides whether the view is
        // added to it.
        View root = inflater.inflate(LayoutRes.preferences_form, parent, false);
        if (attachToParent)  {
            // Throws NullPointerException when asked to attach to a null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreferencesFormBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // Twelve lookups in declaration order. For example, if both progress_bar and message_view
        // are absent, progress_bar is reported because it is checked eighth and message_view
        // twelfth.
        missingId: {
            id = ResourceIds.positive_button;
            MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = ResourceIds.submit_button;
            MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = ResourceIds.input_edit;
            TextInputEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = ResourceIds.left_frame;
            FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
            if (leftFrame == null) {
                break missingId;
            }

            id = ResourceIds.right_frame;
            FrameLayout frameLoading = ViewBindings.findChildViewById(rootView, id);
            if (frameLoading == null) {
                break missingId;
            }

            id = ResourceIds.close_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.actions_layout;
            LinearLayout llReportContent = ViewBindings.findChildViewById(rootView, id);
            if (llReportContent == null) {
                break missingId;
            }

            id = ResourceIds.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.option_group;
            RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
            if (optionGroup == null) {
                break missingId;
            }

            id = ResourceIds.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = ResourceIds.message_view;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise the cast throws ClassCastException after
            // all twelve lookups succeeded.
            return new PreferencesFormBinding((LinearLayout) rootView, positiveButton,
                    negativeButton, inputEdit, leftFrame, frameLoading, backButton, llReportContent,
                    progressBar, optionGroup, scrollView, inputLayout, messageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only one missing id is ever reported per call, because the first failed lookup stops the
        // rest.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
