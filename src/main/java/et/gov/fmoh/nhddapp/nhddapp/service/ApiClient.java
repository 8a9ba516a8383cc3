/*
 * Builds a Retrofit implementation of the given service interface for a base URL, using a default
 * OkHttp client, an RxJava adapter so methods can return Observables, and Gson for JSON bodies.
 */
package et.gov.fmoh.nhddapp.nhddapp.service;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Http Client that provides a retrofit service for doing  HTTP GET Requests.
 */

public class ApiClient {
    public static  <T> T createService(Class<T> clazz, String base_url){

        // The naming policy maps camelCase Java fields to snake_case JSON keys, so a field
        // someFieldName reads key some_field_name.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        return new Retrofit.Builder()
                .baseUrl(base_url)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(clazz);
    }

}
