package et.gov.fmoh.nhddapp.nhddapp.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import et.gov.fmoh.nhddapp.nhddapp.R;
import et.gov.fmoh.nhddapp.nhddapp.views.fragments.TabFavoriteFragment;
import et.gov.fmoh.nhddapp.nhddapp.views.fragments.TabHmisIndicatorFragment;
import et.gov.fmoh.nhddapp.nhddapp.views.fragments.TabNcodFragment;

/**
 * Main screen: the NCoD, HMIS indicator and favorites tabs, one shown at a time. Each pick of a
 * tab builds it anew, so it shows the data as it is then.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.buttonNcod).setOnClickListener(v -> showTab(new TabNcodFragment()));
        findViewById(R.id.buttonHmis).setOnClickListener(v -> showTab(new TabHmisIndicatorFragment()));
        findViewById(R.id.buttonFavorite).setOnClickListener(v -> showTab(new TabFavoriteFragment()));

        if (savedInstanceState == null) {
            showTab(new TabNcodFragment());
        }
    }

    private void showTab(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
