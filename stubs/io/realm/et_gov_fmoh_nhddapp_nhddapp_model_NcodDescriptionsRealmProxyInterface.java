package io.realm;

/**
 * Stand-in for the proxy interface that Realm's annotation processor generates for
 * et.gov.fmoh.nhddapp.nhddapp.model.NcodDescriptions.
 */
public interface et_gov_fmoh_nhddapp_nhddapp_model_NcodDescriptionsRealmProxyInterface {
    String realmGet$description();
    void realmSet$description(String description);
}
