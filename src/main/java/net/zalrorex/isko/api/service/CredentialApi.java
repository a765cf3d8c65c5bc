/*
 * Each call posts its map as a JSON body to a path under the configured API address. It returns
 * the raw reply body, which callers must read and parse themselves.
 */
package net.zalrorex.isko.api.service;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CredentialApi {

    @POST("login")
    Observable<ResponseBody> login(@Body Map<String, String> params);

    @POST("register")
    Observable<ResponseBody> register(@Body Map<String, String> params);

    @POST("fcm_token")
    Observable<ResponseBody> updateFcmToken(@Body Map<String, String> params);
}
