/*
 * Shows Ncod concepts as an expandable list with a search box, a progress bar and a status text.
 * After inflating the layout and wiring its widgets, the fragment passes the activity to a
 * presenter that owns this fragment as its view and calls back through setAdapter,
 * showProgressBar, showExpandableListView and the group expand and collapse methods. Typing in the
 * search box and tapping a child row send positions and text back to the presenter.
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
import et.gov.fmoh.nhddapp.nhddapp.presenter.NcodConceptContract;
import et.gov.fmoh.nhddapp.nhddapp.presenter.NcodConceptPresenter;

public class TabNcodFragment extends Fragment implements NcodConceptContract.NcodConceptView, SearchView.OnQueryTextListener {

    ExpandableListView expandableListView;
    TextView textViewNotFound;
    ProgressBar progressBar;
    SearchView searchView;
    /**
     * Receives this fragment at construction, before onCreateView has assigned any widget.
     */
    NcodConceptPresenter presenter = new NcodConceptPresenter(this);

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
        // Must follow setupViews: a callback from the presenter during init would otherwise reach
        // unassigned widget fields.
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
                // Group and child positions go to the presenter as the list reports them; false
                // leaves the click unconsumed.
                presenter.displayDetail(groupPosition, childPosition);
                return false;
            }
        });
        // Replaces the status text with the list now that there is data to show.
        showExpandableListView(true);
    }

    private void setupViews(View view){
        expandableListView = (ExpandableListView)view.findViewById(R.id.expandableListView);
        // progress bar
        progressBar = (ProgressBar)view.findViewById(R.id.progress);
        // text view
        textViewNotFound = (TextView)view.findViewById(R.id.textViewNotfound);
        // Shown alongside the progress bar from the start, until an adapter swaps it for the list.
        textViewNotFound.setText("Loading...");
        //search view
        searchView = (SearchView)view.findViewById(R.id.search_view);
        // The SearchView's own text field is located through its platform resource name, then
        // recoloured for both typed text and hint.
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
        // Toggles the two views in opposite directions, so exactly one of the list and the status
        // text is visible.
        textViewNotFound.setVisibility((isVisible)?View.GONE:View.VISIBLE);
        expandableListView.setVisibility((isVisible)?View.VISIBLE:View.GONE);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        presenter.filter(query);
        // Filtering happens even for an empty submission, but groups are only all expanded when
        // there is text.
        if(!query.isEmpty())
            presenter.expandAll();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        presenter.filter(newText);
        // Called on each change, including clearing the box, which filters with an empty string
        // without expanding groups; false keeps the SearchView's default handling.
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
