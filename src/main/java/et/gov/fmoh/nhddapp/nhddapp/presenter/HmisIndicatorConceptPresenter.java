/*
 * Loads HMIS indicator concepts grouped by first-level category from DatabaseHelper, gives them to
 * the view through an expandable list adapter, filters them by display name and opens a detail
 * screen for a tapped item. init must run first: it stores the context, fills headerList and
 * concepts, builds the adapter and keeps a full copy in filteredConcepts and filteredHeaderList.
 * The adapter's filter rebuilds headerList and concepts from that copy, so the group and child
 * positions passed to displayDetail refer to whatever the last filter left. Expand and collapse
 * requests go to the view one group at a time.
 */
package et.gov.fmoh.nhddapp.nhddapp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.amulyakhare.textdrawable.TextDrawable;

import et.gov.fmoh.nhddapp.nhddapp.model.HMISIndicatorConcept;
import et.gov.fmoh.nhddapp.nhddapp.model.HMISIndicatorExtra;
import et.gov.fmoh.nhddapp.nhddapp.model.NcodExtras;
import et.gov.fmoh.nhddapp.nhddapp.utils.DatabaseHelper;
import et.gov.fmoh.nhddapp.nhddapp.utils.GenerateColor;
import et.gov.fmoh.nhddapp.nhddapp.views.HmisDetailActivity;
import et.gov.fmoh.nhddapp.nhddapp.views.adapter.HmisIndicatorExpandableListViewAdapter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HmisIndicatorConceptPresenter<T> implements HmisIndicatorConceptContract.HmisIndicatorConceptPresenter {
	/**
	 * Maps a category name to its concepts as currently shown; init replaces it with the database
	 * result, and filter clears and refills it.
	 */
	public HashMap<String, List<HMISIndicatorConcept>> concepts = null;
	private HmisIndicatorConceptContract.HmisIndicatorConceptView view;
	/**
	 * Despite its name, this holds the complete data copied at the end of init; filter reads it
	 * and never changes it, so clearing the search can restore every group.
	 */
	public HashMap<String, List<HMISIndicatorConcept>> filteredConcepts;

	private Context context;
	/**
	 * Stays null until init finds data; expandAll and filter check for that.
	 */
	private HmisIndicatorExpandableListViewAdapter adapter;
	private String categoryName;
	/**
	 * Category headers in display order; displayDetail indexes this list by groupPosition.
	 */
	private List<HMISIndicatorExtra> headerList = null;
	private List<HMISIndicatorExtra> filteredHeaderList;
	private DatabaseHelper databaseHelper;
	/**
	 * Collects each tile color produced by getColor, in call order.
	 */
	private ArrayList<Integer> color;
	private Realm realm;

	public HmisIndicatorConceptPresenter(HmisIndicatorConceptContract.HmisIndicatorConceptView view) {
		this.view = view;
		this.databaseHelper = new DatabaseHelper();

		this.categoryName = "";
		this.headerList = new ArrayList<>();
		this.concepts = new HashMap<>();
		this.color = new ArrayList<>();
		this.realm = Realm.getDefaultInstance();
	}

	/**
	 * Labels a tile with the item's ICD10Chapter in a color GenerateColor derives from the same
	 * item; the item must be an NcodExtras for the cast to succeed.
	 */
	private TextDrawable getColor(T hmisIndicatorConcept) {
		GenerateColor generateColor = new GenerateColor<>();
		int colorTile = generateColor.getColor(hmisIndicatorConcept);
		color.add(colorTile);
		return generateColor.getTextDrawable(((NcodExtras) hmisIndicatorConcept).getICD10Chapter(), colorTile);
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
	 * Collapses each group; the adapter's filter calls it when the search text is emptied.
	 */
	public void collapseAll() {
		int count = adapter.getGroupCount();
		for (int i = 0; i < count; i++) {
			view.collapseGroup(i);
		}
	}

	public void setAdapter() {

		// The anonymous subclass supplies the search logic because that logic needs the
		// presenter's snapshot fields.
		adapter = new HmisIndicatorExpandableListViewAdapter(context, headerList, concepts) {
			@Override
			public void filter(String text) {
				// Both sides are lowercased in the default locale, so matching ignores case: "TB"
				// and "tb" find the same items.
				text = text.toLowerCase(Locale.getDefault());

				// Both are cleared before refilling so no stale group survives; empty text puts
				// back the full snapshot.
				concepts.clear();
				headerList.clear();

				if (text.isEmpty()) {
					concepts.putAll(filteredConcepts);
					headerList.addAll(filteredHeaderList);
					collapseAll();
				} else {
					for (HMISIndicatorExtra category : filteredHeaderList) {
						List<HMISIndicatorConcept> hmisIndicatorConcepts = filteredConcepts.get(category.getHmisCategory1());
						List<HMISIndicatorConcept> newItems = new ArrayList<>();

						for (HMISIndicatorConcept concept : hmisIndicatorConcepts) {
							// Substring match on the display name, so "malaria" matches "Confirmed
							// Malaria Cases".
							if (concept.getDisplay_name().toLowerCase(Locale.getDefault()).contains(text)) {
								newItems.add(concept);
							}
						}

						// Categories with no match are left out of the headers, so later groups
						// move up and group positions shift.
						if (!newItems.isEmpty()) {
							concepts.put(category.getHmisCategory1(), newItems);
							headerList.add(category);
						}
					}
				}
				// Makes the list redraw from the rebuilt data.
				notifyDataSetChanged();
			}
		};
		view.setAdapter(adapter);
	}

	public void init(Context context) {
		this.context = context;
		filteredConcepts = new HashMap<>();
		filteredHeaderList = new ArrayList<>();

		headerList = databaseHelper.getHMISCategories();
		concepts = databaseHelper.getHmisIndicatorData();

		// One non-empty collection is enough. When both are empty, no adapter is built, the view
		// is never told to hide the progress bar, and filter does nothing.
		if (!concepts.isEmpty() || !headerList.isEmpty()) {
			Log.d("NHDDPocket_TAG", "Concept has some values. It's size is: " + this.concepts.size());

			setAdapter();

			view.showProgressBar(false);
			view.showExpandableListView(true);

			// The copy is shallow and shares its lists with concepts; this works because filter
			// stores new lists and does not edit these ones.
			filteredConcepts.putAll(concepts);
			filteredHeaderList.addAll(headerList);
		}
	}

	@Override
	public void filter(String text) {
		// Does nothing while init has found no data, since no adapter has been built.
		if (adapter != null) {
			adapter.filter(text);
		}
	}

	@Override
	public void displayDetail(int groupPosition, int childPosition) {
		// display clicked list item
		Intent intent = new Intent(context, HmisDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("conceptType", "HMIS_INDICATOR");
		// A fixed color value that does not depend on the item.
		bundle.putInt("color", 23);
		// Turns the tapped group into its category name, then picks the child from that category's
		// current list.
		categoryName = headerList.get(groupPosition).getHmisCategory1();
		bundle.putString("categoryName", categoryName);

		HMISIndicatorConcept concept = concepts.get(categoryName).get(childPosition);

		bundle.putString("display_name", concept.getDisplay_name());
		// Only the first description is used; a missing or empty one becomes "Not available".
		String description = (concept.getDescriptions().size() > 0) ? concept.getDescriptions().get(0).realmGet$description()
						: "Not available";
		bundle.putString("description", (TextUtils.isEmpty(description)) ? "Not available" : description);
		bundle.putString("concept_class", concept.getConcept_class());
		bundle.putString("version_created_on", concept.getVersion_created_on());
		bundle.putString("version", concept.getVersion());
		bundle.putString("source", concept.getSource());
		bundle.putString("datatype", concept.getDatatype());

		// Extras
		bundle.putString("hmisCategory1", concept.getExtras().getHmisCategory1());
		// Optional text fields fall back to "Not available" when null or empty; the other extras
		// are passed as they are.
		bundle.putString("hmisCategory2", (!TextUtils.isEmpty(concept.getExtras().getHmisCategory2()))
						? concept.getExtras().getHmisCategory2()
						: "Not available");

		bundle.putString("hmisCategory3", (!TextUtils.isEmpty(concept.getExtras().getHmisCategory3()))
						? concept.getExtras().getHmisCategory3()
						: "Not available");
		bundle.putString("hmisCategory4", (!TextUtils.isEmpty(concept.getExtras().getHmisCategory4()))
						? concept.getExtras().getHmisCategory4()
						: "Not available");
		bundle.putString("applicableReportingUnits", concept.getExtras().getApplicableReportingUnits());
		bundle.putString("numerator", (!TextUtils.isEmpty(concept.getExtras().getNumerator())) ? concept.getExtras().getNumerator()
						: "Not available");
		bundle.putString("denominator", (!TextUtils.isEmpty(concept.getExtras().getDenominator()))
						? concept.getExtras().getDenominator()
						: "Not available");
		bundle.putString("interpretation", (!TextUtils.isEmpty(concept.getExtras().getInterpretation()))
						? concept.getExtras().getInterpretation()
						: "Not available");
		bundle.putString("disaggregation", concept.getExtras().getDisaggregation());
		bundle.putString("reportingFrequency", concept.getExtras().getReportingFrequency());
		bundle.putString("multiplier", (!TextUtils.isEmpty(concept.getExtras().getMultiplier())) ? concept.getExtras().getMultiplier()
						: "Not available");
		bundle.putString("primarySources", concept.getExtras().getPrimarySources());

		intent.putExtras(bundle);
		// setFlags replaces any existing flags before NEW_TASK is added; NEW_TASK lets the detail
		// screen start from a context that is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
