package io.realm;

/**
 * Stand-in for the proxy interface that Realm's annotation processor generates for
 * et.gov.fmoh.nhddapp.nhddapp.model.HMISIndicator.
 */
public interface et_gov_fmoh_nhddapp_nhddapp_model_HMISIndicatorRealmProxyInterface {
    RealmList<et.gov.fmoh.nhddapp.nhddapp.model.HMISIndicatorConcept> realmGet$concepts();
    void realmSet$concepts(RealmList<et.gov.fmoh.nhddapp.nhddapp.model.HMISIndicatorConcept> concepts);
}
