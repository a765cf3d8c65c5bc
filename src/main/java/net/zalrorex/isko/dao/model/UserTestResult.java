/*
 * Holds one test result for a user, with Gson annotations mapping each field to its JSON key.
 * BaseCredentials receives a list of these inside a DiagnosticResponse, overwrites each userEmail
 * with the logged-in email, and stores the list through the user DAO.
 */
package net.zalrorex.isko.dao.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserTestResult {

    private int id;

    @Expose
    @SerializedName("userEmail")
    private String userEmail;

    @Expose
    @SerializedName("numCorrect")
    private int numCorrect;

    @Expose
    @SerializedName("numItems")
    private int numItems;

    /**
     * The JSON key user_test_id differs from the field name, and changing the annotation value
     * changes which key fills this field.
     */
    @Expose
    @SerializedName("user_test_id")
    private int testEntryId;

    @Expose
    @SerializedName("topic")
    private String topic;

    @Expose
    @SerializedName("testType")
    private String testType;

    @Expose
    @SerializedName("result_code")
    private String resultCode;

    /**
     * Boxed so that a reply without result_updated_at leaves null here instead of zero.
     */
    @Expose
    @SerializedName("result_updated_at")
    private Long updatedAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public int getNumCorrect() {
        return numCorrect;
    }

    public void setNumCorrect(int numCorrect) {
        this.numCorrect = numCorrect;
    }

    public int getNumItems() {
        return numItems;
    }

    public void setNumItems(int numItems) {
        this.numItems = numItems;
    }

    public int getTestEntryId() {
        return testEntryId;
    }

    public void setTestEntryId(int testEntryId) {
        this.testEntryId = testEntryId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
