/*
 * Reuses the NCoD adapter unchanged for favorite concepts, so group headers show the ICD10 chapter
 * and rows show the display name, matching the NCoD tab; it adds no behaviour of its own.
 */
package et.gov.fmoh.nhddapp.nhddapp.views.adapter;

import android.content.Context;

import et.gov.fmoh.nhddapp.nhddapp.model.NcodConcept;
import et.gov.fmoh.nhddapp.nhddapp.model.NcodExtras;

import java.util.HashMap;
import java.util.List;

/**
 * The favorite NCoD concepts, shown like the NCoD list.
 */
public abstract class FavoriteExpandableListViewAdapter extends NcodExpandableListViewAdapter {
    public FavoriteExpandableListViewAdapter(Context context, List<NcodExtras> headerList,
                                             HashMap<String, List<NcodConcept>> concepts,
                                             ItemClickListenerHelper itemClickListener) {
        super(context, headerList, concepts, itemClickListener);
    }
}
