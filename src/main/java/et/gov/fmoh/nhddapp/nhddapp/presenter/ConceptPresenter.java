package et.gov.fmoh.nhddapp.nhddapp.presenter;

import et.gov.fmoh.nhddapp.nhddapp.utils.DatabaseHelper;

/**
 * This class implements the business logic to get NCOD and HMIS_INDICATOR Concep data information from database.
 * TODO: handle messages through string resource files.
 */
public class ConceptPresenter implements ConceptContract.ConceptPresenter {
    ConceptContract.ConceptView view;
    DatabaseHelper databaseHelper;

    public ConceptPresenter(ConceptContract.ConceptView view) {
        this.view = view;
        // Fresh helper per presenter; counts are read on each call.
        databaseHelper = new DatabaseHelper<>();
    }

    @Override
    public String getConceptInfo() {
        // Builds, for example, "12 NCoD concepts and 5 HMIS Indicator definitions in database".
        return databaseHelper.getTotalNcodConcepts()
                + " NCoD concepts and "
                + databaseHelper.getTotalHmisIndicatorConcepts()
                + " HMIS Indicator definitions in database";
    }
}
