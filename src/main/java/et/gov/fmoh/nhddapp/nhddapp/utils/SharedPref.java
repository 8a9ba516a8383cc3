/*
 * Wraps one private preferences file named "NHDDPocket" that holds three strings: the NCoD size
 * and the NCoD and HMIS indicator version dates.
 */
package et.gov.fmoh.nhddapp.nhddapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the chosen NCoD size and the dates of the downloaded versions. An empty version means
 * nothing has been downloaded yet.
 */
public class SharedPref {
    private SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences("NHDDPocket", Context.MODE_PRIVATE);
    }

    public void setNcodType(String ncodType) {
        // apply writes to disk in the background, but a get made right after it already sees the
        // new value.
        sharedPreferences.edit().putString("ncodType", ncodType).apply();
    }

    public String getNcodType() {
        // Returns "Mini" when nothing has been stored. UpdateActivity checks the radio button
        // whose label equals this value.
        return sharedPreferences.getString("ncodType", "Mini");
    }

    public void setNCoDVersion(String version) {
        sharedPreferences.edit().putString("ncodVersion", version).apply();
    }

    public String getNCoDVersion() {
        return sharedPreferences.getString("ncodVersion", "");
    }

    public void setHMISIndicatorVersion(String version) {
        sharedPreferences.edit().putString("hmisIndicatorVersion", version).apply();
    }

    public String getHMISIndicatorVersion() {
        return sharedPreferences.getString("hmisIndicatorVersion", "");
    }
}
