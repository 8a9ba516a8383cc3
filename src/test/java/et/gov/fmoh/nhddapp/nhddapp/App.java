package et.gov.fmoh.nhddapp.nhddapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SearchView;
import android.widget.TextView;

import et.gov.fmoh.nhddapp.nhddapp.utils.DatabaseHelper;
import et.gov.fmoh.nhddapp.nhddapp.views.MainActivity;
import et.gov.fmoh.nhddapp.nhddapp.views.UpdateActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would, for the tests and the start: launch, taps, lists and waits.
 */
public class App {

    /**
     * The in-memory database outlives a test, as the app's database outlives a run: empty it.
     */
    public static void emptyDatabase() {
        DatabaseHelper<Object> databaseHelper = new DatabaseHelper<>();
        Realm.getDefaultInstance().executeTransaction(realm -> {
            databaseHelper.deleteNcodData(realm);
            databaseHelper.deleteHmisIndicatorData(realm);
        });
    }

    public static UpdateActivity start() {
        return Robolectric.buildActivity(UpdateActivity.class).setup().get();
    }

    /**
     * Opens the activity that the last tap started.
     */
    public static <A extends Activity> A openStarted(Activity activity, Class<A> opened) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(opened.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(opened, intent).setup().get();
    }

    public static MainActivity openMain(UpdateActivity updateActivity) {
        updateActivity.findViewById(R.id.buttonOpen).performClick();
        return openStarted(updateActivity, MainActivity.class);
    }

    /**
     * Taps a tab of the main screen and lets it show.
     */
    public static void tab(MainActivity mainActivity, int buttonId) {
        mainActivity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static ExpandableListView list(Activity activity) {
        return (ExpandableListView) activity.findViewById(R.id.expandableListView);
    }

    public static void search(Activity activity, String text) {
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery(text, false);
    }

    /**
     * The shown groups, each as "header: child, child".
     */
    public static List<String> shown(Activity activity) {
        ExpandableListAdapter adapter = list(activity).getExpandableListAdapter();
        List<String> groups = new ArrayList<>();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            StringBuilder row = new StringBuilder(name(adapter.getGroupView(group, false, null, list(activity))) + ":");
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                row.append(child == 0 ? " " : ", ").append(name(adapter.getChildView(group, child, false, null, list(activity))));
            }
            groups.add(row.toString());
        }
        return groups;
    }

    private static String name(android.view.View row) {
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    /**
     * Expands the group and taps its child, as a user does.
     */
    public static void tapChild(Activity activity, int group, int child) {
        ExpandableListView list = list(activity);
        list.expandGroup(group);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    /**
     * Runs the main thread's queue until the condition holds, for work that other threads post.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
