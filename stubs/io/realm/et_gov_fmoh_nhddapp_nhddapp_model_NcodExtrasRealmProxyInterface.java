package io.realm;

/**
 * Stand-in for the proxy interface that Realm's annotation processor generates for
 * et.gov.fmoh.nhddapp.nhddapp.model.NcodExtras.
 */
public interface et_gov_fmoh_nhddapp_nhddapp_model_NcodExtrasRealmProxyInterface {
    String realmGet$ICD10Block();
    void realmSet$ICD10Block(String ICD10Block);
    String realmGet$ICD10Chapter();
    void realmSet$ICD10Chapter(String ICD10Chapter);
}
