/*
 * Shows a bottom sheet asking whether the route was satisfactory. Yes and No clicks go to an
 * activity-scoped RouteFeedbackViewModel. When that view model emits a show-options event, this
 * sheet opens a FeedbackOptionsFragment with the emitted flag and dismisses itself. The view model
 * is obtained in onViewCreated, after the views are bound in onCreateView.
 */
package ir.obredex.presentation.routing.feedback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.android.support.AndroidSupportInjection;

import ir.obredex.R;

import java.util.Objects;

import javax.inject.Inject;

public class RouteFeedbackFragment extends BottomSheetDialogFragment {

  @Inject ViewModelProvider.Factory viewModelFactory;

  Unbinder unbinder;

  RouteFeedbackViewModel viewModel;

  /**
   * Arguments are an empty Bundle, so getArguments is non-null although nothing in the shown code
   * reads from it.
   */
  public static RouteFeedbackFragment newInstance() {
    Bundle bundle = new Bundle();
    RouteFeedbackFragment fragment = new RouteFeedbackFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  private void showOptionsFeedback(boolean isSatisfied) {
    FeedbackOptionsFragment fragment = FeedbackOptionsFragment.newInstance(isSatisfied);
    // The next sheet is shown on the activity's fragment manager before this one dismisses, so it
    // does not depend on this fragment staying attached; getTag is still null here because the new
    // fragment has not been added yet.
    fragment.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), fragment.getTag());
    this.dismiss();
  }

  @OnClick(R.id.btnClose)
  void close() {
    this.dismiss();
  }

  @Override
  public void onAttach(Context context) {
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @OnClick(R.id.btnNo)
  void onBtnNoClicked() {
    viewModel.onNoClicked();
  }

  @OnClick(R.id.btnYes)
  void onBtnYesClicked() {
    viewModel.onYesClicked();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_route_feedback, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Scoped to the activity, so the same instance is shared with anything else using that
    // activity's provider and outlives this sheet.
    viewModel =
        ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(RouteFeedbackViewModel.class);
    viewModel.getShowOptionsEvent().observe(this, this::showOptionsFeedback);
  }
}
