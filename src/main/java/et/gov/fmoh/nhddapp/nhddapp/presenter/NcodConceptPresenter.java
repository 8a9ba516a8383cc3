/*
 * Loads NCoD concepts grouped by ICD10Chapter from DatabaseHelper, shows them in an expandable
 * list, filters them by display name and opens a detail screen for a tapped item. init must run
 * first: it stores the context, fills headerList and concepts, builds the adapter and keeps a full
 * copy in filteredConcepts and filteredHeaderList. The adapter's filter rebuilds headerList and
 * concepts from that copy, so the positions given to displayDetail follow the last filter. Item
 * clicks routed through ItemClickListenerHelper only show a toast.
 */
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
import et.gov.fmoh.nhddapp.nhddapp.views.adapter.ItemClickListenerHelper;
import et.gov.fmoh.nhddapp.nhddapp.views.adapter.NcodExpandableListViewAdapter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class NcodConceptPresenter<T> implements NcodConceptContract.NcodConceptPresenter {
	/**
	 * Maps an ICD10Chapter to its concepts as currently shown; filter clears and refills it.
	 */
	public HashMap<String, List<NcodConcept>> concepts = null;
	private NcodConceptContract.NcodConceptView view;
	/**
	 * Holds the complete data copied in init, not a filtered subset; filter reads it to rebuild
	 * the view and to restore everything when the text is empty.
	 */
	public HashMap<String, List<NcodConcept>> filteredConcepts;

	private Context context;
	private NcodExpandableListViewAdapter adapter;
	private String categoryName;
	/**
	 * Chapter headers in display order; displayDetail indexes this list by groupPosition.
	 */
	private List<NcodExtras> headerList = null;
	private List<NcodExtras> filteredHeaderList;
	private DatabaseHelper databaseHelper;
	private ArrayList<Integer> color;
	private Realm realm;

	public NcodConceptPresenter(NcodConceptContract.NcodConceptView view) {
		this.view = view;
		this.databaseHelper = new DatabaseHelper();

		this.categoryName = "";
		this.headerList = new ArrayList<>();
		this.concepts = new HashMap<>();
		this.color = new ArrayList<>();
		this.realm = Realm.getDefaultInstance();
	}

	/**
	 * Labels a tile with the item's ICD10Chapter in a color derived from the item and records that
	 * color; the item must be an NcodExtras for the cast to succeed.
	 */
	private TextDrawable getColor(T conceptData) {
		GenerateColor generateColor = new GenerateColor<>();
		int colorTile = generateColor.getColor(conceptData);
		color.add(colorTile);
		return generateColor.getTextDrawable(((NcodExtras) conceptData).getICD10Chapter(), colorTile);
	}

	@Override
	public void expandAll() {
		// No adapter, no groups: init found no data.
		int count = (adapter == null) ? 0 : adapter.getGroupCount();
		for (int i = 0; i < count; i++) {
			view.expandGroup(i);
		}
	}

	/**
	 * Collapses every group, even though the name is singular; filter calls it when the search
	 * text is emptied.
	 */
	public void collapseGroup() {
		int count = adapter.getGroupCount();
		for (int i = 0; i < count; i++) {
			view.collapseGroup(i);
		}
	}

	public void setAdapter() {

		// Taps passed to this listener only show a toast; opening details is handled by
		// displayDetail.
		adapter = new NcodExpandableListViewAdapter(context, headerList, concepts, new ItemClickListenerHelper() {
			@Override
			public void onItemClick(int position) {
				Toast.makeText(context, "Something tapped.", Toast.LENGTH_LONG).show();
			}
		}) {
			@Override
			public void filter(String text) {
				// Case-insensitive substring match in the default locale, so "chol" finds
				// "Cholera".
				text = text.toLowerCase(Locale.getDefault());

				// Both are cleared first and then refilled, either from the full snapshot or with
				// only the chapters that still have a match, so chapters can disappear and
				// positions shift.
				concepts.clear();
				headerList.clear();

				if (text.isEmpty()) {
					concepts.putAll(filteredConcepts);
					headerList.addAll(filteredHeaderList);
					collapseGroup();
				} else {
					for (NcodExtras category : filteredHeaderList) {
						List<NcodConcept> ncodConcepts = filteredConcepts.get(category.getICD10Chapter());
						List<NcodConcept> newItems = new ArrayList<>();

						for (NcodConcept concept : ncodConcepts) {
							if (concept.getDisplay_name().toLowerCase(Locale.getDefault()).contains(text)) {
								newItems.add(concept);
							}
						}

						if (!newItems.isEmpty()) {
							concepts.put(category.getICD10Chapter(), newItems);
							headerList.add(category);
						}
					}
				}
				notifyDataSetChanged();
			}
		};
		view.setAdapter(adapter);
	}

	public void init(Context context) {
		this.context = context;
		filteredConcepts = new HashMap<>();
		filteredHeaderList = new ArrayList<>();

		headerList = databaseHelper.getNCoDCategories();
		concepts = databaseHelper.getNcodData();
		// The adapter is built only when one collection is non-empty; otherwise the progress bar
		// is never hidden and filter does nothing.
		if (!concepts.isEmpty() || !headerList.isEmpty()) {
			Log.d("NHDDPocket_TAG", "Concept has some values. It's size is: " + this.concepts.size());

			setAdapter();

			view.showProgressBar(false);
			view.showExpandableListView(true);

			// Copied after loading so filter can restore the full data later; the inner lists are
			// shared, which works because filter puts new lists into concepts and does not edit
			// these ones.
			filteredConcepts.putAll(concepts);
			filteredHeaderList.addAll(headerList);
		}
	}

	@Override
	public void filter(String text) {
		// Does nothing until init has loaded data and built the adapter. A search that matched
		// nothing leaves concepts empty, and a later text must still reach the adapter.
		if (adapter != null) {
			adapter.filter(text);
		}
	}

	@Override
	public void displayDetail(int groupPosition, int childPosition) {
		// display clicked list item
		Intent intent = new Intent(context, NcodDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("conceptType", "NCOD");
		bundle.putInt("color", 23);
		categoryName = headerList.get(groupPosition).getICD10Chapter();
		bundle.putString("categoryName", categoryName);

		// The child position indexes the tapped chapter's list as it was last filtered.
		NcodConcept concept = concepts.get(categoryName).get(childPosition);

		bundle.putString("display_name", concept.getDisplay_name());
		// Only the first description is used; a missing or empty one becomes "Not available".
		String description = (concept.getDescriptions().size() > 0) ? concept.getDescriptions().get(0).realmGet$description()
						: "Not available";
		bundle.putString("description", (TextUtils.isEmpty(description)) ? "Not available" : description);
		bundle.putString("class_name", concept.getConcept_class());
		bundle.putString("version_created_on", concept.getVersion_created_on());

		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// NEW_TASK allows the activity to start from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
