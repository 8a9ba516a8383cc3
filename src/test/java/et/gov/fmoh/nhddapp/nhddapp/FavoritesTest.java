/*
 * Checks the favorites tab through the app's own screens. Each test empties the database, runs the
 * update screen, which imports the bundled data, and opens the main screen on the NCoD tab. A
 * concept is marked by opening its detail screen and tapping the checkbox there. The favorites tab
 * is then shown, and its groups are compared as "header: child" strings.
 */
package et.gov.fmoh.nhddapp.nhddapp;

import android.view.View;

import et.gov.fmoh.nhddapp.nhddapp.views.MainActivity;
import et.gov.fmoh.nhddapp.nhddapp.views.NcodDetailActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static et.gov.fmoh.nhddapp.nhddapp.StartTest.CHAPTER_1;
import static et.gov.fmoh.nhddapp.nhddapp.StartTest.CHAPTER_3;
import static org.junit.Assert.assertEquals;

/**
 * Favorites marked on the NCoD detail screen and listed on the favorites tab.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    MainActivity mainActivity;

    @Before
    public void setUp() {
        App.emptyDatabase();
        mainActivity = App.openMain(App.start());
    }

    private NcodDetailActivity openNcodDetail(int group, int child) {
        // Positions refer to the list on screen at the time: before the favorites tab is shown
        // this is the NCoD list, afterwards it is the favorites list.
        App.tapChild(mainActivity, group, child);
        return App.openStarted(mainActivity, NcodDetailActivity.class);
    }

    @Test
    public void withNoFavoritesTheTabSaysTheListIsEmpty() {
        App.tab(mainActivity, R.id.buttonFavorite);

        assertEquals("The Favorite list is empty.", App.text(mainActivity, R.id.textViewNotfound));
        assertEquals(View.VISIBLE, mainActivity.findViewById(R.id.textViewNotfound).getVisibility());
        assertEquals(View.GONE, App.list(mainActivity).getVisibility());
    }

    @Test
    public void markedConceptsAreListedByChapterAndUnmarkedOnesLeave() {
        openNcodDetail(0, 1).findViewById(R.id.checkBoxFavorite).performClick();
        openNcodDetail(1, 0).findViewById(R.id.checkBoxFavorite).performClick();

        App.tab(mainActivity, R.id.buttonFavorite);
        assertEquals(Arrays.asList(CHAPTER_1 + ": Malaria", CHAPTER_3 + ": Iron deficiency anaemia"), App.shown(mainActivity));

        // The favorite's detail, opened from the favorites list, unmarks it.
        NcodDetailActivity detail = openNcodDetail(0, 0);
        // With the favorites tab on screen, (0,0) now means the first favorite, Malaria, and not
        // Cholera.
        assertEquals("Malaria", App.text(detail, R.id.textViewName));
        detail.findViewById(R.id.checkBoxFavorite).performClick();

        // Selecting the tab again reloads the favorites, so the unmarked concept and its now empty
        // chapter are gone.
        App.tab(mainActivity, R.id.buttonFavorite);
        assertEquals(Collections.singletonList(CHAPTER_3 + ": Iron deficiency anaemia"), App.shown(mainActivity));
    }

    @Test
    public void searchFiltersTheFavorites() {
        openNcodDetail(0, 0).findViewById(R.id.checkBoxFavorite).performClick();
        openNcodDetail(0, 1).findViewById(R.id.checkBoxFavorite).performClick();
        App.tab(mainActivity, R.id.buttonFavorite);

        App.search(mainActivity, "chol");

        assertEquals(Collections.singletonList(CHAPTER_1 + ": Cholera"), App.shown(mainActivity));
    }
}
