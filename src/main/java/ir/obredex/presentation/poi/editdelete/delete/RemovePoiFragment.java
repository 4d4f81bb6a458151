/*
 * Screen where the user picks a cause and writes a description to ask for a place's removal. It
 * owns the RemovePoiViewModel, starts loading causes in onViewCreated, and drives the
 * LoadingErrorStateView and the input visibility from the view model's LiveData. Tapping the cause
 * field opens PoiDeleteBottomSheet with this fragment as its target; the sheet reads the same view
 * model and returns the choice through onCauseSelected. Submitting sends both texts to the view
 * model, and its success or error emissions end in a toast.
 */
package ir.obredex.presentation.poi.editdelete.delete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import app.history2.BaseFragment;
import util.KeyboardUtils;
import ir.obredex.R;
import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.presentation.poi.editdelete.delete.DeleteCauseAdapter.DeleteCauseListener;
import viewmodel.RemovePoiViewModel;
import toast.ToastHelper;

public class RemovePoiFragment extends BaseFragment implements DeleteCauseListener {

  public static String TAG = "RemovePoiFragment";
  @BindView(R.id.app_toolbar)
  AppToolbar appToolbar;
  @BindView(R.id.et_delete_cause)
  EditText etDeletCause;
  @BindView(R.id.et_description) EditText etDescription;
  @BindView(R.id.btn_submit) Button btnSubmit;
  @BindView(R.id.ll_inputs) View llInputs;
  @BindView(R.id.loading_state) LoadingErrorStateView loadingStateView;
  Unbinder unbinder;
  ViewModelProvider.Factory viewModelFactory;
  RemovePoiViewModel viewModel;
  /**
   * Only passed to setTargetFragment; nothing here reads it back.
   */
  private int REQUEST_CODE = 1313;

  @OnClick void onDeleteCauseClicked() {
    PoiDeleteBottomSheet deleteBottomSheet;
    // Reuse a registered sheet, but do nothing while it is already shown.
    if (getFragmentManager().findFragmentByTag(PoiDeleteBottomSheet.TAG) != null) {
      deleteBottomSheet =
          (PoiDeleteBottomSheet) getFragmentManager().findFragmentByTag(PoiDeleteBottomSheet.TAG);
      if (deleteBottomSheet.isAdded()) {
        return;
      }
    } else {
      deleteBottomSheet = PoiDeleteBottomSheet.newInstance();
    }

    // Set before showing: the sheet uses this target both to get this fragment's view model and to
    // call onCauseSelected here.
    deleteBottomSheet.setTargetFragment(this, REQUEST_CODE);
    deleteBottomSheet.h0(getFragmentManager(), PoiDeleteBottomSheet.TAG);
  }

  /**
   * Retry listener of the loading view: it sets state 0, the same state onSubmitClicked sets, then
   * asks for the causes again.
   */
  private void retryLoad() {
    resetLoadingState();
    viewModel.loadDeleteCauses();
  }

  /**
   * Toolbar right-button handler; the clicked view is ignored, and the keyboard is hidden from the
   * cause field before going back.
   */
  private void hideKeyboardAndGoBack(View v) {
    KeyboardUtils.hideKeyboard(etDeletCause);
    requireActivity().onBackPressed();
  }

  private void showError() {
    loadingStateView.setState(3);
  }

  /**
   * The list is not used here, because the sheet reads it from the shared view model; an emission
   * only reveals the input block and the submit button.
   */
  private void showInputs(List<String> causes) {
    showError();
    llInputs.setVisibility(View.VISIBLE);
    btnSubmit.setVisibility(View.VISIBLE);
  }

  @OnClick void onSubmitClicked() {
    resetLoadingState();
    KeyboardUtils.hideKeyboard(etDescription);
    // Both texts are read when the button is clicked; the outcome comes back later through the
    // loading, submitSuccess and errorMessage observers.
    viewModel.submitRemoval(etDeletCause.getText().toString(), etDescription.getText().toString());
  }

  private void showErrorMessage(String errorMessage) {
    showError();
    ToastHelper.showMessage(requireContext(), errorMessage, true, 0);
  }

  /**
   * A false value shows nothing, so only a published result is announced.
   */
  private void showSuccessMessage(Boolean isPublished) {
    if (isPublished) {
      ToastHelper.showMessageRes(requireContext(), R.string.successfully_submitted, false, 0);
    }
  }

  private void setLoadingVisible(boolean isVisible) {
    if (isVisible) {
      loadingStateView.setState(2);
    } else {
      loadingStateView.setState(3);
    }
  }

  private void setupToolbar() {
    KeyboardUtils.hideKeyboard(etDescription);
    appToolbar.setOnRightButtonClickListener(this::hideKeyboardAndGoBack);
  }

  private void resetLoadingState() {
    loadingStateView.setState(0);
  }

  @Override
  public void onCauseSelected(String cause) {
    etDeletCause.setText(cause);
    // Any selected cause enables submit; a later selection only replaces the text.
    if (!btnSubmit.isEnabled()) {
      btnSubmit.setEnabled(true);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_remove_poi, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    unbinder.unbind();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewModel =
        ViewModelProviders.of(this, viewModelFactory).get(RemovePoiViewModel.class);
    loadingStateView.setRetryListener(this::retryLoad);
    // Observers are bound to the view lifecycle, so they stop at onDestroyView, when unbind nulls
    // the views they touch; they are registered before loading starts.
    viewModel.deleteCauses.observe(getViewLifecycleOwner(), this::showInputs);
    viewModel.loading.observe(getViewLifecycleOwner(), this::setLoadingVisible);
    viewModel.submitSuccess.observe(getViewLifecycleOwner(), this::showSuccessMessage);
    viewModel.errorMessage.observe(getViewLifecycleOwner(), this::showErrorMessage);
    viewModel.loadDeleteCauses();
    setupToolbar();
  }
}
