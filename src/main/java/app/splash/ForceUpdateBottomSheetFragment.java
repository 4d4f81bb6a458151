package app.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.UpdateAppDialogBinding;
import app.res.StringResources;

/**
 * Blocking notice shown by the splash when the map cannot start on this install. It cannot be
 * dismissed; its only button opens the app's store page so that the app can be updated.
 */
public class ForceUpdateBottomSheetFragment extends BottomSheetDialogFragment {

    public static ForceUpdateBottomSheetFragment newInstance() {
        return new ForceUpdateBottomSheetFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UpdateAppDialogBinding binding = UpdateAppDialogBinding.inflate(inflater, container, false);
        binding.titleText.setText(StringResources.force_update);
        binding.btnNegative.setVisibility(View.GONE);
        binding.btnPositive.setText(StringResources.force_update);
        binding.btnPositive.setOnClickListener(v -> openStorePage());
        return binding.getRoot();
    }

    private void openStorePage() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + requireContext().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
