/*
 * Defines an empty concept view and a presenter returning concept information as text.
 */
package et.gov.fmoh.nhddapp.nhddapp.presenter;

public interface ConceptContract {

    interface ConceptView {

    }

    interface ConceptPresenter {
        String getConceptInfo();
    }

}
