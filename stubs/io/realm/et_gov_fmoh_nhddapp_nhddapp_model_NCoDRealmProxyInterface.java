package io.realm;

/**
 * Stand-in for the proxy interface that Realm's annotation processor generates for
 * et.gov.fmoh.nhddapp.nhddapp.model.NCoD.
 */
public interface et_gov_fmoh_nhddapp_nhddapp_model_NCoDRealmProxyInterface {
    RealmList<et.gov.fmoh.nhddapp.nhddapp.model.NcodConcept> realmGet$concepts();
    void realmSet$concepts(RealmList<et.gov.fmoh.nhddapp.nhddapp.model.NcodConcept> concepts);
}
