/*
 * Loads NCoD and HMIS indicator data into the Realm database, either from JSON bundled as raw
 * resources or from a downloaded zip. For downloads the steps chain in order:
 * storeExportDataToDisk writes the HTTP body to a zip under importeddata and emits it,
 * unpackZipFile extracts it and emits a path prefix, and the Func1 from importNcodData or
 * importHmisIndicatorData opens prefix plus "_export.json". That Func1 replaces earlier data in
 * one Realm transaction and records the version in SharedPref. DataTypeConverter separately turns
 * timestamps into Dates and back.
 */
package et.gov.fmoh.nhddapp.nhddapp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.util.Log;

import et.gov.fmoh.nhddapp.nhddapp.R;
import et.gov.fmoh.nhddapp.nhddapp.model.HMISIndicator;
import et.gov.fmoh.nhddapp.nhddapp.model.NCoD;
import et.gov.fmoh.nhddapp.nhddapp.views.UpdateActivity;

import io.realm.Realm;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class DataUtils
{
    /**
     * Rebuilt from the caller's context inside each import just before it is written, so no import
     * relies on a value left by another.
     */
    private static SharedPref sharedPref;
    private static  String fileName;
    public static void importNcodData(final Context context, final Resources resources, final String selectedNcodVersion)
    {
        // Unlike the Func1 imports this doesn't call Realm.init, so Realm must already be
        // initialised or getDefaultInstance throws; executeTransaction runs synchronously, so the
        // close below follows the finished import.
        final Realm    realm = Realm.getDefaultInstance();
        final TransactionTime transactionTime = new TransactionTime(System.currentTimeMillis());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                InputStream inputStream = resources.openRawResource(DataUtils.getNcodFile(selectedNcodVersion));
                try {
                    DatabaseHelper databaseHelper = new DatabaseHelper();
                    // Checks previously stored ncod-data. If exists, it deletes it.
                    if (databaseHelper.hasNcodData()) {
                        databaseHelper.deleteNcodData(realm);
                    }

                    realm.createObjectFromJson(NCoD.class, inputStream);
                    sharedPref = new SharedPref(context);
                    sharedPref.setNcodType(selectedNcodVersion);
                    Log.d("NHDDPocket_TAG", "Successfully added the HMIS data.");
                    transactionTime.setEnd(System.currentTimeMillis());
                } catch (Exception ex) {
                    // Errors are only printed, so execute returns normally and executeTransaction
                    // commits whatever ran before the failure, and no end time is set.
                    ex.printStackTrace();
                }

            }
        });
        realm.close();

        Log.d("NHDDPocket_TAG", "createAllFromJson Task completed in " + transactionTime.getDuration() + "ms");
    }

    /**
     * Returns a flatMap step that runs after unpackZipFile, so the incoming File is the unpacked
     * path without its "_export.json" suffix; unlike the resource variant, failures are rethrown.
     */
    public static Func1<File, Observable<String>> importNcodData(final Context context, final String ncodType, final String version)
    {
        return new Func1<File, Observable<String>>() {
            @Override
            public Observable<String> call(final File file)
            {
                // Initialising here lets the step run on any scheduler thread; the Realm instance
                // is opened and closed within this call, so it stays on the thread that opened it.
                Realm.init(context);

                Realm realm = Realm.getDefaultInstance();
                final TransactionTime transactionTime = new TransactionTime(System.currentTimeMillis());
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm)
                    {
                        try {
                            Log.d("NHDDPocket_TAG", "The file to dump to realmdb: "+file.getAbsoluteFile()+"_export.json");
                            // Adds back the suffix that unpackZipFile stripped:
                            // .../importeddata/T_D becomes .../importeddata/T_D_export.json, and a
                            // missing JSON surfaces as FileNotFoundException.
                            InputStream inputStream = new FileInputStream(file.getAbsoluteFile()+"_export.json");

                            DatabaseHelper databaseHelper = new DatabaseHelper();
                            // Checks previously stored ncod-data. If exists, it deletes it.
                            if (databaseHelper.hasNcodData())
                            {
                                databaseHelper.deleteNcodData(realm);
                                Log.d("NHDDPocket_TAG", "Previous db deleted.");
                            }

                            // createObjectFromJson reads one JSON object into a single NCoD
                            // object; because the deletion above shares this transaction, a failed
                            // read rolls back to the earlier data.
                            realm.createObjectFromJson(NCoD.class, inputStream);
                            sharedPref = new SharedPref(context);
                            // Drops the first five characters of ncodType. A shorter value throws
                            // StringIndexOutOfBoundsException, which fails the step like any other
                            // error: the transaction is rolled back and the error goes downstream.
                            sharedPref.setNcodType(ncodType.substring(5, ncodType.length()));
                            // SharedPref writes are outside the Realm transaction; they follow the
                            // data load, so they only happen once createObjectFromJson has
                            // succeeded.
                            sharedPref.setNCoDVersion(version);
                            Log.d("NHDDPocket_TAG", "Successfully added the NCOD data."+ncodType);
                            transactionTime.setEnd(System.currentTimeMillis());

                        }catch (FileNotFoundException e)
                        {
                            // execute can't throw checked exceptions, so both are wrapped;
                            // executeTransaction cancels the transaction and rethrows, and call
                            // throws instead of emitting.
                            throw new RuntimeException(e);
                        }catch (Exception ex) {
                            throw new RuntimeException(ex);
                        }
                    }
                });
                realm.close();


                Log.d("NHDDPocket_TAG", "createAllFromJson Task completed in " + transactionTime.getDuration() + "ms");
                return Observable.just("Successfully added the NCOD data.");
            }
        };

    }

    /**
     * Same flow as the NCoD step for HMIS indicator data: earlier indicator data is deleted first,
     * and only the version is recorded.
     */
    public static Func1<File, Observable<String>> importHmisIndicatorData(final Context context, final String version)
    {
        return new Func1<File, Observable<String>>() {
            @Override
            public Observable<String> call(final File file)
            {
                Realm.init(context);

                Realm realm = Realm.getDefaultInstance();
                final TransactionTime transactionTime = new TransactionTime(System.currentTimeMillis());
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm)
                    {
                        try {
                            Log.d("NHDDPocket_TAG", "The file to dump to realmdb: "+file.getAbsoluteFile()+"_export.json");
                            InputStream inputStream = new FileInputStream(file.getAbsoluteFile()+"_export.json");

                            DatabaseHelper databaseHelper = new DatabaseHelper();
                            // Checks previously stored HMIS indicator data. If exists, it deletes it.
                            if (databaseHelper.hasHmisIndicatorData())
                            {
                                databaseHelper.deleteHmisIndicatorData(realm);
                                Log.d("NHDDPocket_TAG", "Previous db deleted.");
                            }

                            realm.createObjectFromJson(HMISIndicator.class, inputStream);
                            sharedPref = new SharedPref(context);
                            sharedPref.setHMISIndicatorVersion(version);
                            Log.d("NHDDPocket_TAG", "Successfully added the HMIS Indicators' data. Version: "+version);
                            transactionTime.setEnd(System.currentTimeMillis());
                        }catch (FileNotFoundException e)
                        {
                            throw new RuntimeException(e);
                        }catch (Exception ex) {
                            throw new RuntimeException(ex);
                        }
                    }
                });
                realm.close();


                Log.d("NHDDPocket_TAG", "createAllFromJson Task completed in " + transactionTime.getDuration() + "ms");
                return Observable.just("Successfully added HMIS Indicators data.");
            }
        };
    }

    private static int getNcodFile(String selectedNcodVersion)
    {
        // Maps the three known names to bundled JSON; any other name falls back to Mini, and a
        // null name throws NullPointerException from the string switch.
        switch (selectedNcodVersion) {
            case "Mini" :
                return R.raw.ncodmini;
            case "Compact" :
                return R.raw.ncodcompact;
            case "Extended" :
                return R.raw.ncodextended;
            default:
                return R.raw.ncodmini;
        }
    }

    /**
     * Unlike the NCoD resource import, it neither checks for nor deletes earlier HMIS data and
     * records no version; errors are only printed and Realm must already be initialised.
     */
    public static void importHMISData(final Context context, final Resources resources)
    {
        final Realm    realm = Realm.getDefaultInstance();
        final TransactionTime transactionTime = new TransactionTime(System.currentTimeMillis());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                InputStream inputStream = resources.openRawResource(R.raw.exporthmis);

                try {
                    realm.createObjectFromJson(HMISIndicator.class, inputStream);
                    Log.d("NHDDPocket_TAG", "Successfully added the HMIS data.");
                    transactionTime.setEnd(System.currentTimeMillis());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
        realm.close();

        Log.d("NHDDPocket_TAG", "createAllFromJson Task completed in " + transactionTime.getDuration() + "ms");
    }

    /**
     * Writes the response body to a zip under the app's importeddata folder and emits that File.
     * The response must be successful, because Retrofit's body() is null otherwise. The zip's name,
     * built from dataType and the date, gives unpackZipFile its file names.
     */
    public static Observable<File> storeExportDataToDisk(final Response<ResponseBody> response, final String dataType)
    {
        // Observable.create defers the download until subscription and runs it on the subscribing
        // thread, so the caller's scheduler decides where the blocking I/O happens.
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber)
            {
                try {
                    File file = null;

                    byte[] fileReader = new byte[4096];
                    // Stays -1 in the log when OkHttp reports the body length as unknown; the
                    // value is only logged.
                    long fileSize = - 1;
                    long fileSizeDownloaded = 0;

                    InputStream inputStream = null;
                    OutputStream outputStream = null;

                    try {

                        Log.d("NHDDPocket_TAG", "************ storeExportDataToDiskAbout() called **************");
                        String currentDate = DateHelper.getCurrentDate();
                        String fileName = dataType.concat("_"+currentDate+".zip");
                        Log.d("NHDDPocket_TAG", "*********** FileName : " + fileName);

                        new File("/data/data/"+UpdateActivity.PACKAGE_NAME+"/importeddata").mkdir();
                        // The name gets .zip twice: dataType T and date D give
                        // importeddata/T_D.zip.zip, and unpackZipFile strips every ".zip"
                        // occurrence.
                        file = new File("/data/data/"+UpdateActivity.PACKAGE_NAME+"/importeddata/"+fileName+".zip");
                        Log.d("NHDDPocket_TAG", "File location identified: " + file);

                        // A null body throws NullPointerException, which neither catch here
                        // handles, since both take only IOException.
                        fileSize = response.body().contentLength();

                        inputStream = response.body().byteStream();
                        outputStream = new FileOutputStream(file);

                        while (true)
                        {
                            // read returns up to 4096 bytes or -1 at end of stream; a 10000-byte
                            // body read in full chunks arrives as 4096, 4096, 1808.
                            int read = inputStream.read(fileReader);
                            if (read == -1) {
                                break;
                            }

                            outputStream.write(fileReader, 0, read);

                            fileSizeDownloaded += read;
                            Log.d("NHDDPocket_TAG", "Size of file downloaded: "+fileSizeDownloaded + " of "+fileSize);

                        }
                        outputStream.flush();
                        // The File is emitted only after the whole body is written and flushed, so
                        // downstream steps read a complete zip.
                        subscriber.onNext(file);
                        subscriber.onCompleted();

                    } catch (IOException e) {
                        Log.d("NHDDPocket_TAG", "File could not be downloaded/stored\n" + e.getStackTrace());
                        subscriber.onError(e);
                    } finally {
                        if (inputStream != null){
                            inputStream.close();
                        }

                        if (outputStream != null){
                            outputStream.close();
                        }
                    }
                } catch (IOException e) {
                    // Failures while closing the streams
                    Log.d("NHDDPocket_TAG", "File could not be downloaded/stored");
                    subscriber.onError(e);
                }

            }
        });
    }

    /**
     * Extracts every entry into the zip's own folder, deletes the zip, and emits the JSON path
     * without its "_export.json" suffix. Both names come from the zip's own name, so they match
     * even when the download and the unpacking fall on different days.
     */
    public static Func1<File, Observable<File>> unpackZipFile(final String dataType)
    {
        return new Func1<File, Observable<File>>() {
            @Override
            public Observable<File> call(File file)
            {
                try {
                    String filePath = file.getParentFile().getPath();

                    String filePathName;
                    FileInputStream fis = new FileInputStream(file.getAbsolutePath());
                    ZipInputStream zipIs = new ZipInputStream(new BufferedInputStream(fis));
                    ZipEntry zEntry = null;
                    FileOutputStream fOutputStream;
                    byte[] tmp = new byte[1024];
                    // String.replace removes every ".zip", so T_D.zip.zip becomes T_D, the prefix
                    // for extracted file entries.
                    String newFileName = file.getName().replace(".zip","");
                    // File entries get the zip's name, dataType_date, as prefix, so entry
                    // export.json becomes hmis_D_export.json. Directory entries keep their own names.
                    while ( (zEntry = zipIs.getNextEntry()) != null)
                    {
                        filePathName = zEntry.getName();
                        if (zEntry.isDirectory())
                        {
                            // Create a directory
                            resolveInsideFolder(filePath, filePathName).mkdirs();
                        }
                        else
                        {
                            // Create a file output stream
                            fOutputStream = new FileOutputStream(resolveInsideFolder(filePath, newFileName +"_"+filePathName));
                            int i = 0;
                            // ZipInputStream.read returns -1 at the end of the current entry, not
                            // of the archive, so this copies one entry in 1024-byte chunks.
                            while ((i = zipIs.read(tmp)) != -1)
                            {
                                fOutputStream.write(tmp, 0, i);
                            }

                            fOutputStream.close();
                            zipIs.closeEntry();
                        }
                    }
                    zipIs.close();
                } catch (IOException e) {
                    // An IOException, including an entry resolveInsideFolder rejects, stops
                    // extraction and is only printed; the zip is still deleted and the path still
                    // emitted, so a JSON never written fails later as FileNotFoundException.
                    e.printStackTrace();
                }

                // Same replace over the full path: .../importeddata/T_D.zip.zip becomes
                // .../importeddata/T_D, which the import steps complete with "_export.json".
                File  unpackedFile = new File(file.getAbsolutePath().replace(".zip","")); // Path to the unpacked file.

                // The zip is removed whatever the extraction outcome; a failed delete is only
                // logged and does not stop the chain.
                if (!file.delete()){
                    Log.d("unpackZip", "Failed to deleted the zip file.");
                }

                return Observable.just(unpackedFile);
            }
        };
    }

    /**
     * Canonical paths resolve ".." and links, so folder /x/imp with entry ../a.json gives
     * /x/a.json and throws; adding File.separator to the prefix check keeps a sibling like /x/imp2
     * from passing as inside /x/imp.
     */
    private static File resolveInsideFolder(String folderPath, String entryName) throws IOException
    {
        File folder = new File(folderPath).getCanonicalFile();
        File target = new File(folderPath, entryName).getCanonicalFile();
        if (!target.equals(folder) && !target.getPath().startsWith(folder.getPath() + File.separator)) {
            throw new IOException("Zip entry is outside of the target folder: " + entryName);
        }
        return target;
    }

    /**
     * Used to convert date values from string to date and back.
     */
    public static class DataTypeConverter
    {
        /**
         * The T and Z are quoted literals, so no zone is read from the text and the device's
         * default zone applies: a stamp ending T10:00:00Z parses as 10:00 local time. One static
         * instance serves both methods.
         */
        private  static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

        /**
         * Convert a date value in String representation to Date.
         * Conversion errors are ignored.
         *
         * @param value           the date value in String representation.
         * @return Date           the date value in Date format.
         */
        @Nullable
        public static Date convertStringToDate(String value) {
            try {
                // DateFormat.parse needs a match from the start but ignores trailing text; a value
                // lacking the time part throws ParseException, which is printed and becomes null.
                return format.parse(value);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return null;
        }
        /**
         * Convert a date value back into a String.
         * @return String the date value in String form.
         */
        public static String ConvertDateToString(Date date) {
            // Uses the same pattern and default zone, so the result always ends in a literal Z,
            // whatever the zone.
            return format.format(date);
        }
    }
}
