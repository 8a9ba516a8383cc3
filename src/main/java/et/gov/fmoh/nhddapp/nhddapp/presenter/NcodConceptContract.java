/*
 * Declares the two roles of a grouped concept list screen: the view displays, expands and
 * collapses groups, and the presenter loads, filters and opens details.
 */
package et.gov.fmoh.nhddapp.nhddapp.presenter;

import android.content.Context;
import android.widget.ExpandableListAdapter;

public interface NcodConceptContract {

	interface NcodConceptView {
		void setAdapter(ExpandableListAdapter adapter);

		void showProgressBar(boolean state);

		void showExpandableListView(boolean state);

		/**
		 * Positions are group indexes; presenters call this once per group.
		 */
		void expandGroup(int groupPosition);

		void collapseGroup(int groupPosition);
	}

	interface NcodConceptPresenter<T> {
		void init(Context context);

		void filter(String text);

		void displayDetail(int groupPosition, int childPosition);

		void expandAll();
	}


}
