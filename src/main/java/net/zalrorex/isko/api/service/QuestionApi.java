/*
 * One POST that sends a user's answer data as a JSON map to question/answer and returns the raw
 * reply body.
 */
package net.zalrorex.isko.api.service;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QuestionApi {

    @POST("question/answer")
    Observable<ResponseBody> insertUserQuestionEntry(@Body Map<String, Object> params);
}
