/*
 * Builds, in code, a fixed set of ten multiple-choice questions whose stems and choices are all
 * images bundled in the app's assets under partFour. The single static method creates each
 * Question with a topic, a correct-answer letter and a stem image, then attaches four
 * QuestionChoice objects coded A to D, each with its own image and a freshly generated random
 * UUID. The questions go into a new list in order q1 to q10, and every call builds new objects, so
 * what one caller changes does not show up in a later call's result.
 */
package net.zalrorex.isko.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.zalrorex.isko.api.models.Question;
import net.zalrorex.isko.api.models.QuestionChoice;

public class DiagnosticDataFour {
    /**
     * Takes no input and keeps no state; topics run Trigonometry (q1, q8, q9, q10), Number Theory
     * (q2, q3), Statistics (q4, q5) and Probability (q6, q7), so questions of one topic are not
     * always next to each other in the returned list.
     */
    public static List<Question> partFour() {
        // Filled in asset order, so list index i holds the question whose images start with
        // q(i+1); for example index 0 uses q1.png and q1_a.png.
        List<Question> questions = new ArrayList<>();

        Question question = new Question();
        question.setTopicName("Trigonometry");
        // The answer is stored as a letter matching one choice's code (here B, the second choice
        // built below) rather than as that choice's UUID or list index.
        question.setAnswer("B");
        // Each question shows its stem as an image named after its number, like its choices.
        question.setImageQuestion("file:///android_asset/partFour/q1.png");

        // A new list for each question, filled with all four choices before setChoices is called.
        List<QuestionChoice> questionChoices = new ArrayList<>();
        QuestionChoice qChoice = new QuestionChoice();
        qChoice.setQCode("A");
        qChoice.setQImage("file:///android_asset/partFour/q1_a.png");
        // A new random UUID for each choice on every call, so the same choice gets a different id
        // each time partFour runs; ids cannot be compared across calls.
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        // A new object, not a reset of the previous one: choice A is already held by the list, so
        // changing it in place would overwrite A.
        qChoice = new QuestionChoice();
        qChoice.setQCode("B");
        qChoice.setQImage("file:///android_asset/partFour/q1_b.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("C");
        qChoice.setQImage("file:///android_asset/partFour/q1_c.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        // D closes the set; the list keeps the add order A, B, C, D, and every question here has
        // exactly these four codes.
        qChoice = new QuestionChoice();
        qChoice.setQCode("D");
        qChoice.setQImage("file:///android_asset/partFour/q1_d.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        // The same fill-then-attach pattern repeats unchanged for each later question.
        question.setChoices(questionChoices);

        // Appended only after its choices are set, so each entry added to the list is already
        // complete.
        questions.add(question);

        // Reassigning to a new Question keeps q1 intact, since the list holds the earlier object
        // and filling it again would replace q1's fields.
        question = new Question();
        question.setTopicName("Number Theory");
        question.setAnswer("B");
        question.setImageQuestion("file:///android_asset/partFour/q2.png");

        questionChoices = new ArrayList<>();
        qChoice = new QuestionChoice();
        qChoice.setQCode("A");
        qChoice.setQImage("file:///android_asset/partFour/q2_a.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("B");
        qChoice.setQImage("file:///android_asset/partFour/q2_b.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("C");
        qChoice.setQImage("file:///android_asset/partFour/q2_c.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("D");
        qChoice.setQImage("file:///android_asset/partFour/q2_d.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        question.setChoices(questionChoices);

        questions.add(question);

        // Index 2; renaming its assets means editing five paths here, the q3 stem and its four
        // choice images.
        question = new Question();
        question.setTopicName("Number Theory");
        question.setAnswer("A");
        question.setImageQuestion("file:///android_asset/partFour/q3.png");

        questionChoices = new ArrayList<>();
        qChoice = new QuestionChoice();
        qChoice.setQCode("A");
        qChoice.setQImage("file:///android_asset/partFour/q3_a.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("B");
        qChoice.setQImage("file:///android_asset/partFour/q3_b.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("C");
        qChoice.setQImage("file:///android_asset/partFour/q3_c.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("D");
        qChoice.setQImage("file:///android_asset/partFour/q3_d.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        question.setChoices(questionChoices);

        questions.add(question);

        // Index 3, the first of the two Statistics questions (q4, q5).
        question = new Question();
        question.setTopicName("Statistics");
        question.setAnswer("A");
        question.setImageQuestion("file:///android_asset/partFour/q4.png");

        questionChoices = new ArrayList<>();
        qChoice = new QuestionChoice();
        qChoice.setQCode("A");
        qChoice.setQImage("file:///android_asset/partFour/q4_a.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("B");
        qChoice.setQImage("file:///android_asset/partFour/q4_b.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("C");
        qChoice.setQImage("file:///android_asset/partFour/q4_c.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("D");
        qChoice.setQImage("file:///android_asset/partFour/q4_d.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        question.setChoices(questionChoices);

        questions.add(question);

        // Index 4, the only question in this set whose answer is the last choice, D.
        question = new Question();
        question.setTopicName("Statistics");
        question.setAnswer("D");
        question.setImageQuestion("file:///android_asset/partFour/q5.png");

        questionChoices = new ArrayList<>();
        qChoice = new QuestionChoice();
        qChoice.setQCode("A");
        qChoice.setQImage("file:///android_asset/partFour/q5_a.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("B");
        qChoice.setQImage("file:///android_asset/partFour/q5_b.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("C");
        qChoice.setQImage("file:///android_asset/partFour/q5_c.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("D");
        qChoice.setQImage("file:///android_asset/partFour/q5_d.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        question.setChoices(questionChoices);

        questions.add(question);

        // Index 5, the first Probability question; like q3 and q4 its answer is the first choice,
        // A.
        question = new Question();
        question.setTopicName("Probability");
        question.setAnswer("A");
        question.setImageQuestion("file:///android_asset/partFour/q6.png");

        questionChoices = new ArrayList<>();
        qChoice = new QuestionChoice();
        qChoice.setQCode("A");
        qChoice.setQImage("file:///android_asset/partFour/q6_a.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("B");
        qChoice.setQImage("file:///android_asset/partFour/q6_b.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("C");
        qChoice.setQImage("file:///android_asset/partFour/q6_c.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("D");
        qChoice.setQImage("file:///android_asset/partFour/q6_d.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        question.setChoices(questionChoices);

        questions.add(question);

        // Index 6; answer C is the third of the choices built below.
        question = new Question();
        question.setTopicName("Probability");
        question.setAnswer("C");
        question.setImageQuestion("file:///android_asset/partFour/q7.png");

        questionChoices = new ArrayList<>();
        qChoice = new QuestionChoice();
        qChoice.setQCode("A");
        qChoice.setQImage("file:///android_asset/partFour/q7_a.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("B");
        qChoice.setQImage("file:///android_asset/partFour/q7_b.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("C");
        qChoice.setQImage("file:///android_asset/partFour/q7_c.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("D");
        qChoice.setQImage("file:///android_asset/partFour/q7_d.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        question.setChoices(questionChoices);

        questions.add(question);

        // Index 7; Trigonometry returns here after the other topics, so grouping by topic needs
        // more than reading runs of the list.
        question = new Question();
        question.setTopicName("Trigonometry");
        question.setAnswer("C");
        question.setImageQuestion("file:///android_asset/partFour/q8.png");

        questionChoices = new ArrayList<>();
        qChoice = new QuestionChoice();
        qChoice.setQCode("A");
        qChoice.setQImage("file:///android_asset/partFour/q8_a.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("B");
        qChoice.setQImage("file:///android_asset/partFour/q8_b.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("C");
        qChoice.setQImage("file:///android_asset/partFour/q8_c.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("D");
        qChoice.setQImage("file:///android_asset/partFour/q8_d.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        question.setChoices(questionChoices);

        questions.add(question);

        // Index 8; same topic and answer as q8, but with its own images and new UUIDs.
        question = new Question();
        question.setTopicName("Trigonometry");
        question.setAnswer("C");
        question.setImageQuestion("file:///android_asset/partFour/q9.png");

        questionChoices = new ArrayList<>();
        qChoice = new QuestionChoice();
        qChoice.setQCode("A");
        qChoice.setQImage("file:///android_asset/partFour/q9_a.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("B");
        qChoice.setQImage("file:///android_asset/partFour/q9_b.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("C");
        qChoice.setQImage("file:///android_asset/partFour/q9_c.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("D");
        qChoice.setQImage("file:///android_asset/partFour/q9_d.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        question.setChoices(questionChoices);

        questions.add(question);

        // Index 9, the last question; its two-digit number gives the assets q10.png and q10_a.png
        // to q10_d.png.
        question = new Question();
        question.setTopicName("Trigonometry");
        question.setAnswer("B");
        question.setImageQuestion("file:///android_asset/partFour/q10.png");

        questionChoices = new ArrayList<>();
        qChoice = new QuestionChoice();
        qChoice.setQCode("A");
        qChoice.setQImage("file:///android_asset/partFour/q10_a.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("B");
        qChoice.setQImage("file:///android_asset/partFour/q10_b.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("C");
        qChoice.setQImage("file:///android_asset/partFour/q10_c.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        qChoice = new QuestionChoice();
        qChoice.setQCode("D");
        qChoice.setQImage("file:///android_asset/partFour/q10_d.png");
        qChoice.setQUuid(UUID.randomUUID().toString());
        questionChoices.add(qChoice);

        // Attached before the add below, as in every earlier block, so the final entry is complete
        // too.
        question.setChoices(questionChoices);

        questions.add(question);
        // Returns exactly ten questions with four choices each, so forty choice UUIDs are
        // generated on every call.
        return questions;
    }
}
