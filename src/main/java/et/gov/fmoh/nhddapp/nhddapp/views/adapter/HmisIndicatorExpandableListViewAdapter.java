/*
 * Supplies the HMIS labels to the generic concept adapter: each group header shows an indicator's
 * first HMIS category, and each child row shows a concept's display name.
 */
package et.gov.fmoh.nhddapp.nhddapp.views.adapter;

import android.content.Context;

import et.gov.fmoh.nhddapp.nhddapp.model.HMISIndicatorConcept;
import et.gov.fmoh.nhddapp.nhddapp.model.HMISIndicatorExtra;

import java.util.HashMap;
import java.util.List;

/**
 * HMIS indicators grouped by hmisCategory1.
 */
public abstract class HmisIndicatorExpandableListViewAdapter extends ConceptExpandableListViewAdapter<HMISIndicatorExtra, HMISIndicatorConcept> {
    public HmisIndicatorExpandableListViewAdapter(Context context, List<HMISIndicatorExtra> headerList,
                                                  HashMap<String, List<HMISIndicatorConcept>> concepts) {
        super(context, headerList, concepts);
    }

    @Override
    String getHeaderName(HMISIndicatorExtra header) {
        // This gives the HMIS tab's group texts, such as "Reproductive health" and "Disease
        // prevention and control" in the list tests.
        return header.getHmisCategory1();
    }

    @Override
    String getConceptName(HMISIndicatorConcept concept) {
        return concept.getDisplay_name();
    }
}
