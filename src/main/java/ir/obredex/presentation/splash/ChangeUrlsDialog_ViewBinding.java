/*
 * Binds ChangeUrlsDialog to its views for ButterKnife. The constructor looks up the ten required
 * input views and the confirm button in the given root, writes the inputs into the dialog's
 * package-private fields, and routes confirm clicks to clickOnConfirm. unbind reverses this by
 * nulling every field and the click listener. It can succeed only once, because it clears target
 * first and a second call finds it null and throws.
 */
package ir.obredex.presentation.splash;

import com.google.android.material.textfield.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;

import ir.obredex.R;

public class ChangeUrlsDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null here marks the bindings as cleared.
     */
    private ChangeUrlsDialog target;
    /**
     * Kept so unbind can detach the click listener this constructor installed.
     */
    private View confirmView;

    public ChangeUrlsDialog_ViewBinding(final ChangeUrlsDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a
        // TextInputEditText; the quoted text names the field in that error.
        target.etTileNavigation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.url_tile_navigation, "field 'etTileNavigation'", TextInputEditText.class);
        target.etTile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.url_tile, "field 'etTile'", TextInputEditText.class);
        target.etApiNavigation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.url_api_Navigation, "field 'etApiNavigation'", TextInputEditText.class);
        target.etApiService = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.url_api_service, "field 'etApiService'", TextInputEditText.class);
        target.etSearch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.url_search, "field 'etSearch'", TextInputEditText.class);
        target.etTraffic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.url_traffic, "field 'etTraffic'", TextInputEditText.class);
        target.etOperationService = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.url_operation_svc, "field 'etOperationService'", TextInputEditText.class);
        target.etPoiApiUrl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.url_poi_api, "field 'etPoiApiUrl'", TextInputEditText.class);
        target.etIndoorApiUrl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.url_indoor_api, "field 'etIndoorApiUrl'", TextInputEditText.class);
        target.etPtApiUrl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.url_pt_api, "field 'etPtApiUrl'", TextInputEditText.class);
        // The confirm button is fetched as a plain View, since only its click listener is needed.
        confirmView = butterknife.internal.Utils.findRequiredView(source, R.id.url_confirm, "method 'clickOnConfirm'");
        // DebouncingOnClickListener guards against rapid repeated clicks, so a quick double tap
        // calls clickOnConfirm once.
        confirmView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeUrlsDialog target = this.target;
        // Reading into a local and checking for null makes a second unbind fail at once instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTileNavigation = null;
        target.etTile = null;
        target.etApiNavigation = null;
        target.etApiService = null;
        target.etSearch = null;
        target.etTraffic = null;
        target.etOperationService = null;
        target.etPoiApiUrl = null;
        target.etIndoorApiUrl = null;
        target.etPtApiUrl = null;

        // Removing the listener stops the button from calling clickOnConfirm on a dialog whose
        // fields are now null.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
