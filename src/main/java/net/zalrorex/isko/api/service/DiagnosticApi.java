/*
 * Some replies are parsed by Gson into DiagnosticResponse or a question list. The others come back
 * as raw bodies for callers to read. Every POST sends its map as a JSON body.
 */
package net.zalrorex.isko.api.service;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.zalrorex.isko.api.models.DiagnosticResponse;
import net.zalrorex.isko.api.models.Question;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DiagnosticApi {

    @POST("diagnostic/load")
    Observable<DiagnosticResponse> loadDiagnosticTest(@Body Map<String, Object> params);

    /**
     * The reply must be a JSON array of question objects, or Gson fails the Observable.
     */
    @POST("diagnostic/questions")
    Observable<List<Question>> getDiagnosticQuestions(@Body Map<String, Object> params);

    /**
     * Answers {"data": [{"id": topic id, "name": topic name}, ...]}.
     */
    @GET("diagnostic/topics")
    Observable<ResponseBody> topicNames(@Query("test_code") String testCode);

    @POST("diagnostic/update")
    Observable<ResponseBody> updateDiagnosticTest(@Body Map<String, Object> params);

    /**
     * Unlike the other posts here, this body carries only string values.
     */
    @POST("diagnostic/entry")
    Observable<ResponseBody> updateUserTestEntry(@Body Map<String, String> params);
}
