package et.gov.fmoh.nhddapp.nhddapp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper {
    /**
     * Parses a date as the server sends it, for example 2018-03-12T09:41:05Z.
     */
    public static Date getDate(String date) {
        return DataUtils.DataTypeConverter.convertStringToDate(date);
    }

    /**
     * Today's date without the time, so that two steps of one update build the same file name.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
