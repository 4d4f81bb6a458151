/*
 * Shows a settings dialog with two switches, one for daily restrictions and one for even-odd
 * restrictions, fed from and saved through RestrictionSettingsViewModel. The view model is fetched
 * in onCreate and the views are bound in onCreateView. In onViewCreated a load is started and both
 * LiveData streams are observed. Row buttons only flip their switch; nothing is stored until the
 * save button passes both switch states to the view model, whose saved stream then reaches
 * onSaved.
 */
package ir.obredex.presentation.settings.restriction;

import timber.log.Timber;

import android.app.Dialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.obredex.R;
import ir.obredex.domain.entity.RestrictionSettingsEntity;
import ir.obredex.presentation.BaseDialogFragment;

public class RestrictionSettingsDialog extends BaseDialogFragment {

    @Inject
    androidx.lifecycle.ViewModelProvider.Factory viewModelFactory;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.switch_daily)
    SwitchCompat switchDaily;
    @BindView(R.id.switch_even_odd)
    SwitchCompat switchEvenOdd;

    private RestrictionSettingsViewModel viewModel;

    public RestrictionSettingsDialog() {
    }

    /**
     * The bundle is empty; attaching it means getArguments() returns a bundle rather than null.
     */
    public static RestrictionSettingsDialog newInstance() {
        Bundle args = new Bundle();

        RestrictionSettingsDialog fragment = new RestrictionSettingsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.a(this,viewModelFactory)
                .a(RestrictionSettingsViewModel.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must run before the layout is attached to the dialog window, because Android only
        // honours window features requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View dialog = inflater.inflate(R.layout.dialog_restriction_settings, container, false);
        ButterKnife.bind(this, dialog);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.loadRestrictions();
        // The load starts before the observers are attached; LiveData still hands its latest value
        // to an observer when it becomes active, so an early result is not lost.
        viewModel.restrictions.observe(this, this::showRestrictions);
        viewModel.saved.observe(this,this::onSaved);
    }

    /**
     * Runs for any value of saved, including when the view model skipped the actual save because
     * nothing changed.
     */
    private void onSaved(Boolean aBoolean) {
        a();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Window sizing is redone on each resume, once the dialog window exists: width fills the
        // screen, height wraps the content, and the transparent background lets the layout's own
        // background show.
        setupWindow();
    }

    private void showRestrictions(RestrictionSettingsEntity entity) {
        Timber.d("showRestrictions() called with: entity = [" + entity + "]");
        if (entity != null) {
            switchDaily.setChecked(entity.isDailyAvoided());
            // The single switch is on only when both even and odd are avoided; for example, even
            // true with odd false leaves it off.
            switchEvenOdd.setChecked(entity.isEvenAvoided() && entity.isOddAvoided());
        } else {
            switchDaily.setChecked(false);
            switchEvenOdd.setChecked(false);
        }
    }

    private void setupWindow() {
        Dialog dialog = b();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    @OnClick(R.id.btn_even_odd)
    void onBtnEvenOddClicked() {
        switchEvenOdd.setChecked(!switchEvenOdd.isChecked());
    }

    @OnClick(R.id.btn_daily)
    void onBtnDailyClicked() {
        switchDaily.setChecked(!switchDaily.isChecked());
    }

    @OnClick(R.id.btn_save_restrictions)
    void onBtnSaveClicked() {
        // Sends the switch states as they stand, so toggles made by the switch itself or by its
        // row button are both included.
        viewModel.saveRestrictions(switchDaily.isChecked(),switchEvenOdd.isChecked());
    }
}
