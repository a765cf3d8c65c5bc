/*
 * Gson fills these fields from the items of user_test_entries in the diagnostic load reply.
 * LoginTest then reads them from the local database by user email and test type through
 * getUserTests. All fields have setters, so code can build or change an entry, for example its
 * status or result, before saving it.
 */
package net.zalrorex.isko.dao.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A test given to a user: a diagnostic part ("DT") or a practice set ("PT"). Status 1 can be taken, 2 is done, any other value is locked.
 */
public class UserTestEntry {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("part")
    private int part;

    @Expose
    @SerializedName("test_code")
    private String testCode;

    /**
     * Entries are picked per user by this email, so a wrong value hides them from that user's
     * lists.
     */
    @Expose
    @SerializedName("user_email")
    private String userEmail;

    @Expose
    @SerializedName("test_name")
    private String testName;

    @Expose
    @SerializedName("test_subject")
    private String testSubject;

    /**
     * getUserTests filters on this value. After a first login, LoginTest expects four DT entries
     * and two PT entries.
     */
    @Expose
    @SerializedName("test_type")
    private String testType;

    /**
     * After a first login, LoginTest expects the list to show at least one entry as Take and one
     * as Locked, which comes from this value.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("test_result")
    private int testResult;

    /**
     * Stored as a long, unlike the other numbers here, so large durations do not overflow an int.
     */
    @Expose
    @SerializedName("test_duration")
    private long testDuration;

    @Expose
    @SerializedName("total_item")
    private int totalItem;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public String getTestCode() {
        return testCode;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getTestSubject() {
        return testSubject;
    }

    public void setTestSubject(String testSubject) {
        this.testSubject = testSubject;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTestResult() {
        return testResult;
    }

    public void setTestResult(int testResult) {
        this.testResult = testResult;
    }

    public long getTestDuration() {
        return testDuration;
    }

    public void setTestDuration(long testDuration) {
        this.testDuration = testDuration;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }
}
