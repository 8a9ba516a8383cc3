/*
 * Holds one description string as a Realm-persisted object that Gson can fill from the JSON
 * "description" key; its realmGet$ and realmSet$ accessors read and write the public field
 * directly.
 */
package et.gov.fmoh.nhddapp.nhddapp.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.et_gov_fmoh_nhddapp_nhddapp_model_NcodDescriptionsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class NcodDescriptions extends RealmObject implements Serializable,
        et_gov_fmoh_nhddapp_nhddapp_model_NcodDescriptionsRealmProxyInterface {
    @SerializedName("description")
    public String description;

    public NcodDescriptions() {
        // Only a proxy instance gets its object context injected here; an instance built with new
        // skips this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }
}
