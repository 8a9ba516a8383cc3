/*
 * Displays one HMIS indicator from the Intent extras as a name followed by a block of labelled
 * lines built by NcodDetailActivity.describe. It reads only the Bundle and never Realm, so it
 * shows the values as they were when the Intent was built.
 */
package et.gov.fmoh.nhddapp.nhddapp.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import et.gov.fmoh.nhddapp.nhddapp.R;

/**
 * Shows every field of the HMIS indicator that the presenter put in the Intent.
 */
public class HmisDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // The activity must be started with extras, or the calls below throw NullPointerException.
        // Any key missing from the Bundle shows as the text "null".
        Bundle extras = getIntent().getExtras();

        // This screen shares the NCoD detail layout. HMIS indicators have no favorite flag, so the
        // checkbox is hidden.
        findViewById(R.id.checkBoxFavorite).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.textViewName)).setText(extras.getString("display_name"));
        ((TextView) findViewById(R.id.textViewDetail)).setText(NcodDetailActivity.describe(extras,
                "Category", "categoryName",
                "Description", "description",
                "Class", "concept_class",
                "Datatype", "datatype",
                "Source", "source",
                "Version", "version",
                "Created on", "version_created_on",
                "HMIS category 1", "hmisCategory1",
                "HMIS category 2", "hmisCategory2",
                "HMIS category 3", "hmisCategory3",
                "HMIS category 4", "hmisCategory4",
                "Applicable reporting units", "applicableReportingUnits",
                "Numerator", "numerator",
                "Denominator", "denominator",
                "Interpretation", "interpretation",
                "Disaggregation", "disaggregation",
                "Reporting frequency", "reportingFrequency",
                "Multiplier", "multiplier",
                "Primary sources", "primarySources"));
    }
}
