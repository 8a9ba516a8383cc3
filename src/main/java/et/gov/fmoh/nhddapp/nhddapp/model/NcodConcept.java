/*
 * Describes one NCoD concept as read from the export and stored by Realm, plus a favorite flag
 * kept only on the device. Reads go through the realmGet$ accessors, so managed proxies return
 * stored values. setFavorite is the public writer, and on a managed concept it must run inside a
 * Realm write transaction, as NcodDetailActivity does. DatabaseHelper groups concepts by the ICD10
 * chapter in their extras and selects favorites by querying the field name "favorite".
 */
package et.gov.fmoh.nhddapp.nhddapp.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.et_gov_fmoh_nhddapp_nhddapp_model_NcodConceptRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Realm model for one NCoD concept. favorite is not in the export: it is kept locally and
 * starts false.
 */
public class NcodConcept extends RealmObject implements Serializable,
        et_gov_fmoh_nhddapp_nhddapp_model_NcodConceptRealmProxyInterface {
    /**
     * NcodDetailActivity finds a concept again by this name, so when two concepts share a name,
     * the first one stored is the one it shows and flags.
     */
    @SerializedName("display_name")
    private String display_name;

    @SerializedName("concept_class")
    private String concept_class;

    @SerializedName("version_created_on")
    private String version_created_on;

    @SerializedName("version")
    private String version;

    @SerializedName("descriptions")
    private RealmList<NcodDescriptions> descriptions;

    /**
     * Must be present on every stored concept, because DatabaseHelper reads the ICD10 chapter from
     * it to group the lists and build their headers.
     */
    @SerializedName("extras")
    private NcodExtras extras;

    /**
     * Queries name this field by the string "favorite", so a rename must change DatabaseHelper's
     * query with it.
     */
    private boolean favorite;

    public NcodConcept() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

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

    public RealmList<NcodDescriptions> getDescriptions() {
        return realmGet$descriptions();
    }

    public NcodExtras getExtras() {
        return realmGet$extras();
    }

    public boolean isFavorite() {
        return realmGet$favorite();
    }

    /**
     * Writes through realmSet$ so that a managed proxy stores the value rather than only the Java
     * field.
     */
    public void setFavorite(boolean favorite) {
        realmSet$favorite(favorite);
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
    public RealmList<NcodDescriptions> realmGet$descriptions() {
        return descriptions;
    }

    @Override
    public void realmSet$descriptions(RealmList<NcodDescriptions> descriptions) {
        this.descriptions = descriptions;
    }

    @Override
    public NcodExtras realmGet$extras() {
        return extras;
    }

    @Override
    public void realmSet$extras(NcodExtras extras) {
        this.extras = extras;
    }

    @Override
    public boolean realmGet$favorite() {
        return favorite;
    }

    @Override
    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }
}
