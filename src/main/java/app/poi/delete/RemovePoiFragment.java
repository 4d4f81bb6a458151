/*
 * Form screen that asks the view model for a list of names and lets the user pick one through
 * PoiDeleteBottomSheet. It then submits the pick, together with the second input's text, to
 * deletePoi. The fragment sets itself as the sheet's target, so the sheet shares this fragment's
 * view model and returns the pick through onItemSelected. Loading updates switch the state view,
 * failures and a successful delete show toasts, and retry reloads the list.
 */
package app.poi.delete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.history2.BaseFragment2;
import app.module.AppUtils;
import app.res.StringResources;
import app.toast.Toaster;
import app.ui.binding.ToolbarFormBinding;

import java.util.List;

public class RemovePoiFragment extends BaseFragment2 implements PoiDeleteAdapter.ItemSelectionListener {

    public static String TAG = "RemovePoiFragment";


    ViewModelProvider.Factory viewModelFactory;
    RemovePoiViewModel viewModel;
    private ToolbarFormBinding binding;

    /**
     * This value is passed only to setTargetFragment. The pick comes back through onItemSelected,
     * not through a request-code result.
     */
    private int REQUEST_CODE = 1313;

    private void onDeleteClick(View view) {
        showPoiDeleteSheet();
    }

    private void onConfirmClick(View view) {
        deletePoi();
    }

    private void onRetryClick() {
        resetState();
        viewModel.loadPois();
    }

    private void onBackClicked(View view) {
        AppUtils.hideKeyboardFromView(binding.firstInput);
        requireActivity().onBackPressed();
    }

    private void showLoading() {
        binding.stateView.setState(3);
    }

    /**
     * poiNames itself is ignored here. Every update sets the state view to 3, the value
     * updateState uses when loading is off, and then reveals the form and the action button.
     */
    private void showContent(List<String> poiNames) {
        showLoading();
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.actionButton.setVisibility(View.VISIBLE);
    }

    private void showError(String message) {
        showLoading();
        Toaster.showStyledToast(requireContext(), message, true, 0);
    }

    private void showSuccessMessage(Boolean success) {
        if (success) {
            Toaster.showResToast(requireContext(), StringResources.poi_delete_success, false, 0);
        }
    }

    private void updateState(boolean showLoading) {
        if (showLoading) {
            binding.stateView.setState(2);
        } else {
            binding.stateView.setState(3);
        }
    }


    private void setupRightButton() {
        AppUtils.hideKeyboardFromView(binding.secondInput);
        binding.toolbar.setOnRightButtonClickListener(this::onBackClicked);
    }

    @Override
    public void onItemSelected(String item) {
        binding.firstInput.setText(item);
        // The first pick switches the action button on, and nothing in this class switches it off
        // again.
        if (!binding.actionButton.isEnabled()) {
            binding.actionButton.setEnabled(true);
        }
    }

    void showPoiDeleteSheet() {
        PoiDeleteBottomSheet sheet;
        // Reuse a sheet that is already registered under the tag.
        if (getFragmentManager().findFragmentByTag(PoiDeleteBottomSheet.TAG) != null) {
            sheet = (PoiDeleteBottomSheet) getFragmentManager()
                    .findFragmentByTag(PoiDeleteBottomSheet.TAG);
            // An added sheet is already on screen, so a second tap on the input opens nothing new.
            if (sheet.isAdded()) {
                return;
            }
        } else {
            sheet = PoiDeleteBottomSheet.newInstance();
        }
        // The target must be set before show, because the sheet reads it in onViewCreated to reach
        // this fragment's view model.
        sheet.setTargetFragment(this, REQUEST_CODE);
        sheet.show(getFragmentManager(), PoiDeleteBottomSheet.TAG);
    }

    void deletePoi() {
        resetState();
        AppUtils.hideKeyboardFromView(binding.secondInput);
        // The name picked from the first input is sent as the cause, and the second input's text
        // is sent as the description.
        viewModel.deletePoi(binding.firstInput.getText().toString(), binding.secondInput.getText().toString());
    }

    private void resetState() {
        binding.stateView.setState(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ToolbarFormBinding.inflate(inflater, container, false);
        binding.firstInput.setOnClickListener(this::onDeleteClick);
        binding.actionButton.setOnClickListener(this::onConfirmClick);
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
        // This fragment is the owner here, and the sheet uses the same owner, so both get the same
        // RemovePoiViewModel instance.
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(RemovePoiViewModel.class);

        binding.stateView.setRetryListener(this::onRetryClick);
        viewModel.poiNames.observe(getViewLifecycleOwner(), this::showContent);
        viewModel.isLoading.observe(getViewLifecycleOwner(), this::updateState);
        viewModel.deleteSuccess.observe(getViewLifecycleOwner(), this::showSuccessMessage);
        viewModel.errorMessage.observe(getViewLifecycleOwner(), this::showError);

        viewModel.loadPois();
        setupRightButton();

    }
}
