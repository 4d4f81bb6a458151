/*
 * Shows a list of voices, and the view model supplies all of its content. onViewCreated gets the
 * view model and then builds the adapter with an empty list and that view model. LiveData
 * observers on voices, itemRange, loading and message replace the adapter's items, refresh a range
 * of rows, show or dismiss a loading dialog, and show a toast. Any dismissal of the loading
 * dialog, whether by code or by the user, is reported back to the view model.
 */
package ir.obredex.presentation.settings.voice;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.obredex.R;
import app.history2.BaseFragment;
import ir.obredex.presentation.alert.AlertDialogBuilder2;

import java.util.Collections;
import java.util.List;

public class SelectVoiceFragment extends BaseFragment {

    /**
     * Passed to ViewModelProviders in setupViewModel to obtain the SelectVoiceViewModel scoped to
     * this fragment.
     */
    ViewModelProvider.Factory viewModelFactory;

    @BindView(R.id.iv_back)
    View btnBack;

    @BindView(R.id.rv_voices)
    RecyclerView rvVoices;

    private VoiceListAdapter adapter;
    private Unbinder unbinder;
    private SelectVoiceViewModel viewModel;
    /**
     * Holds a dialog only while loading is shown; updateLoading(false) dismisses it and resets
     * this field to null.
     */
    private androidx.appcompat.app.AlertDialog loadingDialog;

    public static SelectVoiceFragment newInstance() {
        Bundle args = new Bundle();
        SelectVoiceFragment fragment = new SelectVoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_voice_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers registered here can run before adapter is assigned below without failing,
        // because LiveData delivers only once the view lifecycle reaches STARTED, which is after
        // onViewCreated returns.
        setupViewModel();
        adapter = new VoiceListAdapter(Collections.emptyList(),
                viewModel);
        rvVoices.setAdapter(adapter);
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SelectVoiceViewModel.class);
        viewModel.voices.observe(getViewLifecycleOwner(), this::setVoices);
        viewModel.itemRange.observe(getViewLifecycleOwner(), this::updateRange);
        viewModel.loading.observe(getViewLifecycleOwner(), this::updateLoading);
        viewModel.message.observe(getViewLifecycleOwner(), this::showToast);
    }

    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    private void updateLoading(Boolean loading) {
        // A null Boolean throws NullPointerException on unboxing. Each true value builds and shows
        // a new dialog.
        if (loading) {
            showLoadingDialog();
            loadingDialog.show();
        } else {
            if (loadingDialog != null) {
                // dismiss fires the dismiss listener, so viewModel.onLoadingDismissed runs here
                // too, not only when the user cancels the dialog.
                loadingDialog.dismiss();
                loadingDialog = null;
            }

        }
    }

    /**
     * Despite its name, this only creates the dialog and attaches the dismiss listener;
     * updateLoading is what shows it.
     */
    private void showLoadingDialog() {
        loadingDialog = new AlertDialogBuilder2(requireContext())
                .setMessage(R.string.message_loading)
                .create();
        loadingDialog.setOnDismissListener(this::onLoadingDismissed);
    }

    private void onLoadingDismissed(DialogInterface dialog) {
        viewModel.onLoadingDismissed();
    }

    private void updateRange(Pair<Integer, Integer> range) {
        // A null range is ignored and is not passed to the adapter.
        if (range == null) {
            return;
        }
        // Both parts of the pair go to the adapter unchanged; what they mean is decided by
        // VoiceListAdapter.updateRange.
        adapter.updateRange(range.first, range.second);
    }

    private void setVoices(List<VoiceListItem> voices) {
        adapter.setItems(voices);
    }

    @OnClick(R.id.iv_back)
    void onBackButtonCLicked() {
        requireActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView and the back button's listener, so the
        // fragment does not keep the destroyed view. A later onCreateView replaces unbinder with a
        // new one.
        if (unbinder != null) unbinder.unbind();
    }
}
