package io.realm;

/**
 * Stand-in for the proxy interface that Realm's annotation processor generates for
 * et.gov.fmoh.nhddapp.nhddapp.model.HMISIndicatorExtra.
 */
public interface et_gov_fmoh_nhddapp_nhddapp_model_HMISIndicatorExtraRealmProxyInterface {
    String realmGet$hmisCategory1();
    void realmSet$hmisCategory1(String hmisCategory1);
    String realmGet$hmisCategory2();
    void realmSet$hmisCategory2(String hmisCategory2);
    String realmGet$hmisCategory3();
    void realmSet$hmisCategory3(String hmisCategory3);
    String realmGet$hmisCategory4();
    void realmSet$hmisCategory4(String hmisCategory4);
    String realmGet$applicableReportingUnits();
    void realmSet$applicableReportingUnits(String applicableReportingUnits);
    String realmGet$numerator();
    void realmSet$numerator(String numerator);
    String realmGet$denominator();
    void realmSet$denominator(String denominator);
    String realmGet$interpretation();
    void realmSet$interpretation(String interpretation);
    String realmGet$disaggregation();
    void realmSet$disaggregation(String disaggregation);
    String realmGet$reportingFrequency();
    void realmSet$reportingFrequency(String reportingFrequency);
    String realmGet$multiplier();
    void realmSet$multiplier(String multiplier);
    String realmGet$primarySources();
    void realmSet$primarySources(String primarySources);
}
