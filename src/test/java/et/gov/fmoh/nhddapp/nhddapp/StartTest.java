/*
 * Checks the import that the update screen runs on start, using the bundled NCoD and HMIS data.
 * Each test begins from an empty database, and App.start builds and starts the update activity,
 * which imports whatever is missing. The tests then read its info and status texts. Some cases
 * change the database, the saved NCoD size or the network state before starting, and one calls
 * DataUtils directly.
 */
package et.gov.fmoh.nhddapp.nhddapp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.RadioButton;

import et.gov.fmoh.nhddapp.nhddapp.model.NcodConcept;
import et.gov.fmoh.nhddapp.nhddapp.utils.DataUtils;
import et.gov.fmoh.nhddapp.nhddapp.utils.DatabaseHelper;
import et.gov.fmoh.nhddapp.nhddapp.utils.SharedPref;
import et.gov.fmoh.nhddapp.nhddapp.views.UpdateActivity;

import io.realm.Realm;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update screen: the first start's import, the NCoD size, the connection status and the
 * summary.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * These are the chapter headers of the bundled NCoD data, which the other list tests reuse.
     */
    static final String CHAPTER_1 = "I. Certain infectious and parasitic diseases";
    static final String CHAPTER_3 = "III. Diseases of the blood and blood-forming organs";

    @Before
    public void setUp() {
        App.emptyDatabase();
    }

    @Test
    public void firstStartImportsTheBundledDataAndOpensTheMainScreen() {
        UpdateActivity updateActivity = App.start();

        // With no size picked, Mini is imported and holds 3 NCoD concepts; the Extended size in a
        // later test holds 6.
        assertEquals("3 NCoD concepts and 3 HMIS Indicator definitions in database", App.text(updateActivity, R.id.textViewInfo));
        assertEquals("Local database successfully updated.", App.text(updateActivity, R.id.textViewStatus));
        assertEquals(Arrays.asList(CHAPTER_1 + ": Cholera, Malaria", CHAPTER_3 + ": Iron deficiency anaemia"),
                App.shown(App.openMain(updateActivity)));
    }

    @Test
    public void aStartImportsOnlyTheMissingDataSet() {
        App.start();
        Realm realm = Realm.getDefaultInstance();
        NcodConcept cholera = realm.where(NcodConcept.class).equalTo("display_name", "Cholera").findFirst();
        // Marking Cholera and deleting only the HMIS data in one transaction leaves the NCoD set
        // in place, so the next start should import only HMIS.
        realm.executeTransaction(r -> {
            cholera.setFavorite(true);
            new DatabaseHelper<>().deleteHmisIndicatorData(r);
        });

        UpdateActivity updateActivity = App.start();

        assertEquals("3 NCoD concepts and 3 HMIS Indicator definitions in database", App.text(updateActivity, R.id.textViewInfo));
        // The marked Cholera object is still among the concepts, which would fail if the NCoD data
        // had been deleted and imported again.
        assertTrue("the NCoD data was not imported again", realm.where(NcodConcept.class).findAll().contains(cholera));
    }

    @Test
    public void pickingASizeImportsItAndIsKeptForTheNextStart() {
        UpdateActivity updateActivity = App.start();

        // Clicking the radio button imports at once, without a restart: the count goes from 3 to
        // 6, and the choice is saved in shared preferences.
        updateActivity.findViewById(R.id.radioExtended).performClick();

        assertEquals("6 NCoD concepts and 3 HMIS Indicator definitions in database", App.text(updateActivity, R.id.textViewInfo));
        assertEquals("NCoD data successfully imported.", App.text(updateActivity, R.id.textViewStatus));
        assertEquals("Extended", new SharedPref(updateActivity).getNcodType());
        // A fresh start reads the saved size back and checks its radio button.
        assertTrue(((RadioButton) App.start().findViewById(R.id.radioExtended)).isChecked());
    }

    @Test
    public void aSizeNameTheSwitchDoesNotKnowFallsBackToMini() {
        Context context = RuntimeEnvironment.getApplication();
        // No activity has started in this test, so Realm is initialised here before DataUtils uses
        // the database.
        Realm.init(context);
        DataUtils.importNcodData(context, context.getResources(), "Extended");

        // An unknown size name is handled as Mini, so the 6 Extended concepts are replaced by
        // Mini's 3.
        DataUtils.importNcodData(context, context.getResources(), "Huge");

        assertEquals(3, new DatabaseHelper<>().getTotalNcodConcepts());
    }

    @Test
    public void withoutANetworkTheScreenSaysSoAndWorksFromTheBundledData() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the device look offline before the update screen
        // starts.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);

        UpdateActivity updateActivity = App.start();

        assertEquals("No Internet connection. The app works with the local data.", App.text(updateActivity, R.id.textViewConnection));
        // The update button is disabled offline, but the bundled import still gives the usual
        // counts.
        assertFalse(updateActivity.findViewById(R.id.buttonUpdate).isEnabled());
        assertEquals("3 NCoD concepts and 3 HMIS Indicator definitions in database", App.text(updateActivity, R.id.textViewInfo));
    }
}
