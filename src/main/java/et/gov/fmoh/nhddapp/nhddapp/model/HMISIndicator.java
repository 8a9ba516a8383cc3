/*
 * Holds the concept list of an HMIS indicator export. Gson fills the field from the "concepts"
 * key, and storing this object with Realm also stores each HMISIndicatorConcept in the list.
 */
package et.gov.fmoh.nhddapp.nhddapp.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.et_gov_fmoh_nhddapp_nhddapp_model_HMISIndicatorRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Realm model for the root of the HMIS indicator source export; importing it stores its
 * concepts.
 */
public class HMISIndicator extends RealmObject implements Serializable,
        et_gov_fmoh_nhddapp_nhddapp_model_HMISIndicatorRealmProxyInterface {
    @SerializedName("concepts")
    private RealmList<HMISIndicatorConcept> concepts;

    /**
     * A managed instance is a RealmObjectProxy, and this call gives it its Realm context. An
     * unmanaged instance, such as one Gson builds, skips the call.
     */
    public HMISIndicator() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * There is no plain getter, so the list is read through this accessor.
     */
    @Override
    public RealmList<HMISIndicatorConcept> realmGet$concepts() {
        return concepts;
    }

    @Override
    public void realmSet$concepts(RealmList<HMISIndicatorConcept> concepts) {
        this.concepts = concepts;
    }
}
