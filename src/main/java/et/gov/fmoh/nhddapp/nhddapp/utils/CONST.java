package et.gov.fmoh.nhddapp.nhddapp.utils;

/**
 * Constants shared by the network calls.
 */
public class CONST {
    /**
     * Base address of the concept server's API; it must end in "/". Runs and tests on this
     * machine set it to the stand-in server on localhost.
     */
    public static String BASE_API = "https://api.openconceptlab.org/orgs/MoH/";
}
