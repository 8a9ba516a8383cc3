/*
 * Exercises the NCoD and HMIS tabs of the main screen against the bundled data. Each test empties
 * the database, starts the update screen, which imports that data, and opens the main screen.
 * Lists are read back as "header: child, child" strings, and queries are typed into the search
 * view. Child taps are followed to the detail activity they start, and its text is compared in
 * full.
 */
package et.gov.fmoh.nhddapp.nhddapp;

import et.gov.fmoh.nhddapp.nhddapp.views.HmisDetailActivity;
import et.gov.fmoh.nhddapp.nhddapp.views.MainActivity;
import et.gov.fmoh.nhddapp.nhddapp.views.NcodDetailActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static et.gov.fmoh.nhddapp.nhddapp.StartTest.CHAPTER_1;
import static et.gov.fmoh.nhddapp.nhddapp.StartTest.CHAPTER_3;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The NCoD and HMIS tabs of the main screen, their search and detail screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * These are the group labels (first HMIS category) of the bundled HMIS indicators.
     */
    static final String REPRODUCTIVE = "Reproductive health";
    static final String DISEASE_CONTROL = "Disease prevention and control";
    MainActivity mainActivity;

    @Before
    public void setUp() {
        App.emptyDatabase();
        mainActivity = App.openMain(App.start());
    }

    @Test
    public void ncodSearchIgnoresCaseExpandsAndClearingRestoresAll() {
        App.search(mainActivity, "MALA");
        assertEquals(Collections.singletonList(CHAPTER_1 + ": Malaria"), App.shown(mainActivity));
        // A non-empty query expands the groups that match, so group 0 is open.
        assertTrue(App.list(mainActivity).isGroupExpanded(0));

        App.search(mainActivity, "zzz");
        // A query with no match leaves no groups at all, not groups without children.
        assertEquals(Collections.emptyList(), App.shown(mainActivity));

        App.search(mainActivity, "");
        assertEquals(Arrays.asList(CHAPTER_1 + ": Cholera, Malaria", CHAPTER_3 + ": Iron deficiency anaemia"),
                App.shown(mainActivity));
        // Clearing the query brings back both chapters without expanding them, so the group opened
        // by the first search reads as closed.
        assertFalse(App.list(mainActivity).isGroupExpanded(0));
    }

    @Test
    public void searchingTabsWithNoDataLeavesThemAsTheyAre() {
        // The database is emptied again after setUp has imported data, so this MainActivity, built
        // directly without the update screen, has nothing to list.
        App.emptyDatabase();
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        App.search(empty, "mala");

        App.tab(empty, R.id.buttonHmis);
        App.search(empty, "rate");

        // No load result replaced the placeholder, and searching the empty tabs did not change it
        // either.
        assertEquals("Loading...", App.text(empty, R.id.textViewNotfound));
    }

    @Test
    public void tappingAnNcodConceptShowsItsDetail() {
        App.tapChild(mainActivity, 0, 1);
        NcodDetailActivity detail = App.openStarted(mainActivity, NcodDetailActivity.class);

        assertEquals("Malaria", App.text(detail, R.id.textViewName));
        // A field with no value in the data shows as "Not available", as Description does here.
        assertEquals("Chapter: " + CHAPTER_1 + "\n\nDescription: Not available\n\nClass: Diagnosis\n\n"
                + "Created on: 2018-03-12T09:42:10Z", App.text(detail, R.id.textViewDetail));
    }

    @Test
    public void hmisTabListsAndSearchesByCategory() {
        App.tab(mainActivity, R.id.buttonHmis);
        assertEquals(Arrays.asList(REPRODUCTIVE + ": Antenatal care coverage, Skilled birth attendance",
                DISEASE_CONTROL + ": Malaria positivity rate"), App.shown(mainActivity));

        App.search(mainActivity, "Rate");
        assertEquals(Collections.singletonList(DISEASE_CONTROL + ": Malaria positivity rate"), App.shown(mainActivity));
    }

    @Test
    public void tappingAnHmisIndicatorShowsEveryField() {
        App.tab(mainActivity, R.id.buttonHmis);
        // (0,1) is the second indicator of the first category, Skilled birth attendance.
        App.tapChild(mainActivity, 0, 1);
        HmisDetailActivity detail = App.openStarted(mainActivity, HmisDetailActivity.class);

        assertEquals("Skilled birth attendance", App.text(detail, R.id.textViewName));
        assertEquals("Category: " + REPRODUCTIVE + "\n\nDescription: Not available\n\nClass: Indicator\n\n"
                + "Datatype: Numeric\n\nSource: HMIS-Indicators-2017\n\nVersion: v1\n\nCreated on: 2017-11-20T08:00:00Z\n\n"
                + "HMIS category 1: " + REPRODUCTIVE + "\n\nHMIS category 2: Not available\n\n"
                + "HMIS category 3: Not available\n\nHMIS category 4: Not available\n\n"
                + "Applicable reporting units: Health centre, Hospital\n\nNumerator: Births attended by skilled staff\n\n"
                + "Denominator: Expected births\n\nInterpretation: Not available\n\nDisaggregation: By age\n\n"
                + "Reporting frequency: Monthly\n\nMultiplier: 100\n\nPrimary sources: Registers",
                App.text(detail, R.id.textViewDetail));
    }
}
