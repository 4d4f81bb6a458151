/*
 * A bottom sheet that asks whether the route went well. The two buttons push true or false into
 * FeedbackEntryViewModel, and the view model's result event opens FeedbackDialogFragment with that
 * flag and then dismisses this sheet. The image view acts as skip and only dismisses. The view
 * model is scoped to the activity, so the event passes through the activity's shared instance.
 */
package ir.obredex.presentation.routing.feedback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.ButtonsImageBinding;

import java.util.Objects;

public class FeedbackEntryDialogFragment extends BottomSheetDialogFragment {

    ViewModelProvider.Factory viewModelFactory;
    FeedbackEntryViewModel viewModel;
    private ButtonsImageBinding binding;

    /**
     * The detailed dialog is shown on the activity's fragment manager, not this fragment's, so it
     * is not tied to this sheet, which is dismissed right after.
     */
    private void showFeedbackDialog(boolean success) {
        FeedbackDialogFragment dialog = FeedbackDialogFragment.newInstance(success);
        dialog.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), dialog.getTag());
        dismiss();
    }

    private void onSatisfiedClick(View view) {
        notifySatisfied();
    }

    private void onUnsatisfiedClick(View view) {
        notifyUnsatisfied();
    }

    private void onSkipClick(View view) {
        dismissDialog();
    }

    public static FeedbackEntryDialogFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackEntryDialogFragment fragment = new FeedbackEntryDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    void notifySatisfied() {
        viewModel.setSatisfied();
    }

    void dismissDialog() {
        dismiss();
    }

    void notifyUnsatisfied() {
        viewModel.setUnsatisfied();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so that viewModelFactory is set before
        // onViewCreated needs it.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ButtonsImageBinding.inflate(inflater, container, false);
        // The answer mapping lives only here: secondaryButton means satisfied, primaryButton means
        // unsatisfied, and imageView means skip.
        binding.secondaryButton.setOnClickListener(this::onSatisfiedClick);
        binding.primaryButton.setOnClickListener(this::onUnsatisfiedClick);
        binding.imageView.setOnClickListener(this::onSkipClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to requireActivity(), so fragments of the same activity share this view model
        // instance.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(FeedbackEntryViewModel.class);
        viewModel.getResult().observe(this, this::showFeedbackDialog);
    }
}
