/*
 * Launcher screen that drives UpdatePresenter and shows its progress. onCreate records the package
 * name, restores the stored NCoD size on the radio buttons, and wires up the size picker, the
 * update button and the open button. It then asks the presenter to check the network and load
 * data, and shows ConceptPresenter's summary. The presenter answers through the view callbacks
 * here, which toggle the progress bar, enable updating only when online, and show a status message
 * with a refreshed summary.
 */
package et.gov.fmoh.nhddapp.nhddapp.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import et.gov.fmoh.nhddapp.nhddapp.R;
import et.gov.fmoh.nhddapp.nhddapp.presenter.ConceptContract;
import et.gov.fmoh.nhddapp.nhddapp.presenter.ConceptPresenter;
import et.gov.fmoh.nhddapp.nhddapp.presenter.UpdateContract;
import et.gov.fmoh.nhddapp.nhddapp.presenter.UpdatePresenter;
import et.gov.fmoh.nhddapp.nhddapp.utils.SharedPref;

/**
 * Launcher screen: imports the bundled data that is missing, lets the user pick the NCoD size,
 * updates from the concept server when a network is available, and opens the main screen.
 */
public class UpdateActivity extends Activity implements UpdateContract.UpdateView, ConceptContract.ConceptView {
    /**
     * DataUtils stores downloads under /data/data/PACKAGE_NAME/.
     */
    public static String PACKAGE_NAME;

    ProgressBar progressBar;
    TextView textViewConnection;
    TextView textViewInfo;
    TextView textViewStatus;
    Button buttonUpdate;
    UpdatePresenter presenter;
    ConceptPresenter conceptPresenter;
    SharedPref sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // Set before the presenters are made and used, since DataUtils builds download paths from
        // it.
        PACKAGE_NAME = getApplicationContext().getPackageName();

        progressBar = (ProgressBar) findViewById(R.id.progress);
        textViewConnection = (TextView) findViewById(R.id.textViewConnection);
        textViewInfo = (TextView) findViewById(R.id.textViewInfo);
        textViewStatus = (TextView) findViewById(R.id.textViewStatus);
        buttonUpdate = (Button) findViewById(R.id.buttonUpdate);

        sharedPref = new SharedPref(this);
        // The presenter is built with the stored size, which is read once here.
        presenter = new UpdatePresenter(this, this, getResources(), this, sharedPref.getNcodType());
        conceptPresenter = new ConceptPresenter(this);

        // The stored size is checked before the listener is set, so only a user's pick imports.
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroupNcodType);
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            // Example: with the default "Mini" stored, only the button labelled "Mini" is checked,
            // and every other button is unchecked.
            radioButton.setChecked(radioButton.getText().toString().equals(sharedPref.getNcodType()));
        }
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            String ncodType = ((RadioButton) findViewById(checkedId)).getText().toString();
            // The size is the label of the picked button. The stored version dates go along with
            // it before the import starts.
            presenter.init(ncodType, sharedPref.getNCoDVersion(), sharedPref.getHMISIndicatorVersion());
            presenter.ncodDataImporter();
        });

        // The collection name is built from the stored size when the button is pressed, for
        // example "NCoD-Mini".
        buttonUpdate.setOnClickListener(v -> presenter.updateData(this, "NCoD-" + sharedPref.getNcodType(),
                sharedPref.getNCoDVersion(), sharedPref.getHMISIndicatorVersion()));
        findViewById(R.id.buttonOpen).setOnClickListener(v -> startActivity(new Intent(this, MainActivity.class)));

        presenter.checkInternetConnect();
        presenter.getData();
        textViewInfo.setText(conceptPresenter.getConceptInfo());
    }

    @Override
    public void showProgressBar(boolean state) {
        progressBar.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setInternetConnectionStatus(boolean status) {
        textViewConnection.setText(status ? "Connected to the Internet."
                : "No Internet connection. The app works with the local data.");
        // Updating needs the concept server, so the button works only while connected.
        buttonUpdate.setEnabled(status);
    }

    @Override
    public void setUpdateStatus(String message) {
        textViewStatus.setText(message);
        // An update changes the local data, so the summary text is fetched again with each status
        // message.
        textViewInfo.setText(conceptPresenter.getConceptInfo());
    }
}
