/*
 * Describes one HMIS indicator as Gson reads it from the export and Realm stores it: plain text
 * fields, a list of descriptions, and an HMISIndicatorExtra holding the category and formula
 * fields. Each public getter reads through the matching realmGet$ accessor rather than the field,
 * so it returns stored values on a managed proxy as well as on an unmanaged instance. Gson sets
 * the fields directly by their serialized names, and the realmSet$ methods are the other writers.
 */
package et.gov.fmoh.nhddapp.nhddapp.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.et_gov_fmoh_nhddapp_nhddapp_model_HMISIndicatorConceptRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Realm model for one HMIS indicator definition.
 */
public class HMISIndicatorConcept extends RealmObject implements Serializable,
        et_gov_fmoh_nhddapp_nhddapp_model_HMISIndicatorConceptRealmProxyInterface {
    @SerializedName("display_name")
    private String display_name;

    @SerializedName("concept_class")
    private String concept_class;

    @SerializedName("version_created_on")
    private String version_created_on;

    @SerializedName("version")
    private String version;

    @SerializedName("source")
    private String source;

    @SerializedName("datatype")
    private String datatype;

    /**
     * Uses the same NcodDescriptions type as NcodConcept, so both kinds of concept store their
     * descriptions as objects of one model.
     */
    @SerializedName("descriptions")
    private RealmList<NcodDescriptions> descriptions;

    /**
     * This is a single object, not a list. DatabaseHelper groups the indicator list by its
     * hmisCategory1 and takes headers from it, so it must be present on every stored indicator.
     */
    @SerializedName("extras")
    private HMISIndicatorExtra extras;

    /**
     * Realm's proxy instances get their context here. Instances built by Gson are not proxies and
     * skip the call.
     */
    public HMISIndicatorConcept() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmGet$ so that a managed proxy can serve the stored value instead of the
     * unset Java field.
     */
    public String getDisplay_name() {
        return realmGet$display_name();
    }

    public String getConcept_class() {
        return realmGet$concept_class();
    }

    public String getVersion_created_on() {
        return realmGet$version_created_on();
    }

    public String getVersion() {
        return realmGet$version();
    }

    public String getSource() {
        return realmGet$source();
    }

    public String getDatatype() {
        return realmGet$datatype();
    }

    public RealmList<NcodDescriptions> getDescriptions() {
        return realmGet$descriptions();
    }

    public HMISIndicatorExtra getExtras() {
        return realmGet$extras();
    }

    @Override
    public String realmGet$display_name() {
        return display_name;
    }

    @Override
    public void realmSet$display_name(String display_name) {
        this.display_name = display_name;
    }

    @Override
    public String realmGet$concept_class() {
        return concept_class;
    }

    @Override
    public void realmSet$concept_class(String concept_class) {
        this.concept_class = concept_class;
    }

    @Override
    public String realmGet$version_created_on() {
        return version_created_on;
    }

    @Override
    public void realmSet$version_created_on(String version_created_on) {
        this.version_created_on = version_created_on;
    }

    @Override
    public String realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$version(String version) {
        this.version = version;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }

    @Override
    public String realmGet$datatype() {
        return datatype;
    }

    @Override
    public void realmSet$datatype(String datatype) {
        this.datatype = datatype;
    }

    @Override
    public RealmList<NcodDescriptions> realmGet$descriptions() {
        return descriptions;
    }

    @Override
    public void realmSet$descriptions(RealmList<NcodDescriptions> descriptions) {
        this.descriptions = descriptions;
    }

    @Override
    public HMISIndicatorExtra realmGet$extras() {
        return extras;
    }

    @Override
    public void realmSet$extras(HMISIndicatorExtra extras) {
        this.extras = extras;
    }
}
