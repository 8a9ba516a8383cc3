/*
 * Splits the favorite NCoD screen into a view that expands or collapses groups, takes an
 * ExpandableListAdapter and toggles list, progress bar and message, and a presenter that is given
 * a Context, filters, expands all groups and opens details by position.
 */
package et.gov.fmoh.nhddapp.nhddapp.presenter;

import android.content.Context;
import android.widget.ExpandableListAdapter;

public interface FavoriteNcodConceptContract {

    interface FavoriteNcodConceptView {

        void expandGroup(int groupPosition);

        void collapseGroup(int groupPosition);

        void setAdapter(ExpandableListAdapter adapter);

        void showExpandableListView(boolean status);

        void showProgressBar(boolean status);

        void showDataInfo(String message, boolean flag);
    }

    interface FavoriteNcodConceptPresenter<T> {

        void init(Context context);

        void displayDetail(int groupPosition, int childPosition);

        void expandAll();

        void filter(String s);
    }

}
