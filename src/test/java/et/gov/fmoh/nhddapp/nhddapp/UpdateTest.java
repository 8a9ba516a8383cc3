/*
 * Tests the update button against a local concept server that serves files from a temporary
 * folder. setUp empties the database, creates the app's data folder, starts the server, points
 * CONST.BASE_API at it and starts the update screen, which imports the bundled data; tearDown
 * stops the server. serveNewVersions writes latest.json and export.json files for both data sets.
 * The update posts its results from other threads, so each test waits with App.waitFor until the
 * screen shows the expected text.
 */
package et.gov.fmoh.nhddapp.nhddapp;

import android.content.res.Resources;

import conceptserver.ConceptServer;

import et.gov.fmoh.nhddapp.nhddapp.utils.CONST;
import et.gov.fmoh.nhddapp.nhddapp.utils.DataUtils;
import et.gov.fmoh.nhddapp.nhddapp.utils.DatabaseHelper;
import et.gov.fmoh.nhddapp.nhddapp.utils.SharedPref;
import et.gov.fmoh.nhddapp.nhddapp.views.UpdateActivity;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The update from the concept server, here the stand-in server on localhost.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * These are the version dates the server reports; after a successful update, SharedPref should
     * hold them.
     */
    static final String NCOD_DATE = "2019-02-01T00:00:00Z";
    static final String HMIS_DATE = "2019-03-01T00:00:00Z";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    ConceptServer server;
    UpdateActivity updateActivity;

    @Before
    public void setUp() throws IOException {
        App.emptyDatabase();
        // Android creates an installed app's data folder; DataUtils writes below it.
        new File("/data/data/" + RuntimeEnvironment.getApplication().getPackageName()).mkdirs();
        // Each test gets a fresh server over an empty folder, so unless serveNewVersions writes
        // files, the update finds nothing to fetch and fails, as the failure test expects.
        server = new ConceptServer(data.getRoot());
        // This is set before the update screen starts, so the activity's requests go to this
        // server.
        CONST.BASE_API = server.getBaseUrl();
        updateActivity = App.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The server's NCoD-Mini is the bundled Extended list, and its HMIS source holds one indicator.
     */
    private void serveNewVersions() throws IOException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // For NCoD, the recorded version is updated_on (here NCOD_DATE), and id 7 names the folder
        // that holds the export.
        write("collections/NCoD-Mini/latest.json", "{\"id\": \"7\", \"created_on\": \"2019-01-01T00:00:00Z\", \"updated_on\": \"" + NCOD_DATE + "\"}");
        data.newFolder("collections", "NCoD-Mini", "7");
        Files.copy(resources.openRawResource(R.raw.ncodextended), new File(data.getRoot(), "collections/NCoD-Mini/7/export.json").toPath());
        // For HMIS, updated_on is empty, and the recorded version is created_on (here HMIS_DATE).
        write("sources/HMIS-Indicators-2017/latest.json", "{\"id\": \"3\", \"created_on\": \"" + HMIS_DATE + "\", \"updated_on\": \"\"}");
        data.newFolder("sources", "HMIS-Indicators-2017", "3");
        // Serving a single indicator makes the HMIS count fall from 3 to 1 after the update.
        write("sources/HMIS-Indicators-2017/3/export.json", "{\"concepts\": [{\"display_name\": \"OPD attendance\", \"extras\": {\"hmisCategory1\": \"Service utilization\"}}]}");
    }

    private void write(String path, String text) throws IOException {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String status() {
        return App.text(updateActivity, R.id.textViewStatus);
    }

    @Test
    public void aNewerVersionReplacesTheDataAndItsDateIsRecorded() throws Exception {
        serveNewVersions();

        updateActivity.findViewById(R.id.buttonUpdate).performClick();

        // NCoD goes from 3 to 6 because the served Mini export is the bundled Extended file.
        App.waitFor(() -> App.text(updateActivity, R.id.textViewInfo).equals("6 NCoD concepts and 1 HMIS Indicator definitions in database"));
        SharedPref sharedPref = new SharedPref(updateActivity);
        assertEquals(NCOD_DATE, sharedPref.getNCoDVersion());
        assertEquals(HMIS_DATE, sharedPref.getHMISIndicatorVersion());
        // The saved size stays Mini, the collection that was served.
        assertEquals("Mini", sharedPref.getNcodType());
        assertTrue(status(), status().startsWith("Successfully added"));
    }

    @Test
    public void theSameVersionAgainIsAlreadyTheLatest() throws Exception {
        serveNewVersions();
        SharedPref sharedPref = new SharedPref(updateActivity);
        // Saving the served dates first makes both sets look current, so nothing is downloaded and
        // the counts stay at 3 and 3.
        sharedPref.setNCoDVersion(NCOD_DATE);
        sharedPref.setHMISIndicatorVersion(HMIS_DATE);

        updateActivity.findViewById(R.id.buttonUpdate).performClick();

        App.waitFor(() -> status().startsWith("You already have the latest version"));
        assertEquals("3 NCoD concepts and 3 HMIS Indicator definitions in database", App.text(updateActivity, R.id.textViewInfo));
    }

    @Test
    public void aFailingServerSaysSoAndImportsTheMissingBundledData() throws Exception {
        // With the HMIS data missing and the server folder empty, the failed update still imports
        // the bundled HMIS set, so the wait covers both the message and the count of 3.
        Realm.getDefaultInstance().executeTransaction(realm -> new DatabaseHelper<>().deleteHmisIndicatorData(realm));

        updateActivity.findViewById(R.id.buttonUpdate).performClick();

        App.waitFor(() -> status().startsWith("Failed to update the") && new DatabaseHelper<>().getTotalHmisIndicatorConcepts() == 3);
        assertEquals("3 NCoD concepts and 3 HMIS Indicator definitions in database", App.text(updateActivity, R.id.textViewInfo));
    }

    @Test
    public void aBrokenExportFailsItsImportStepAndKeepsTheData() throws IOException {
        // The JSON is cut short, with an array opened but never closed, so parsing it fails.
        write("NCoD-Mini_D_export.json", "{\"concepts\": [");
        write("HMIS_D_export.json", "{\"concepts\": [");

        // Each import step is a callable given a download folder, and it reads the file named
        // after that folder plus "_export.json", here NCoD-Mini_D_export.json.
        assertThrows(RuntimeException.class, () -> DataUtils.importNcodData(updateActivity, "NCoD-Mini", NCOD_DATE)
                .call(new File(data.getRoot(), "NCoD-Mini_D")));
        assertThrows(RuntimeException.class, () -> DataUtils.importHmisIndicatorData(updateActivity, HMIS_DATE)
                .call(new File(data.getRoot(), "HMIS_D")));

        DatabaseHelper<Object> databaseHelper = new DatabaseHelper<>();
        // The failed parses leave the 3 bundled concepts of each set in place.
        assertEquals(3, databaseHelper.getTotalNcodConcepts());
        assertEquals(3, databaseHelper.getTotalHmisIndicatorConcepts());
        // The failed NCoD import recorded no version.
        assertEquals("", new SharedPref(updateActivity).getNCoDVersion());
    }
}
