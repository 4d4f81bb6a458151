/*
 * A bottom sheet that collects route feedback. It reads the satisfied flag from its arguments,
 * obtains FeedbackDialogViewModel, and renders the title, the option list and the submit button
 * state from the view model's LiveData. Each text change goes to setComment and each option tap
 * goes to toggleOption; the view model then recomputes whether submit is enabled. The submit
 * button, the avatar and the dismiss event all end in dismiss. onDismiss is where viewModel.submit
 * runs, so feedback is sent when the sheet closes.
 */
package ir.obredex.presentation.routing.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ScrollSearchBinding;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class FeedbackDialogFragment extends BottomSheetDialogFragment implements FeedbackOptionsAdapter.OnOptionClickListener {

    ViewModelProvider.Factory viewModelFactory;
    FeedbackDialogViewModel viewModel;
    private ScrollSearchBinding binding;
    private FeedbackOptionsAdapter adapter;

    /**
     * Called last in onViewCreated, after viewModel exists, because the text watcher calls
     * viewModel.setComment on every change.
     */
    private void setupListeners() {
        binding.searchInput.setOnFocusChangeListener(this::onFocusChanged);
        binding.searchInput.setOnClickListener(this::onSearchClick);
        binding.searchInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // do nothing
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        viewModel.setComment(s);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // do nothing
                    }
                });
        binding.searchInput.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * Both gaining focus and clicking schedule a delayed scroll, so the scroll happens after the
     * window has had time to resize for the keyboard.
     */
    private void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            scheduleScrollToEnd();
        }
    }

    private void onSearchClick(View view) {
        scheduleScrollToEnd();
    }

    /**
     * Only the Done action is consumed. It clears focus, hides the keyboard using the root view's
     * window token, and returns true. Other actions return false so default handling continues.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.searchInput.clearFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getRootView().getWindowToken(), 0);
            return true;
        }
        return false;
    }

    private void onPositiveButtonClick(View view) {
        onPositiveAction();
    }

    private void onNegativeButtonClick(View view) {
        onNegativeAction();
    }

    /**
     * The Boolean value is ignored: any emission closes the sheet, and closing triggers submit in
     * onDismiss.
     */
    private void onFinishedChanged(Boolean requestFinished) {
        dismiss();
    }

    private void scrollToEnd() {
        binding.bodyScroll.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * The flag is stored under "key_extra_satisfied" and read back with the same key in
     * onViewCreated. It selects the title and the option set that the view model loads.
     */
    public static FeedbackDialogFragment newInstance(boolean satisfied) {
        Bundle args = new Bundle();
        args.putBoolean("key_extra_satisfied", satisfied);
        FeedbackDialogFragment fragment = new FeedbackDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * new Handler() binds to the current thread's looper and the lambda runs 500 ms later.
     * onDestroyView sets binding to null, and the null check skips the scroll if the view is gone
     * by then.
     */
    private void scheduleScrollToEnd() {
        new Handler().postDelayed(() -> {
            if (binding != null) {
                scrollToEnd();
            }
        }, 500L);
    }

    private void setSubmitEnabled(boolean enabled) {
        binding.submitButton.setEnabled(enabled);
    }

    private void showOptions(List<FeedbackOptionItem> options) {
        adapter.updateItems(options);
    }

    private void setHeaderText(String headerText) {
        binding.secondaryText.setText(headerText);
    }

    /**
     * Both actions only dismiss. Submission happens in onDismiss, so the negative path sends
     * feedback as well.
     */
    void onNegativeAction() {
        dismiss();
    }

    void onPositiveAction() {
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so that viewModelFactory is set before
        // onViewCreated builds the view model.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScrollSearchBinding.inflate(inflater, container, false);
        binding.submitButton.setOnClickListener(this::onPositiveButtonClick);
        binding.avatar.setOnClickListener(this::onNegativeButtonClick);
        // ADJUST_RESIZE shrinks the dialog window when the keyboard opens, and the delayed
        // scrollToEnd then scrolls to the bottom of the resized body.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Setting binding to null here is what lets a pending delayed scroll see null and skip.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal. submit returns early when load found no feedback and left the
        // options unset.
        viewModel.submit();
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final boolean satisfied = getArguments().getBoolean("key_extra_satisfied");
        // The view model is scoped to this fragment, so each new dialog starts without earlier
        // selections or comment.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FeedbackDialogViewModel.class);
        viewModel.getSubmitEnabled().observe(this, this::setSubmitEnabled);
        viewModel.getDismissEvent().observe(this, this::onFinishedChanged);
        viewModel.getOptions().observe(this, this::showOptions);
        viewModel.getTitle().observe(this, this::setHeaderText);
        // load runs after the observers are attached. If it finds no route feedback, it fires the
        // dismiss event, and the observer above turns that into dismiss.
        viewModel.load(satisfied);
        // The satisfied flag becomes the adapter's singleChoice. That flag only chooses the view
        // type, 1 or 2, which picks each row's layout.
        adapter = new FeedbackOptionsAdapter(satisfied, this);
        binding.resultsList.setAdapter(adapter);
        // With nested scrolling off, the list scrolls together with bodyScroll instead of on its
        // own.
        binding.resultsList.setNestedScrollingEnabled(false);
        // When the dialog is shown, its design_bottom_sheet container is forced into the expanded
        // state, so the form opens at full height instead of the collapsed state.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        setupListeners();
    }

    /**
     * The position is the holder's adapter position. It indexes directly into the view model's
     * option list, which the adapter's items mirror one to one.
     */
    @Override
    public void onOptionClick(int position) {
        viewModel.toggleOption(position);
    }
}
