/*
 * Keeps the app's local NCoD and HMIS indicator data current and reports progress and status text
 * to an UpdateContract view. updateData starts two remote version checks in turn. Each compares
 * the server's latest date with a stored date and, when the server is newer, downloads an export,
 * writes it to disk, unpacks it and imports it on an IO thread, reporting on the main thread. When
 * a version check fails, getData imports from Resources whichever data set has no categories in
 * the local database. The constructor and init set the NCoD type used by that Resources-based
 * import.
 */
package et.gov.fmoh.nhddapp.nhddapp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import et.gov.fmoh.nhddapp.nhddapp.model.ConceptVersion;
import et.gov.fmoh.nhddapp.nhddapp.service.ApiClient;
import et.gov.fmoh.nhddapp.nhddapp.service.ApiService;
import et.gov.fmoh.nhddapp.nhddapp.utils.CONST;
import et.gov.fmoh.nhddapp.nhddapp.utils.DataUtils;
import et.gov.fmoh.nhddapp.nhddapp.utils.DateHelper;
import et.gov.fmoh.nhddapp.nhddapp.utils.DatabaseHelper;
import et.gov.fmoh.nhddapp.nhddapp.utils.NetworkUtils;

import io.realm.Realm;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UpdatePresenter implements UpdateContract.UpdatePresenter {
    UpdateContract.UpdateView view;
    private Context context;
    private Resources resources;
    private Activity activity;
    private String ncodType;
    private String ncodVersionDate;
    private String hmisIndicatorsVersionDate;
    /**
     * Written by checkInternetConnect, which also passes the same value to the view.
     */
    private boolean isInternetAvaialable;
    private DatabaseHelper databaseHelper;

    public UpdatePresenter(UpdateContract.UpdateView updateView, Context context,
                           Resources resources, Activity activity, String ncodType) {
        this.view = updateView;
        this.context = context;
        this.resources = resources;
        this.activity = activity;
        this.ncodType = ncodType;
        // Realm is initialised with the context before the DatabaseHelper is built, so Realm is
        // set up before getData runs the helper's category queries.
        Realm.init(context);
        databaseHelper = new DatabaseHelper();

        // hide the progress bar
        view.showProgressBar(false);
    }

    /**
     * Chains the NCoD check and the HMIS indicator check. versionDate and hmisVersionDate are the
     * locally stored dates that the server dates are compared against.
     */
    @Override
    public void updateData(Context context, String dataType,
                              String versionDate, String hmisVersionDate) {

        view.showProgressBar(true);
         // concat subscribes to the HMIS observable only after the NCoD one completes. With no
         // subscribeOn here, both create bodies run on the calling thread, and only their network
         // requests move to the IO scheduler.
         Observable.concat(
                    updateNcodData(context, dataType, versionDate),
                    updateHmisIndicatorData(context, hmisVersionDate))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer(){
                        @Override
                        public void onNext(Object o) {
                            Log.d("NHDDPocket_TAG", "onNext() called...");
                        }
                        @Override
                        public void onError(Throwable e) {
                            Log.e("NHDDPocket_TAG", "There are some errors.\n" + e.getMessage());
                            // An error here comes from the create bodies themselves, such as
                            // building the API service, so the Resources-based import fills any
                            // empty data set instead.
                            getData();
                            view.showProgressBar(false);
                        }
                        @Override
                        public void onCompleted() {
                            Log.d("NHDDPocket_TAG", "onComplete() called. Data successfully added.");
                            // Both inner observables complete as soon as their version requests
                            // are started, so this message can appear before any download
                            // finishes; later status messages from those requests then replace it.
                            view.setUpdateStatus("Local database successfully updated.");
                            view.showProgressBar(false);
                        }
                    });
    }

    /**
     * Runs synchronously on the caller's thread and imports using the current ncodType field.
     */
    public void ncodDataImporter(){
        view.showProgressBar(true);
        view.setUpdateStatus("Importing NCoD data...");

        // import the NCoD data into the local database
        DataUtils.importNcodData(context, resources, ncodType);

        // hide the progress bar
        view.showProgressBar(false);

        view.setUpdateStatus("NCoD data successfully imported.");
    }

    /**
     * Emits one message and completes. With no subscribeOn, the import runs on whatever thread
     * subscribes, which in getData is the caller's thread.
     */
    private Observable importNCoD(){
        return Observable.create(subscriber -> {
            ncodDataImporter();
            subscriber.onNext("NCoD Data successfully imported");
            subscriber.onCompleted();
        });
    }

    private Observable importHMIS(){
        return Observable.create(subscriber -> {
            // show the progress bar
            view.showProgressBar(true);
            view.setUpdateStatus("HMIS indicator data being updated...");

            // import the HMIS data into the local database
            DataUtils.importHMISData(context, resources);
            // Subscribers get onNext and onCompleted before the progress bar is hidden on the last
            // line of this block.
            subscriber.onNext("HMIS Data successfully added");
            subscriber.onCompleted();

            // hide the progress bar
            view.showProgressBar(false);
        });
    }

    public void importData(){
        view.showProgressBar(true);
        // NCoD is always imported before HMIS because concat waits for importNCoD to complete. An
        // exception thrown inside either import goes to onError, and HMIS is never started if NCoD
        // failed.
        Observable.concat(
                    importNCoD(),
                    importHMIS()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer(){
                        @Override
                        public void onNext(Object o) {
                            Log.d("NHDDPocket_TAG", "onNext() called...");
                        }
                        // This onError method is executed when a subscriber throws an error.
                        @Override
                        public void onError(Throwable e) {
                            Log.e("NHDDPocket_TAG", "There are some errors.\n" + e.getMessage());
                            view.showProgressBar(false);
                        }

                        @Override
                        public void onCompleted() {
                            Log.d("NHDDPocket_TAG", "onComplete() called. Data successfully added.");
                            view.setUpdateStatus("Local database successfully updated.");
                            view.showProgressBar(false);
                        }
                    });
    }

    /**
     * Chooses by which category tables are empty. Both empty runs importData, NCoD empty but HMIS
     * filled runs only importNCoD, and HMIS empty but NCoD filled runs only importHMIS. When both
     * have rows nothing is imported. Each condition queries the helper again.
     */
    public void getData(){
        // import whichever data sets are missing from the local db
        if(databaseHelper.getNCoDCategories().isEmpty() && databaseHelper.getHMISCategories().isEmpty()){
            importData();
        }else if(databaseHelper.getNCoDCategories().isEmpty() && !databaseHelper.getHMISCategories().isEmpty()){
            importNCoD().subscribe(o -> {},
                    e -> Log.e("NHDDPocket_TAG", "There are some errors.\n" + ((Throwable) e).getMessage()));
        }else if(!databaseHelper.getNCoDCategories().isEmpty() && databaseHelper.getHMISCategories().isEmpty()){
            importHMIS().subscribe(o -> {},
                    e -> Log.e("NHDDPocket_TAG", "There are some errors.\n" + ((Throwable) e).getMessage()));
        }
    }

    @Override
    public void init(String ncodType, String ncodVersionDate, String hmisIndicatorsVersionDate) {
        // Overwrites the NCoD type set in the constructor, so a later ncodDataImporter call uses
        // this value.
        this.ncodType = ncodType;
        this.ncodVersionDate = ncodVersionDate;
        this.hmisIndicatorsVersionDate = hmisIndicatorsVersionDate;
    }
    
    @Override
    public void checkInternetConnect() {
        isInternetAvaialable = NetworkUtils.isInternetAvailable(context);
        view.setInternetConnectionStatus(isInternetAvaialable);
    }

    @Override
    public void checkNcodVersion() {

    }

    @Override
    public void checkHmisIndicatorsVersion() {

    }

    /**
     * Returns a cold observable, so nothing happens until it is subscribed. The version response
     * is handled on the main thread and may start downloadNcodZipFile from there.
     */
    public Observable updateNcodData(Context context, String dataType, String versionDate){
        return Observable.create(subscriber -> {
            Log.d("NHDDPocket_TAG", "updateNcodData() called...");
            view.setUpdateStatus("Checking if updates are available...");
            // The version request and the export download share this collections/ base URL.
            ApiService apiService = ApiClient.createService(ApiService.class, CONST.BASE_API + "collections/");

            apiService.getNCoDVersion(dataType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ConceptVersion>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("NHDDPocket_TAG", "Error occured during checking the version. " + e.getMessage());
                            view.setUpdateStatus("Failed to update the NCoD data. Please check your Internet " +
                                    "connection and try again later.");
                            view.showProgressBar(false);
                            // A failed version check still leaves the app usable by importing any
                            // empty data set from Resources.
                            getData();
                        }

                        @Override
                        public void onNext(ConceptVersion conceptVersion) {

                            view.setUpdateStatus("Checking NCoD update...");

                            // updated_on wins whenever it is non-empty, and created_on is used
                            // only for a data set that has never been updated.
                            String response_date = conceptVersion.getCreated_on();
                            if(!conceptVersion.getUpdated_on().isEmpty())
                                response_date = conceptVersion.getUpdated_on();


                            Log.d("NHDDPocket_TAG", "Shared service date: " + versionDate);
                            Log.d("NHDDPocket_TAG", "Latest date from the server: " + response_date);

                            // An empty stored date always downloads. Otherwise the download starts
                            // only when the server date is strictly later. With a stored date
                            // equal to the server date, after() is false and the user is told they
                            // are current.
                            if(versionDate.isEmpty() ?  true : DateHelper.getDate(response_date).after(DateHelper.getDate(versionDate))){
                                Log.d("NHDDPocket_TAG", "DownloadZipFile() called...");
                                view.setUpdateStatus("Update found. Downloading and updating NCoD data...");
                                // The server date is passed on to the importer with the version
                                // id, which builds the export path.
                                downloadNcodZipFile(context, dataType, conceptVersion.getId(), response_date);
                            }else{
                                Log.d("NHDDPocket_TAG", "You already have latest version...");
                                view.setUpdateStatus("You already have the latest version of ncod.");
                                view.showProgressBar(false);
                            }
                        }
                    });

            // Completes without waiting for the asynchronous request above, which is why concat
            // moves on to HMIS at once.
            subscriber.onCompleted();
        });
    }

    /**
     * The request path is relative to collections/. For dataType "X" and version_id "7" it becomes
     * collections/X/7/export/.
     */
    final void downloadNcodZipFile(Context context, String dataType, String version_id,  String date) {
        Log.d("NHDDPocket_TAG", "Inside downloadZipFile()...");

        ApiService apiService = ApiClient.createService(ApiService.class, CONST.BASE_API + "collections/");

        // Each stage turns one result into the next: HTTP response, file on disk, unpacked data,
        // then a String status per import. subscribeOn puts the download, disk writes and import
        // on the IO scheduler, and the results reach handleResult on the main thread.
        apiService.downloadFileByUrl(dataType.concat("/").concat(version_id).concat("/export/"))
                .flatMap(processResponse(dataType))
                .flatMap(DataUtils.unpackZipFile(dataType))
                .flatMap(DataUtils.importNcodData(context, dataType, date))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(handleResult());
    }

    /**
     * Same pipeline as the NCoD download, but against the HMIS-Indicators-2017 source, with the
     * path version_id/export/ and the fixed label "HMIS" for storing and unpacking.
     */
    final void downloadHmisIndicatorZipFile(Context context, String version_id,  String date) {
        Log.d("NHDDPocket_TAG", "Inside downloadZipFile()...");

        ApiService apiService = ApiClient.createService(ApiService.class, CONST.BASE_API + "sources/HMIS-Indicators-2017/");

        apiService.downloadFileByUrl(version_id.concat("/export/"))
                .flatMap(processResponse("HMIS"))
                .flatMap(DataUtils.unpackZipFile("HMIS"))
                .flatMap(DataUtils.importHmisIndicatorData(context, date))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(handleResult());
    }

    /**
     * Adapts DataUtils.storeExportDataToDisk to flatMap's function type, keyed by the data type
     * label.
     */
    private Func1<Response<ResponseBody>, Observable<File>> processResponse(String dataType) {
        return new Func1<Response<ResponseBody>, Observable<File>>() {
            @Override public Observable<File> call(Response<ResponseBody> response) {
                return DataUtils.storeExportDataToDisk(response, dataType);
            }
        };
    }

    /**
     * Shared by both download pipelines. Each import message replaces the status text, and every
     * outcome hides the progress bar.
     */
    private Observer<String> handleResult() {
        return new Observer<String>() {
            @Override
            public void onCompleted() {
                Log.d("NHDDPocket_TAG", "onCompleted");
                view.showProgressBar(false);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.d("NHDDPocket_TAG", "Error " + e.getMessage());
                // This failure text is shown for both the NCoD and the HMIS pipelines.
                view.setUpdateStatus("Failed to update the NCoD data. Please check your Internet " +
                        "connection and try again later.");
                view.showProgressBar(false);
            }

            @Override
            public void onNext(String s) {
                Log.d("NHDDPocket_TAG", "File downloaded, extracted and added to the database " + s);
                view.setUpdateStatus(s);
                view.showProgressBar(false);
            }
        };
    }

    /**
     * Mirrors updateNcodData for HMIS indicators, with a fixed source instead of a dataType
     * parameter.
     */
    public Observable updateHmisIndicatorData(Context context, String versionDate){
        return Observable.create(subscriber -> {
            Log.d("NHDDPocket_TAG", "updateHmisIndicatorData() called...");
            view.setUpdateStatus("Checking if HMIS Indicator updates are available...");
            ApiService apiService = ApiClient.createService(ApiService.class, CONST.BASE_API + "sources/HMIS-Indicators-2017/");

            apiService.getHmisIndicatorsVersion()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ConceptVersion>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("NHDDPocket_TAG", "Error occured during checking the HMIS Indicators' version. " + e.getMessage());
                            view.setUpdateStatus("Failed to update the HMIS Indicator data. Please check your Internet " +
                                    "connection and try again later.");
                            view.showProgressBar(false);
                            getData();
                        }

                        @Override
                        public void onNext(ConceptVersion conceptVersion) {

                            view.setUpdateStatus("Checking HMIS Indicators update...");

                            // As in the NCoD check, a non-empty updated_on replaces created_on as
                            // the date to compare.
                            String response_date = conceptVersion.getCreated_on();
                            if(!conceptVersion.getUpdated_on().isEmpty())
                                response_date = conceptVersion.getUpdated_on();

                            Log.d("NHDDPocket_TAG", "HMIS: Shared service date: " + versionDate);
                            Log.d("NHDDPocket_TAG", "HMIS: Latest date from the server: " + response_date);

                            // An empty stored date always triggers the download. Otherwise the
                            // server date must be strictly later than the stored one.
                            if(versionDate.isEmpty() ?  true : DateHelper.getDate(response_date).after(DateHelper.getDate(versionDate))){
                                Log.d("NHDDPocket_TAG", "HMIS: DownloadZipFile() called...");
                                view.setUpdateStatus("Update found. Downloading and updating HMIS Indicators' data...");
                                downloadHmisIndicatorZipFile(context, conceptVersion.getId(), response_date);
                            }else{
                                Log.d("NHDDPocket_TAG", "You already have latest version...");
                                view.setUpdateStatus("You already have the latest version of the HMIS Indicators.");
                                view.showProgressBar(false);
                            }
                        }
                    });

            // Completes straight away while the version request is still running, so the concat in
            // updateData can finish before this check reports.
            subscriber.onCompleted();
        });
    }
}
