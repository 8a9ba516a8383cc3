package et.gov.fmoh.nhddapp.nhddapp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;

import et.gov.fmoh.nhddapp.nhddapp.model.NcodConcept;
import et.gov.fmoh.nhddapp.nhddapp.model.NcodExtras;
import et.gov.fmoh.nhddapp.nhddapp.utils.DatabaseHelper;
import et.gov.fmoh.nhddapp.nhddapp.utils.GenerateColor;
import et.gov.fmoh.nhddapp.nhddapp.views.NcodDetailActivity;
import et.gov.fmoh.nhddapp.nhddapp.views.adapter.FavoriteExpandableListViewAdapter;
import et.gov.fmoh.nhddapp.nhddapp.views.adapter.ItemClickListenerHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class implements the business logic to display {@code NcodConcept} data from database in ExpandableListView.
 * TODO: handle messages through string resource files.
 *
 */

public class FavoriteNcodConceptPresenter<T> implements FavoriteNcodConceptContract.FavoriteNcodConceptPresenter {
    /**
     * Chapter to concepts currently shown. Filtering rewrites it in place.
     */
    public HashMap<String, List<NcodConcept>> concepts = null;
    /**
     * Unfiltered copy of concepts, taken at the end of init; the filter reads from it.
     */
    public HashMap<String, List<NcodConcept>> filteredConcepts;
    private FavoriteExpandableListViewAdapter adapter;
    private List<NcodExtras> headerList = null;
    /**
     * Unfiltered copy of headerList, in sorted chapter order.
     */
    private List<NcodExtras> filteredHeaderList;
    private FavoriteNcodConceptContract.FavoriteNcodConceptView view;
    private Context context;
    private String categoryName;
    private DatabaseHelper databaseHelper;
    private ArrayList<Integer> color;
    private Realm realm;

    public FavoriteNcodConceptPresenter(FavoriteNcodConceptContract.FavoriteNcodConceptView view) {
        this.view = view;
        databaseHelper = new DatabaseHelper<>();
        categoryName = "";
        headerList = new ArrayList<>();
        concepts = new HashMap<>();
        color = new ArrayList<>();
        realm = Realm.getDefaultInstance();
    }

    /**
     * This method generates a color for {@code item}, records it and returns a drawable showing the item's chapter.
     *
     * @param item - the header item, an {@code NcodExtras}
     * @return - {@code TextDrawable}: drawable with the chapter text in the generated color.
     */
    private TextDrawable getColor(T item) {
        GenerateColor<T> generateColor = new GenerateColor<>();
        int itemColor = generateColor.getColor(item);
        color.add(itemColor);

        // T must be an NcodExtras here, or the cast throws ClassCastException.
        return generateColor.getTextDrawable(((NcodExtras) item).getICD10Chapter(), itemColor);
    }

