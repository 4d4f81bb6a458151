/*
 * Shows a bottom-sheet dialog where the user picks feedback options and may type a comment, with a
 * flag passed to newInstance choosing the satisfied or unsatisfied variant. onViewCreated reads
 * that flag and obtains a FeedbackOptionsViewModel. It observes the view model's send-enabled,
 * finish, options and title streams, then initializes it and creates the adapter. Option clicks
 * and comment edits flow back into the view model. Views are bound in onCreateView and unbound in
 * onDestroyView, so callbacks that touch views rely on running between those two points.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.android.support.AndroidSupportInjection;

import ir.obredex.R;

import java.util.List;

import javax.inject.Inject;

public class FeedbackOptionsFragment extends BottomSheetDialogFragment
    implements FeedbackOptionsAdapter.FeedbackOptionListener {

  private static final String KEY_EXTRA_SATISFIED = "key_extra_satisfied";

  @Inject ViewModelProvider.Factory viewModelFactory;
  @BindView(R.id.editComment) EditText editComment;
  @BindView(R.id.tvTitle) TextView tvTitle;
  @BindView(R.id.sendButton) Button sendButton;
  @BindView(R.id.rvFeedbackOptions) RecyclerView rvFeedbackOptions;
  @BindView(R.id.scrollView) NestedScrollView scrollView;
  Unbinder unbinder;
  FeedbackOptionsViewModel viewModel;
  private FeedbackOptionsAdapter adapter;

  /**
   * Runs from the dialog's show listener, when the design_bottom_sheet container exists;
   * STATE_EXPANDED opens the sheet fully rather than leaving it collapsed.
   */
  private static void expandBottomSheet(DialogInterface dialog) {
    FrameLayout bottomSheet =
        ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  private void scrollToBottom() {
    // The delayed scroll can fire after onDestroyView has unbound the views and set scrollView to
    // null; this check turns that case into a no-op.
    if (scrollView == null) {
      return;
    }
    scrollView.fullScroll(View.FOCUS_DOWN);
  }

  public static FeedbackOptionsFragment newInstance(boolean isSatisfied) {
    Bundle bundle = new Bundle();
    bundle.putBoolean(KEY_EXTRA_SATISFIED, isSatisfied);
    FeedbackOptionsFragment feedbackOptionsFragment = new FeedbackOptionsFragment();
    feedbackOptionsFragment.setArguments(bundle);
    return feedbackOptionsFragment;
  }

  /**
   * Posts the scroll to run 500 ms later on the calling thread's Looper instead of running it now;
   * the runnable is never cancelled, hence the null check in scrollToBottom.
   */
  private void scheduleScrollToBottom() {
    new Handler().postDelayed(this::scrollToBottom, 500);
  }

  private void setSendButtonEnabled(boolean sendEnabled) {
    sendButton.setEnabled(sendEnabled);
  }

  private void submitOptions(List<FeedbackOptionItem> options) {
    adapter.updateItems(options);
  }

  private void setTitleText(String title) {
    tvTitle.setText(title);
  }

  private void setupListeners() {
    editComment.setOnFocusChangeListener(this::onCommentFocusChanged);
    editComment.setOnClickListener(this::onCommentClicked);
    editComment.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {

          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each edit passes the whole current text, not just the changed range, to the view
            // model.
            viewModel.onCommentChanged(s);
          }

          @Override
          public void afterTextChanged(Editable s) {

          }
        });
    editComment.setOnEditorActionListener(this::onEditorAction);
  }

  private void onCommentFocusChanged(View v, boolean hasFocus) {
    if (hasFocus) {
      scheduleScrollToBottom();
    }
  }

  private void onCommentClicked(View v) {
    scheduleScrollToBottom();
  }

  /**
   * Only the Done action is consumed. It clears focus and hides the keyboard using the root view's
   * window token, and returning true stops default handling. Any other action returns false and
   * keeps its default behaviour.
   */
  private boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
    if (id == EditorInfo.IME_ACTION_DONE) {
      editComment.clearFocus();
      InputMethodManager imm =
          (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(this.getView().getRootView().getWindowToken(), 0);
      return true;
    }
    return false;
  }

  /**
   * The event's Boolean value is ignored; any emission dismisses the sheet.
   */
  private void onFinishRequested(Boolean finish) {
    this.dismiss();
  }

  @OnClick(R.id.btnClose)
  void close() {
    this.dismiss();
  }

  @Override
  public void onAttach(Context context) {
    // Injection runs before super.onAttach, so viewModelFactory is set before onViewCreated uses
    // it.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_feedback_options, container, false);
    unbinder = ButterKnife.bind(this, view);
    //noinspection ConstantConditions
    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // The view model is told before the dialog closes, for every kind of dismissal: close, send,
    // finish event or swipe.
    viewModel.onDismissed();

    super.onDismiss(dialog);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    //noinspection ConstantConditions
    boolean satisfied = getArguments().getBoolean(KEY_EXTRA_SATISFIED);

    // Scoped to this fragment rather than the activity, so each sheet gets its own view model
    // instance.
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(FeedbackOptionsViewModel.class);
    viewModel.getSendEnabled().observe(this, this::setSendButtonEnabled);
    viewModel.getFinishEvent().observe(this, this::onFinishRequested);
    viewModel.getOptions().observe(this, this::submitOptions);
    viewModel.getTitle().observe(this, this::setTitleText);

    // init runs after the observers are registered, and the adapter is created after init; the
    // view model and the adapter both receive the same satisfied flag.
    viewModel.init(satisfied);
    adapter = new FeedbackOptionsAdapter(satisfied, this);
    rvFeedbackOptions.setAdapter(adapter);
    // With nested scrolling off, the list scrolls together with the enclosing NestedScrollView
    // instead of on its own.
    rvFeedbackOptions.setNestedScrollingEnabled(false);

    //noinspection ConstantConditions
    getDialog().setOnShowListener(dialog -> expandBottomSheet(dialog));

    // Listeners go on last, so that comment edits and focus changes only ever reach an already
    // initialized view model.
    setupListeners();
  }

  @Override
  public void onOptionSelected(int position) {
    viewModel.onOptionClicked(position);
  }

  /**
   * Sending only dismisses; the view model learns of it through the same onDismissed call that any
   * other dismissal makes.
   */
  @OnClick(R.id.sendButton)
  void send() {
    dismiss();
  }
}
