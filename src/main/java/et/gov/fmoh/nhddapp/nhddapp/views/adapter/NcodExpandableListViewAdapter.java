package et.gov.fmoh.nhddapp.nhddapp.views.adapter;

import android.content.Context;

import et.gov.fmoh.nhddapp.nhddapp.model.NcodConcept;
import et.gov.fmoh.nhddapp.nhddapp.model.NcodExtras;

import java.util.HashMap;
import java.util.List;

/**
 * NCoD concepts grouped by ICD10 chapter. Taps reach the list's child click listener, so the item
 * listener that the presenters pass is not called.
 */
public abstract class NcodExpandableListViewAdapter extends ConceptExpandableListViewAdapter<NcodExtras, NcodConcept> {
    public NcodExpandableListViewAdapter(Context context, List<NcodExtras> headerList,
                                         HashMap<String, List<NcodConcept>> concepts,
                                         ItemClickListenerHelper itemClickListener) {
        super(context, headerList, concepts);
    }

    @Override
    String getHeaderName(NcodExtras header) {
        return header.getICD10Chapter();
    }

    @Override
    String getConceptName(NcodConcept concept) {
        return concept.getDisplay_name();
    }
}
