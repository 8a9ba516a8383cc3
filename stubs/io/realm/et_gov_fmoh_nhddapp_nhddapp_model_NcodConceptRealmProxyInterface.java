package io.realm;

/**
 * Stand-in for the proxy interface that Realm's annotation processor generates for
 * et.gov.fmoh.nhddapp.nhddapp.model.NcodConcept.
 */
public interface et_gov_fmoh_nhddapp_nhddapp_model_NcodConceptRealmProxyInterface {
    String realmGet$display_name();
    void realmSet$display_name(String display_name);
    String realmGet$concept_class();
    void realmSet$concept_class(String concept_class);
    String realmGet$version_created_on();
    void realmSet$version_created_on(String version_created_on);
    String realmGet$version();
    void realmSet$version(String version);
    RealmList<et.gov.fmoh.nhddapp.nhddapp.model.NcodDescriptions> realmGet$descriptions();
    void realmSet$descriptions(RealmList<et.gov.fmoh.nhddapp.nhddapp.model.NcodDescriptions> descriptions);
    et.gov.fmoh.nhddapp.nhddapp.model.NcodExtras realmGet$extras();
    void realmSet$extras(et.gov.fmoh.nhddapp.nhddapp.model.NcodExtras extras);
    boolean realmGet$favorite();
    void realmSet$favorite(boolean favorite);
}
