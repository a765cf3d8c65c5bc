/*
 * Holds one question as the server's JSON describes it, or as the local question banks build it
 * through the setters. Checking an answer means comparing getAnswer with QuestionChoice.getQCode
 * of the chosen choice. The stem comes as text in question, as an image path in image_question, or
 * both. The explanation likewise has a text form and an image form.
 */
package net.zalrorex.isko.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A test question. The answer is the code of one of its choices.
 */
public class Question {

    @Expose
    @SerializedName("topic_id")
    private int topicId;

    @Expose
    @SerializedName("topic_name")
    private String topicName;

    @Expose
    @SerializedName("sub_topic_name")
    private String subTopicName;

    @Expose
    @SerializedName("lesson")
    private String lesson;

    /**
     * A choice code such as "A". QuestionBanksTest requires that every local question's answer
     * equals the q_code of one of its own choices, so a typo here leaves the question with no
     * right choice.
     */
    @Expose
    @SerializedName("answer")
    private String answer;

    @Expose
    @SerializedName("difficulty")
    private int difficulty;

    /**
     * May be null or empty. For the local banks, an empty or null stem image is accepted only when
     * the question text is set. Otherwise, question n must name an image ending in qn.png.
     */
    @Expose
    @SerializedName("image_question")
    private String imageQuestion;

    @Expose
    @SerializedName("question")
    private String question;

    /**
     * Order is the order the choices arrive in. QuestionBanksTest walks this list for every local
     * question, so those banks must never leave it null.
     */
    @Expose
    @SerializedName("choices")
    private List<QuestionChoice> choices;

    @Expose
    @SerializedName("question_code")
    private String questionCode;

    /**
     * Stays null unless the JSON carries a pivot object; callers must check before reading the
     * template id.
     */
    @Expose
    @SerializedName("pivot")
    private Pivot pivot;

    @Expose
    @SerializedName("explanation")
    private String explanation;

    /**
     * The image form of the explanation; either this or explanation may be absent in a given
     * reply.
     */
    @Expose
    @SerializedName("img_explanation")
    private String imgExplanation;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setSubTopicName(String subTopicName) {
        this.subTopicName = subTopicName;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public String getImageQuestion() {
        return imageQuestion;
    }

    public void setImageQuestion(String imageQuestion) {
        this.imageQuestion = imageQuestion;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<QuestionChoice> getChoices() {
        return choices;
    }

    public void setChoices(List<QuestionChoice> choices) {
        this.choices = choices;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }

    public Pivot getPivot() {
        return pivot;
    }

    public void setPivot(Pivot pivot) {
        this.pivot = pivot;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getImgExplanation() {
        return imgExplanation;
    }

    /**
     * Links the question to the test template it is served in.
     */
    public static class Pivot {

        @Expose
        @SerializedName("template_id")
        private int templateId;

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }
    }
}
