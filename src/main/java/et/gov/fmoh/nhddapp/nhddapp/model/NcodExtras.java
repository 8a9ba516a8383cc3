/*
 * Holds an ICD-10 block and chapter pair for a concept, persisted by Realm and filled by Gson from
 * the JSON keys ICD10Block and ICD10Chapter. The public getters and setters go through the
 * realmGet$ and realmSet$ methods, which touch the private fields. Equality and hashing use the
 * chapter alone, so two instances with chapter "A" but different blocks count as equal.
 */
package et.gov.fmoh.nhddapp.nhddapp.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.et_gov_fmoh_nhddapp_nhddapp_model_NcodExtrasRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class NcodExtras extends RealmObject implements Serializable,
        et_gov_fmoh_nhddapp_nhddapp_model_NcodExtrasRealmProxyInterface {
    @SerializedName("ICD10Block")
    private String ICD10Block;

    @SerializedName("ICD10Chapter")
    private String ICD10Chapter;

    public void setICD10Block(String ICD10Block) {
        realmSet$ICD10Block(ICD10Block);
    }

    public void setICD10Chapter(String ICD10Chapter) {
        realmSet$ICD10Chapter(ICD10Chapter);
    }

    /**
     * A proxy instance gets its object context injected on construction; an instance made with new
     * does not.
     */
    public NcodExtras() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getICD10Block() {
        return realmGet$ICD10Block();
    }

    public String getICD10Chapter() {
        return realmGet$ICD10Chapter();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj == this) return true;
        if (!(obj instanceof NcodExtras)) return false;

        NcodExtras obtainedObj = (NcodExtras) obj;

        return this.getICD10Chapter().equals(obtainedObj.getICD10Chapter());
    }

    @Override
    public int hashCode() {
        // Hashes the chapter alone to stay consistent with equals, so equal chapters always give
        // equal hash codes.
        return this.getICD10Chapter().hashCode();
    }

    @Override
    public String realmGet$ICD10Block() {
        return ICD10Block;
    }

    @Override
    public void realmSet$ICD10Block(String ICD10Block) {
        this.ICD10Block = ICD10Block;
    }

    @Override
    public String realmGet$ICD10Chapter() {
        return ICD10Chapter;
    }

    @Override
    public void realmSet$ICD10Chapter(String ICD10Chapter) {
        this.ICD10Chapter = ICD10Chapter;
    }
}
