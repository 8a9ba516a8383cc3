/*
 * Shows HMIS indicator concepts in a searchable expandable list, with a progress bar and a
 * "Loading..." text while data arrives. The fragment builds its widgets, then hands the activity
 * to the presenter, which holds this fragment and drives it through the contract methods
 * setAdapter, showProgressBar, showExpandableListView, expandGroup and collapseGroup. Search text
 * and child taps flow back into presenter.filter, expandAll and displayDetail.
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
import et.gov.fmoh.nhddapp.nhddapp.presenter.HmisIndicatorConceptContract;
import et.gov.fmoh.nhddapp.nhddapp.presenter.HmisIndicatorConceptPresenter;

public class TabHmisIndicatorFragment extends Fragment implements
        HmisIndicatorConceptContract.HmisIndicatorConceptView, SearchView.OnQueryTextListener {
    ExpandableListView expandableListView;
    TextView textViewNotFound;
    ProgressBar progressBar;
    SearchView searchView;
    /**
     * Built with the fragment itself so the presenter can call back into this view; it exists
     * before any widget field is assigned.
     */
    HmisIndicatorConceptPresenter presenter = new HmisIndicatorConceptPresenter(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_expandable_layout, container, false);
        setupViews(view);
        // Runs after setupViews so every widget field is already set if the presenter calls back
        // into this view during init.
        presenter.init(getActivity());
        return view;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        expandableListView.setAdapter(adapter);
        //register click listener
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Forwards the tapped row's group and child positions unchanged; returning false
                // reports the click as not handled.
                presenter.displayDetail(groupPosition, childPosition);
                return false;
            }
        });
        showExpandableListView(true);
    }

    private void setupViews(View view){
        expandableListView = (ExpandableListView)view.findViewById(R.id.expandableListView);
        // progress bar
        progressBar = (ProgressBar)view.findViewById(R.id.progress);
        // text view
        textViewNotFound = (TextView)view.findViewById(R.id.textViewNotfound);
        // Stays visible until showExpandableListView(true) hides it, covering the wait before the
        // first adapter arrives.
        textViewNotFound.setText("Loading...");
        //search view
        searchView = (SearchView)view.findViewById(R.id.search_view);
        // Finds the platform's inner text field of the SearchView by resource name so its typed
        // text and hint can take the list text colour.
        int textViewID = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) searchView.findViewById(textViewID);
        textView.setTextColor(getResources().getColor(R.color.listview_maintext_color));
        textView.setHintTextColor(getResources().getColor(R.color.listview_maintext_color));
        searchView.setOnQueryTextListener(this);
        // do not shield expandableListView here
        showProgressBar(true);
    }

    @Override
    public void showProgressBar(boolean isVisible) {
        progressBar.setVisibility((isVisible) ? ProgressBar.VISIBLE : ProgressBar.GONE);
    }

    @Override
    public void showExpandableListView(boolean isVisible){
        // The status text and the list always take opposite states: true shows the list, false
        // shows the text.
        textViewNotFound.setVisibility((isVisible)?View.GONE:View.VISIBLE);
        expandableListView.setVisibility((isVisible)?View.VISIBLE:View.GONE);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        presenter.filter(query);
        // An empty query still goes to filter but skips expandAll; returning false lets the
        // SearchView run its default submit action.
        if(!query.isEmpty())
            presenter.expandAll();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        presenter.filter(newText);
        // Runs on every keystroke, so the list refilters while typing; clearing the box filters
        // with an empty string and leaves groups unexpanded.
        if(!newText.isEmpty())
            presenter.expandAll();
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

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
