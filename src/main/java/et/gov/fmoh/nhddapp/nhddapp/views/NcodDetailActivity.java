/*
 * Displays one NCoD concept from the Intent extras and lets the user flag it as a favorite. The
 * text comes from the Bundle, while the checkbox reads and writes the stored concept, found again
 * in Realm by its display name. describe formats label and key pairs and is shared with
 * HmisDetailActivity.
 */
package et.gov.fmoh.nhddapp.nhddapp.views;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import et.gov.fmoh.nhddapp.nhddapp.R;
import et.gov.fmoh.nhddapp.nhddapp.model.NcodConcept;

import io.realm.Realm;

/**
 * Shows the NCoD concept that the presenter put in the Intent, and marks or unmarks it as a
 * favorite.
 */
public class NcodDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Bundle extras = getIntent().getExtras();

        ((TextView) findViewById(R.id.textViewName)).setText(extras.getString("display_name"));
        ((TextView) findViewById(R.id.textViewDetail)).setText(describe(extras,
                "Chapter", "categoryName",
                "Description", "description",
                "Class", "class_name",
                "Created on", "version_created_on"));

        Realm realm = Realm.getDefaultInstance();
        // findFirst gives null when no stored concept has this name, and the lines below then
        // throw. When names repeat, the first match is the one flagged.
        NcodConcept concept = realm.where(NcodConcept.class).equalTo("display_name", extras.getString("display_name")).findFirst();
        CheckBox checkBoxFavorite = (CheckBox) findViewById(R.id.checkBoxFavorite);
        // The box is set before the listener is attached, so showing the stored state does not
        // write it back.
        checkBoxFavorite.setChecked(concept.isFavorite());
        // A managed object can change only inside a write transaction; executeTransaction commits
        // the change, so later favorite queries see it.
        checkBoxFavorite.setOnCheckedChangeListener((button, isChecked) ->
                realm.executeTransaction(r -> concept.setFavorite(isChecked)));
    }

    /**
     * One "label: value" line for each label and extras key that follow it.
     */
    static String describe(Bundle extras, String... labelsAndKeys) {
        StringBuilder text = new StringBuilder();
        // labelsAndKeys holds pairs, a label and then a key; an odd count throws
        // ArrayIndexOutOfBoundsException at the last label. Example: ("Chapter", "categoryName")
        // with categoryName "A" appends "Chapter: A" followed by a blank line.
        for (int i = 0; i < labelsAndKeys.length; i += 2) {
            text.append(labelsAndKeys[i]).append(": ").append(extras.getString(labelsAndKeys[i + 1])).append("\n\n");
        }
        // trim drops the blank line after the last pair.
        return text.toString().trim();
    }
}
