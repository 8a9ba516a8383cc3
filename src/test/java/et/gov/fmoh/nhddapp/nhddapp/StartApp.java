package et.gov.fmoh.nhddapp.nhddapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import conceptserver.ConceptServer;

import et.gov.fmoh.nhddapp.nhddapp.utils.CONST;
import et.gov.fmoh.nhddapp.nhddapp.views.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (not a test): plays the host's part. It starts the stand-in concept server on
 * localhost over the folder target/conceptserver, launches the manifest's launcher activity under
 * Robolectric, prints what the update screen shows, taps Open and prints the main screen's list.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new File("/data/data/" + context.getPackageName()).mkdirs();
        File data = new File("target/conceptserver");
        data.mkdirs();
        ConceptServer server = new ConceptServer(data);
        CONST.BASE_API = server.getBaseUrl();

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        System.out.println("== " + launcher.getClass().getSimpleName());
        for (int id : new int[]{R.id.textViewConnection, R.id.textViewInfo, R.id.textViewStatus}) {
            System.out.println(App.text(launcher, id));
        }

        launcher.findViewById(R.id.buttonOpen).performClick();
        MainActivity mainActivity = App.openStarted(launcher, MainActivity.class);
        System.out.println("== MainActivity, NCoD tab");
        for (String group : App.shown(mainActivity)) {
            System.out.println(group);
        }
        server.stop();
    }
}
