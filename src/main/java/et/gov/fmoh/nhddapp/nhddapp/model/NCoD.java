/*
 * Holds the concept list of an NCoD collection export. Gson fills it from the "concepts" key, and
 * storing this object with Realm also stores each NcodConcept in the list.
 */
package et.gov.fmoh.nhddapp.nhddapp.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.et_gov_fmoh_nhddapp_nhddapp_model_NCoDRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Realm model for the root of an NCoD collection export; importing it stores its concepts.
 */
public class NCoD extends RealmObject implements Serializable,
        et_gov_fmoh_nhddapp_nhddapp_model_NCoDRealmProxyInterface {
    @SerializedName("concepts")
    private RealmList<NcodConcept> concepts;

    /**
     * Realm proxies get their context injected here. Unmanaged instances made by Gson skip the
     * call.
     */
    public NCoD() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmList<NcodConcept> realmGet$concepts() {
        return concepts;
    }

    @Override
    public void realmSet$concepts(RealmList<NcodConcept> concepts) {
        this.concepts = concepts;
    }
}
