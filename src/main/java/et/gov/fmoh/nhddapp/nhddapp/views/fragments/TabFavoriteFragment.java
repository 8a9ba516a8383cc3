/*
 * Shows the favorite NCoD concepts in an expandable list with a search box, as the view side of a
 * presenter pairing. onCreateView builds and stores the views, and onStart hands the activity to
 * the presenter. The presenter answers through setAdapter, showProgressBar, showExpandableListView
 * and showDataInfo. Search text is passed to the presenter's filter, and the presenter opens or
 * closes groups back through expandGroup and collapseGroup. Child taps reach the presenter as
 * group and child positions.
 */
package et.gov.fmoh.nhddapp.nhddapp.views.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import et.gov.fmoh.nhddapp.nhddapp.R;
import et.gov.fmoh.nhddapp.nhddapp.presenter.FavoriteNcodConceptContract;
import et.gov.fmoh.nhddapp.nhddapp.presenter.FavoriteNcodConceptPresenter;

/**
 * Tab of the favorite NCoD concepts, laid out like the NCoD tab. The list is loaded each time
 * the tab starts, so favorites changed on a detail screen show on return.
 */
public class TabFavoriteFragment extends Fragment implements
        FavoriteNcodConceptContract.FavoriteNcodConceptView, SearchView.OnQueryTextListener {
    ExpandableListView expandableListView;
    TextView textViewNotFound;
    ProgressBar progressBar;
    SearchView searchView;
    /**
     * The presenter is created with the field, before any view exists, so callbacks that touch
     * views need onCreateView to have run first or the view fields are still null.
     */
    FavoriteNcodConceptPresenter presenter = new FavoriteNcodConceptPresenter(this);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_expandable_layout, container, false);
        expandableListView = (ExpandableListView) view.findViewById(R.id.expandableListView);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        textViewNotFound = (TextView) view.findViewById(R.id.textViewNotfound);
        // Placeholder text stays until showDataInfo replaces it with a result message.
        textViewNotFound.setText("Loading...");
        searchView = (SearchView) view.findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so the views the presenter updates already exist;
        // getActivity gives the presenter its context.
        presenter.init(getActivity());
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        expandableListView.setAdapter(adapter);
        // The listener is set again with each new adapter, and it passes group and child positions
        // so the presenter can look up the tapped concept.
        expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            presenter.displayDetail(groupPosition, childPosition);
            // Returning false leaves the click unconsumed, so the list's own handling of the tap
            // still runs.
            return false;
        });
    }

    @Override
    public void showProgressBar(boolean isVisible) {
        progressBar.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showExpandableListView(boolean isVisible) {
        // The message and the list are shown one at a time: showing the list hides the text, and
        // hiding the list shows it.
        textViewNotFound.setVisibility((isVisible) ? View.GONE : View.VISIBLE);
        expandableListView.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
    }

    /**
     * With the message shown instead of the list there is nothing to search, so the search view
     * goes too: the presenter filters only a list it has built.
     */
    @Override
    public void showDataInfo(String message, boolean flag) {
        textViewNotFound.setText(message);
        showExpandableListView(!flag);
        searchView.setVisibility((flag) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting runs the same filter as typing, so pressing search gives the same list as the
        // last keystroke did.
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        presenter.filter(newText);
        // Groups are expanded only for a non-empty query, so matches are visible at once; clearing
        // the query calls filter without expanding.
        if (!newText.isEmpty())
            presenter.expandAll();
        // Returning false tells the SearchView that the event was not fully handled here.
        return false;
    }

    @Override
    public void expandGroup(int groupPosition) {
        expandableListView.expandGroup(groupPosition);
    }

    @Override
    public void collapseGroup(int groupPosition) {
        expandableListView.collapseGroup(groupPosition);
    }
}
