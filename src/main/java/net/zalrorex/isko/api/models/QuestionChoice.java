/*
 * Holds one choice parsed from the q_* keys of a question's choices array. The fields keep their
 * upper-case names, and the accessors follow them.
 */
package net.zalrorex.isko.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One choice of a question: its code (A to D), its text or image, and its unique id.
 */
public class QuestionChoice {

    /**
     * The value a question's answer is compared against. For question n, QuestionBanksTest expects
     * the choice image name to end in qn_ plus this code in lower case plus .png, so code "B" of
     * question 3 needs q3_b.png.
     */
    @Expose
    @SerializedName("q_code")
    private String QCode;

    @Expose
    @SerializedName("q_name")
    private String QName;

    @Expose
    @SerializedName("q_image")
    private String QImage;

    @Expose
    @SerializedName("q_uuid")
    private String QUuid;

    public String getQCode() {
        return QCode;
    }

    public void setQCode(String QCode) {
        this.QCode = QCode;
    }

    public String getQName() {
        return QName;
    }

    public String getQImage() {
        return QImage;
    }

    public void setQImage(String QImage) {
        this.QImage = QImage;
    }

    public String getQUuid() {
        return QUuid;
    }

    public void setQUuid(String QUuid) {
        this.QUuid = QUuid;
    }
}
