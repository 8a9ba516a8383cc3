package et.gov.fmoh.nhddapp.nhddapp.service;

import et.gov.fmoh.nhddapp.nhddapp.model.ConceptVersion;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Service that lets you fetch the latest version of an NCoD or the HMIS indicators in JSON format.
 */

public interface ApiService {
    /**
     * Relative paths resolve against the base URL, so both version endpoints depend on its
     * trailing slash.
     */
    @GET("{ncodType}/latest/")
    Observable<ConceptVersion> getNCoDVersion(@Path("ncodType") String ncodType);

    @GET("latest/")
    Observable<ConceptVersion> getHmisIndicatorsVersion();

    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFileByUrl(@Url String fileUrl);
}
