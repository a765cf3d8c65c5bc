/*
 * Retrofit's Gson converter fills both lists from the JSON keys named below. With the default Gson
 * that IskoRetrofit builds, @Expose has no effect, and the @SerializedName keys alone decide the
 * mapping.
 */
package net.zalrorex.isko.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.zalrorex.isko.dao.model.UserTestEntry;
import net.zalrorex.isko.dao.model.UserTestResult;

/**
 * A user's test entries and the results saved for them.
 */
public class DiagnosticResponse {

    @Expose
    @SerializedName("user_test_entries")
    private List<UserTestEntry> userTestEntries;

    @Expose
    @SerializedName("user_test_results")
    private List<UserTestResult> userTestResults;

    /**
     * Returns null when the reply has no user_test_entries key, because Gson leaves absent fields
     * unset.
     */
    public List<UserTestEntry> getUserTestEntries() {
        return userTestEntries;
    }

    /**
     * Same as above: null when user_test_results is absent.
     */
    public List<UserTestResult> getUserTestResults() {
        return userTestResults;
    }
}
