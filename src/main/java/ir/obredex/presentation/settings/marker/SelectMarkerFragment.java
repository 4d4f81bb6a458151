/*
 * Shows a list of selectable markers and closes itself once one is picked. onCreateView inflates
 * the layout and binds its views. onViewCreated gets the view model from the injected factory and
 * wires the adapter so a row tap calls the view model's selectMarker. It then observes two
 * streams: the marker list, which is pushed into the adapter, and the selection event, which
 * triggers a back press. The back icon also presses back, and onDestroyView releases the view
 * bindings.
 */
package ir.obredex.presentation.settings.marker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.obredex.R;
import app.history2.BaseFragment;
import ir.obredex.presentation.util.MarkerItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SelectMarkerFragment extends BaseFragment {

    /**
     * Must be set before onViewCreated runs, because the view model lookup passes it as the
     * factory.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private SelectMarkerViewModel viewModel;
    private SelectMarkerListAdapter adapter;

    @BindView(R.id.rv_markers)
    RecyclerView rvMarkers;

    private Unbinder unbinder;

    public static SelectMarkerFragment newInstance() {
        // Attaches an empty argument bundle; this class never reads any value back from it.
        Bundle args = new Bundle();
        SelectMarkerFragment fragment = new SelectMarkerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_marker, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(SelectMarkerViewModel.class);
        // The adapter starts with an empty list that it owns from then on and refills in place on
        // each update from showMarkers.
        adapter = new SelectMarkerListAdapter(new ArrayList<MarkerItem>(),
                viewModel::selectMarker);
        rvMarkers.setAdapter(adapter);
        viewModel.markers.observe(this, this::showMarkers);
        viewModel.markerSelected.observe(this, this::onFinishRequested);
    }

    /**
     * The Boolean value is ignored: any emission of markerSelected, true or false, closes the
     * screen through a back press.
     */
    private void onFinishRequested(Boolean finish) {
        requireActivity().onBackPressed();
    }

    private void showMarkers(List<MarkerItem> markers) {
        adapter.setMarkers(markers);
    }

    @OnClick(R.id.iv_back)
    void onBackButtonCLicked(){
        requireActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where onCreateView never ran, so that no binding exists.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