    /**
     * This method enables to open all the items groups
     */
    @Override
    public void expandAll() {
        // No adapter, no groups: init found no favorites.
        int count = (adapter == null) ? 0 : adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            view.expandGroup(i);
        }
    }

    /**
     * This method helps to collapse all the expanded groups.
     */
    public void collapseGroup() {
        int count = adapter.getGroupCount();

        for (int i = 0; i < count; i++) {
            view.collapseGroup(i);
        }
    }


    /**
     * This method enables to set adapter to ExpandableListView.
     */
    public void setAdapter() {
        adapter = new FavoriteExpandableListViewAdapter(context, headerList, concepts, new ItemClickListenerHelper() {
            @Override
            public void onItemClick(int position) {
                Toast.makeText(context, "Something tapped.", Toast.LENGTH_LONG).show();
            }
        }) {

            /**
             * Overrides {@code filter(String)} to search through the HashMap
             *
             * @param charText
             */
            @Override
            public void filter(String charText) {
                // Case is ignored by lowercasing both sides with the default locale.
                charText = charText.toLowerCase(Locale.getDefault());
                // The shown collections are cleared and refilled, never reassigned, so the
                // instances given to the adapter stay the same.
                concepts.clear();
                headerList.clear();

                // Empty text restores every chapter and collapses all groups.
                if (charText.isEmpty()) {
                    concepts.putAll(filteredConcepts);
                    headerList.addAll(filteredHeaderList);
                    collapseGroup();
                } else {
                    // Walking filteredHeaderList keeps the sorted chapter order in the result.
                    for (NcodExtras header : filteredHeaderList) {

                        List<NcodConcept> list = filteredConcepts.get(header.getICD10Chapter());
                        List<NcodConcept> recordedConcepts = new ArrayList<>();

                        for (NcodConcept concept : list) {
                            String displayName = concept.getDisplay_name();

                            if (displayName.toLowerCase(Locale.getDefault()).contains(charText)) {
                                recordedConcepts.add(concept);
                            }
                        }

                        // A chapter with no matching display name is dropped along with its
                        // header.
                        if (!recordedConcepts.isEmpty()) {
                            concepts.put(header.getICD10Chapter(), recordedConcepts);
                            headerList.add(header);
                        }
                    }

                }

                notifyDataSetChanged();

            }
        };

        // Reached with an empty map when the favorites query returns nothing.
        if (concepts.isEmpty()) {
            dataNotAvailableMessage();
        }

        view.setAdapter(adapter);

    }

    private void dataNotAvailableMessage() {
        view.showDataInfo("The Favorite list is empty.", true);
        view.showProgressBar(false);
    }

    /**
     * This method get data from database and set the data to ExpandableListView's adapter.
     */
    @Override
    public void init(Context context) {
        this.context = context;
        filteredConcepts = new HashMap<>();
        filteredHeaderList = new ArrayList<>();
        // Replaces the map wholesale, so setAdapter must run afterwards to use the new instance.
        concepts = databaseHelper.getFavoriteNcodData();

        headerList.clear();

        for (Map.Entry<String, List<NcodConcept>> entry : concepts.entrySet()) {
            String icd10Block = "Block";
            String key = entry.getKey();

            // The header block comes from the chapter's first concept. It stays "Block" when the
            // list is empty.
            if (!entry.getValue().isEmpty()) {
                icd10Block = entry.getValue().get(0).getExtras().getICD10Block();
            }

            NcodExtras ncodExtras = new NcodExtras();
            ncodExtras.setICD10Chapter(key);
            ncodExtras.setICD10Block(icd10Block);

            // contains uses the chapter-only equality, so each chapter gets at most one header.
            if (!headerList.contains(ncodExtras)) {
                headerList.add(ncodExtras);
            }
        }

        //sort headerList
        Collections.sort(headerList, (t1, t2) -> t1.getICD10Chapter().compareTo(t2.getICD10Chapter()));

        if (concepts.isEmpty() && headerList.isEmpty()) {
            dataNotAvailableMessage();

        } else {
            Log.d("NHDDPocket_TAG", "Concept has some values. It's size is: " + concepts.size());
            view.showProgressBar(true);

            // The adapter is built only on this branch; filter and expandAll need it.
            setAdapter();

            view.showProgressBar(false);
            view.showDataInfo("", false);
            view.showExpandableListView(true);

            // The snapshots are taken after the adapter exists and hold the full, unfiltered data.
            filteredConcepts.putAll(concepts);                        // copying all in 'concepts' to 'filteredConcepts'
            filteredHeaderList.addAll(headerList);               // copying 'headerList' to 'filteredHeaderList'
        }

    }

    @Override
    public void filter(String charText) {
        // Does nothing while init has found no favorites, since no adapter has been built.
        if (adapter != null) {
            adapter.filter(charText);
        }
    }

    /**
     * This method implements the business logic to start another activity when child item is tapped.
     *
     * @param groupPosition - tells about the position of chapter ie. category name of the chapter
     * @param childPosition - tells about the position of the concept under the chapter. ie details about the concept
     */
    @Override
    public void displayDetail(int groupPosition, int childPosition) {
        // 'Intent'ing to newActivity based on childPosition
        Intent goToDetailIntent = new Intent(context, NcodDetailActivity.class);
        Bundle extras = new Bundle();

        extras.putString("conceptType", "NCOD");
        //TODO: add color info to the bundle

        extras.putInt("color", 23);
        // Positions index the current, possibly filtered, headerList and concept lists, matching
        // what is on screen.
        categoryName = headerList.get(groupPosition).getICD10Chapter();
        extras.putString("categoryName", categoryName);

        NcodConcept conceptDetail = concepts.get(categoryName).get(childPosition);
        extras.putString("display_name", conceptDetail.getDisplay_name());
        // Only the first description is used; "Not available" replaces a missing, null or empty
        // one.
        String conceptDescription = (conceptDetail.getDescriptions().size() <= 0) ? "Not available" : conceptDetail.getDescriptions().get(0).realmGet$description();
        conceptDescription = TextUtils.isEmpty(conceptDescription) ? "Not available" : conceptDescription;
        extras.putString("description", conceptDescription);
        extras.putString("class_name", conceptDetail.getConcept_class());
        extras.putString("version_created_on", conceptDetail.getVersion_created_on());
        extras.putString("version", conceptDetail.getVersion());

        goToDetailIntent.putExtras(extras);
        goToDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        goToDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(goToDetailIntent);
    }


}
