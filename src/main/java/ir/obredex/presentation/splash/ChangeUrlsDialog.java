/*
 * Shows a dialog of ten text fields prefilled from the static values on UrlConfig, and on confirm
 * feeds whatever the user typed back through UrlConfig.Builder. ButterKnife.bind in onCreate fills
 * the annotated fields through ChangeUrlsDialog_ViewBinding, so the fields are usable only after
 * setContentView and bind have run. The same binding wires the confirm button to clickOnConfirm,
 * which builds the config and then dismisses the dialog.
 */
package ir.obredex.presentation.splash;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.obredex.R;
import ir.weldazo.UrlConfig;

/**
 * Package-private, so only code in the splash package can create it.
 */
class ChangeUrlsDialog extends Dialog {
    @BindView(R.id.url_search)
    TextInputEditText etSearch;
    @BindView(R.id.url_api_Navigation)
    TextInputEditText etApiNavigation;
    @BindView(R.id.url_api_service)
    TextInputEditText etApiService;
    @BindView(R.id.url_tile_navigation)
    TextInputEditText etTileNavigation;
    @BindView(R.id.url_tile)
    TextInputEditText etTile;
    @BindView(R.id.url_traffic)
    TextInputEditText etTraffic;
    @BindView(R.id.url_operation_svc)
    TextInputEditText etOperationService;
    @BindView(R.id.url_pt_api)
    TextInputEditText etPtApiUrl;
    @BindView(R.id.url_indoor_api)
    TextInputEditText etIndoorApiUrl;
    @BindView(R.id.url_poi_api)
    TextInputEditText etPoiApiUrl;

    ChangeUrlsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because binding looks the ids up in the dialog's
        // content view and throws for a missing required view.
        setContentView(R.layout.dialog_set_url);

        ButterKnife.bind(this);

        // Prefilling with the current UrlConfig values means confirming without edits passes the
        // same strings back to the builder.
        etApiNavigation.setText(UrlConfig.API_NAVIGATION);
        etApiService.setText(UrlConfig.API_SERVICE);
        etSearch.setText(UrlConfig.SEARCH);
        etTraffic.setText(UrlConfig.TRAFFIC);
        etTile.setText(UrlConfig.TILE);
        etTileNavigation.setText(UrlConfig.TILE_NAVIGATION);
        etOperationService.setText(UrlConfig.OPERATION_SERVICE);
        etPoiApiUrl.setText(UrlConfig.POI_API_URL);
        etIndoorApiUrl.setText(UrlConfig.INDOOR_API_URL);
        etPtApiUrl.setText(UrlConfig.PT_API_URL);
    }

    @OnClick(R.id.url_confirm)
    void clickOnConfirm() {
        // Text is read as typed, with no trimming or URL check, so an empty field passes an empty
        // string to its setter. The object returned by build() is not kept here, so any effect of
        // confirming comes from build() itself.
        new UrlConfig.Builder()
                .setApiService(etApiService.getText().toString())
                .setApiNavigation(etApiNavigation.getText().toString())
                .setTile(etTile.getText().toString())
                .setTileNavigation(etTileNavigation.getText().toString())
                .setTraffic(etTraffic.getText().toString())
                .setSearch(etSearch.getText().toString())
                .setOperationService(etOperationService.getText().toString())
                .setPoiApiUrl(etPoiApiUrl.getText().toString())
                .setIndoorApiUrl(etIndoorApiUrl.getText().toString())
                .setPtApiUrl(etPtApiUrl.getText().toString())
                .build();
        // Dismissing only after build() keeps the views in place while their text is read.
        dismiss();
    }
}
