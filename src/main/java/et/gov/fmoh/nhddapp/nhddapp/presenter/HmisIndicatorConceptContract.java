/*
 * Splits the HMIS indicator screen into a view that expands or collapses groups, takes an
 * ExpandableListAdapter and toggles list and progress bar, and a presenter that is given a
 * Context, filters and opens details by position.
 */
package et.gov.fmoh.nhddapp.nhddapp.presenter;

import android.content.Context;
import android.widget.ExpandableListAdapter;

public interface HmisIndicatorConceptContract {

    interface HmisIndicatorConceptView {

        void expandGroup(int groupPosition);

        void collapseGroup(int groupPosition);

        void setAdapter(ExpandableListAdapter adapter);

        void showExpandableListView(boolean status);

        void showProgressBar(boolean status);
    }

    interface HmisIndicatorConceptPresenter<T> {

        void init(Context context);

        void displayDetail(int groupPosition, int childPosition);

        void expandAll();

        void filter(String s);
    }
}
