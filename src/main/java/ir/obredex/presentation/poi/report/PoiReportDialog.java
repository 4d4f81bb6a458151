/*
 * Shows the report options in a dialog and passes the user's choices to PoiReportViewModel. The
 * view model pushes the option list, the submit-button state, a loading flag and result messages,
 * and the dialog observes each of them. The dialog builds one PoiReportOptionView per option. Each
 * option object is stored as the tag of its checkbox, so the checkboxes hold the only selection
 * state. On every check change and on submit, the dialog rebuilds the selection from those tags.
 * Both a success message and an error message are shown, and then the dialog dismisses itself.
 */
package ir.obredex.presentation.poi.report;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.obredex.R;
import ir.obredex.domain.entity.poi.PoiReportOption;
import ir.obredex.presentation.BaseDialogFragment;
import ir.obredex.utils.ClipboardUtils;

import java.util.ArrayList;
import java.util.List;

public class PoiReportDialog extends BaseDialogFragment {

    ViewModelProvider.Factory viewModelFactory;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.ll_options)
    LinearLayout llOptions;

    @BindView(R.id.pb_loading)
    View pbLoading;

    private PoiReportViewModel viewModel;

    /**
     * Kept in one field so the same listener is attached to every option checkbox.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = this::onOptionChecked;

    /**
     * The arguments bundle is empty because the dialog takes no parameters.
     */
    public static PoiReportDialog newInstance() {
        Bundle args = new Bundle();
        PoiReportDialog fragment = new PoiReportDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which runs before onViewCreated, so the observers there always find
        // the view model set.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PoiReportViewModel.class);
    }

    private void onOptionChecked(CompoundButton compoundButton, boolean b) {
        // The changed box and its new state are ignored. The whole selection is recomputed, so the
        // view model always receives the full current set.
        viewModel.onSelectionChanged(getSelectedOptions());
    }

    /**
     * Walks the rows in display order and collects the option tagged on each checked box. For
     * example, with three rows where the first and third are checked, it returns those two options
     * in that order. It returns an empty list when nothing is checked. It assumes every child of
     * llOptions is a PoiReportOptionView, as showOptions builds it.
     */
    private List<PoiReportOption> getSelectedOptions() {
        List<PoiReportOption> result = new ArrayList<>();
        for (int i = 0; i < llOptions.getChildCount(); i++) {
            PoiReportOptionView child = (PoiReportOptionView) llOptions.getChildAt(i);
            if (child.cbCheck.isChecked()) {
                result.add((PoiReportOption) child.cbCheck.getTag());
            }
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the layout is inflated and returned, because window features cannot be
        // changed once content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_poi_report, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers use the fragment as their lifecycle owner, so updates arrive only while
        // the dialog is at least started.
        viewModel.options.observe(this, this::showOptions);
        viewModel.submitEnabled.observe(this, this::setSubmitEnabled);
        viewModel.successMessage.observe(this, this::showSubmitResult);
        viewModel.errorMessage.observe(this, this::showErrorResult);
        viewModel.loading.observe(this, this::setLoading);
    }

    private void showOptions(List<PoiReportOption> options) {
        // Old rows are removed first so a new list replaces the old one. Previous checks are lost,
        // so the selection starts empty after each refresh.
        llOptions.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            PoiReportOption option = options.get(i);
            PoiReportOptionView optionView = new PoiReportOptionView(getContext());
            // The tag is set before the listener is attached, so getSelectedOptions never meets a
            // checkbox without its option.
            optionView.cbCheck.setTag(option);
            optionView.tvTitle.setText(option.getTitle());
            optionView.cbCheck.setOnCheckedChangeListener(checkedListener);
            llOptions.addView(optionView);
            // Only the last row hides its divider, so dividers appear between rows. For a list of
            // 3, rows 0 and 1 keep theirs.
            if (i == options.size() - 1) {
                optionView.divider.setVisibility(View.GONE);
            }
        }
    }

    private void setSubmitEnabled(Boolean enabled) {
        btnSubmit.setEnabled(enabled);
    }

    /**
     * Both outcomes close the dialog right after showing the message, so the same instance cannot
     * submit again.
     */
    private void showSubmitResult(String successMessage) {
        ClipboardUtils.showMessage(getContext(), successMessage);
        dismiss();
    }

    private void showErrorResult(String errorMessage) {
        ClipboardUtils.showMessage(getContext(), errorMessage);
        dismiss();
    }

    /**
     * While loading, the rows are disabled so the selection cannot change mid-request. The submit
     * button is left to submitEnabled.
     */
    private void setLoading(Boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    private void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
        setOptionsEnabled(false);
    }

    private void hideLoading() {
        pbLoading.setVisibility(View.GONE);
        setOptionsEnabled(true);
    }

    /**
     * Goes through PoiReportOptionView.setEnabled, so both the row click and its checkbox are
     * blocked.
     */
    private void setOptionsEnabled(boolean enabled) {
        for (int i = 0; i < llOptions.getChildCount(); i++) {
            ((PoiReportOptionView) llOptions.getChildAt(i)).setEnabled(enabled);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume, once the dialog window exists: full width, with height fitting
        // the content.
        resizeWindow();
    }

    private void resizeWindow() {
        Dialog dialog = getDialog();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // A transparent window background leaves the layout's own background as the visible
            // dialog shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClicked() {
        // The selection is read again at click time instead of being kept in a copy.
        viewModel.submit(getSelectedOptions());
    }
}
