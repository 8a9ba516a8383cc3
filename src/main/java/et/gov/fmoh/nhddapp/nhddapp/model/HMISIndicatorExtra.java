/*
 * Carries the extra fields of one HMIS indicator: its category levels and its formula and
 * reporting details, all kept as the strings the export sends. It also serves as the group header
 * of the indicator list. Because equals and hashCode look only at hmisCategory1, List.contains in
 * DatabaseHelper treats all extras of one category as one header and keeps the first one met.
 * Getters read through the realmGet$ accessors, so managed proxies return stored values.
 */
package et.gov.fmoh.nhddapp.nhddapp.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.et_gov_fmoh_nhddapp_nhddapp_model_HMISIndicatorExtraRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Realm model for the extras of an HMIS indicator. The presenter uses it as a list header
 * keyed by hmisCategory1.
 */
public class HMISIndicatorExtra extends RealmObject implements Serializable,
        et_gov_fmoh_nhddapp_nhddapp_model_HMISIndicatorExtraRealmProxyInterface {
    /**
     * This is the category that groups indicators. equals, hashCode and DatabaseHelper's indicator
     * map all depend on it, so it must not be null.
     */
    @SerializedName("hmisCategory1")
    private String hmisCategory1;

    @SerializedName("hmisCategory2")
    private String hmisCategory2;

    @SerializedName("hmisCategory3")
    private String hmisCategory3;

    @SerializedName("hmisCategory4")
    private String hmisCategory4;

    @SerializedName("applicableReportingUnits")
    private String applicableReportingUnits;

    @SerializedName("numerator")
    private String numerator;

    @SerializedName("denominator")
    private String denominator;

    @SerializedName("interpretation")
    private String interpretation;

    @SerializedName("disaggregation")
    private String disaggregation;

    @SerializedName("reportingFrequency")
    private String reportingFrequency;

    /**
     * Kept as text like every other field here; nothing in this class parses it.
     */
    @SerializedName("multiplier")
    private String multiplier;

    @SerializedName("primarySources")
    private String primarySources;

    public HMISIndicatorExtra() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getHmisCategory1() {
        return realmGet$hmisCategory1();
    }

    public String getHmisCategory2() {
        return realmGet$hmisCategory2();
    }

    public String getHmisCategory3() {
        return realmGet$hmisCategory3();
    }

    public String getHmisCategory4() {
        return realmGet$hmisCategory4();
    }

    public String getApplicableReportingUnits() {
        return realmGet$applicableReportingUnits();
    }

    public String getNumerator() {
        return realmGet$numerator();
    }

    public String getDenominator() {
        return realmGet$denominator();
    }

    public String getInterpretation() {
        return realmGet$interpretation();
    }

    public String getDisaggregation() {
        return realmGet$disaggregation();
    }

    public String getReportingFrequency() {
        return realmGet$reportingFrequency();
    }

    public String getMultiplier() {
        return realmGet$multiplier();
    }

    public String getPrimarySources() {
        return realmGet$primarySources();
    }

    /**
     * Equality and hash use only hmisCategory1, so that a list holds one header per category.
     */
    @Override
    public boolean equals(Object obj) {
        // Example: extra A has hmisCategory1 "Malaria" and hmisCategory2 "X", and extra B has
        // "Malaria" and "Y". They are equal, so a header list built with contains keeps only A.
        if (obj == null) return false;
        if (obj == this) return true;
        // instanceof also admits Realm's proxy subclasses, so a managed extra can equal an
        // unmanaged one with the same category.
        if (!(obj instanceof HMISIndicatorExtra)) return false;

        // Reads the category through the getter, so managed proxies compare by their stored value.
        // A null hmisCategory1 on this side throws NullPointerException.
        return this.getHmisCategory1().equals(((HMISIndicatorExtra) obj).getHmisCategory1());
    }

    @Override
    public int hashCode() {
        // This matches equals: extras of one category share a hash code. GenerateColor takes its
        // hue from hashCode, so all headers of one category get one colour; a hash of 725, for
        // example, gives hue 725 % 360 = 5. A null category throws here too.
        return this.getHmisCategory1().hashCode();
    }

    @Override
    public String realmGet$hmisCategory1() {
        return hmisCategory1;
    }

    @Override
    public void realmSet$hmisCategory1(String hmisCategory1) {
        this.hmisCategory1 = hmisCategory1;
    }

    @Override
    public String realmGet$hmisCategory2() {
        return hmisCategory2;
    }

    @Override
    public void realmSet$hmisCategory2(String hmisCategory2) {
        this.hmisCategory2 = hmisCategory2;
    }

    @Override
    public String realmGet$hmisCategory3() {
        return hmisCategory3;
    }

    @Override
    public void realmSet$hmisCategory3(String hmisCategory3) {
        this.hmisCategory3 = hmisCategory3;
    }

    @Override
    public String realmGet$hmisCategory4() {
        return hmisCategory4;
    }

    @Override
    public void realmSet$hmisCategory4(String hmisCategory4) {
        this.hmisCategory4 = hmisCategory4;
    }

    @Override
    public String realmGet$applicableReportingUnits() {
        return applicableReportingUnits;
    }

    @Override
    public void realmSet$applicableReportingUnits(String applicableReportingUnits) {
        this.applicableReportingUnits = applicableReportingUnits;
    }

    @Override
    public String realmGet$numerator() {
        return numerator;
    }

    @Override
    public void realmSet$numerator(String numerator) {
        this.numerator = numerator;
    }

    @Override
    public String realmGet$denominator() {
        return denominator;
    }

    @Override
    public void realmSet$denominator(String denominator) {
        this.denominator = denominator;
    }

    @Override
    public String realmGet$interpretation() {
        return interpretation;
    }

    @Override
    public void realmSet$interpretation(String interpretation) {
        this.interpretation = interpretation;
    }

    @Override
    public String realmGet$disaggregation() {
        return disaggregation;
    }

    @Override
    public void realmSet$disaggregation(String disaggregation) {
        this.disaggregation = disaggregation;
    }

    @Override
    public String realmGet$reportingFrequency() {
        return reportingFrequency;
    }

    @Override
    public void realmSet$reportingFrequency(String reportingFrequency) {
        this.reportingFrequency = reportingFrequency;
    }

    @Override
    public String realmGet$multiplier() {
        return multiplier;
    }

    @Override
    public void realmSet$multiplier(String multiplier) {
        this.multiplier = multiplier;
    }

    @Override
    public String realmGet$primarySources() {
        return primarySources;
    }

    @Override
    public void realmSet$primarySources(String primarySources) {
        this.primarySources = primarySources;
    }
}
