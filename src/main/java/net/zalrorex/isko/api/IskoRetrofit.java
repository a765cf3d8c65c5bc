package net.zalrorex.isko.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the app's server. The server's address is the setting
 * "isko.api.url" (a system property), read at each call.
 */
public class IskoRetrofit {

    public static final String API_URL_SETTING = "isko.api.url";
    /** The host ("http://host:port") that question, choice and explanation images load from. */
    public static final String STATIC_HOST_SETTING = "isko.static.host";
    private static final String DEFAULT_API_URL = "http://isko-server.example/api/";

    /**
     * The address of a server image: the "isko.static.host" setting, or defaultHost when it is
     * absent, then "/static/" and the image's path.
     */
    public static String staticUrl(String defaultHost, String path) {
        return System.getProperty(STATIC_HOST_SETTING, defaultHost) + "/static/" + path;
    }

    public static <T> T createRxService(Class<T> service) {
        return create(service, new OkHttpClient());
    }

    /**
     * Every request of this service carries the user's token as "Authorization: Bearer token".
     */
    public static <T> T createAuthRxService(Class<T> service, final String token) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token)
                        .build()))
                .build();
        return create(service, client);
    }

    private static <T> T create(Class<T> service, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(API_URL_SETTING, DEFAULT_API_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
