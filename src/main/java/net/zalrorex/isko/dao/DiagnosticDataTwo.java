/*
 * Builds, on every call, a fresh list of ten multiple-choice questions held entirely in code, with
 * no file or database read. Each question gets a topic label, the letter of its correct choice, a
 * question image under the partTwo folder of the Android asset tree, and four choices coded A to
 * D. Each choice has its own image and a newly generated random UUID. The blocks are independent
 * copies of one pattern, so adding a question means repeating the whole block and appending it
 * before the return.
 */
package net.zalrorex.isko.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.zalrorex.isko.api.models.Question;
import net.zalrorex.isko.api.models.QuestionChoice;

/**
 * Holds no state: the only member is a static factory method, so nothing is shared between calls.
 */
public class DiagnosticDataTwo {
    /**
     * Returns a new mutable ArrayList built from scratch, so a caller may reorder or trim it
     * without affecting later calls. Because every choice UUID is regenerated here, two calls
     * yield lists whose choice ids differ even though topics, answers and images match.
     */
    public static List<Question> partTwo(){
        List<Question> questionList = new ArrayList<>();

        //0
        Question anotherQuestion0 = new Question();
        // Only two topic labels occur in this method, "Advanced Algebra" and "Basic Algebra".
        // Seven of the ten questions use the first label and three use the second.
        anotherQuestion0.setTopicName("Advanced Algebra");
        // The answer is a bare letter, not a UUID or an index. It corresponds to the choice whose
        // QCode is the same letter, here the third choice added below.
        anotherQuestion0.setAnswer("C");
        // Image paths follow a one-based naming scheme while list positions are zero-based. The
        // question at list index 0 uses q1.png, and its choices use q1_a.png through q1_d.png.
        anotherQuestion0.setImageQuestion("file:///android_asset/partTwo/q1.png");
        List<QuestionChoice> anotherQuestionChoices0 = new ArrayList<>();
        QuestionChoice q0_1 = new QuestionChoice();
        q0_1.setQCode("A");
        q0_1.setQImage("file:///android_asset/partTwo/q1_a.png");
        // UUID.randomUUID draws a random version 4 id, so the four choices, and choices across
        // questions, are practically certain to get distinct ids. No id here is stable across
        // runs.
        q0_1.setQUuid(UUID.randomUUID().toString());
        // The choices list keeps insertion order, which runs A, B, C, D in every block of this
        // method.
        anotherQuestionChoices0.add(q0_1);
        QuestionChoice q0_2 = new QuestionChoice();
        q0_2.setQCode("B");
        q0_2.setQImage("file:///android_asset/partTwo/q1_b.png");
        q0_2.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices0.add(q0_2);
        QuestionChoice q0_3 = new QuestionChoice();
        q0_3.setQCode("C");
        q0_3.setQImage("file:///android_asset/partTwo/q1_c.png");
        q0_3.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices0.add(q0_3);
        QuestionChoice q0_4 = new QuestionChoice();
        q0_4.setQCode("D");
        // Choice images are set independently of the question image and of the other choices.
        q0_4.setQImage("file:///android_asset/partTwo/q1_d.png");
        q0_4.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices0.add(q0_4);
        // The question receives its choices only after all four have been added to the list.
        anotherQuestion0.setChoices(anotherQuestionChoices0);
        // Appending in block order keeps list index n paired with image q(n+1).
        questionList.add(anotherQuestion0);

        //1
        Question anotherQuestion1 = new Question();
        anotherQuestion1.setTopicName("Basic Algebra");
        // The correct choice here is the fourth one, coded "D".
        anotherQuestion1.setAnswer("D");
        anotherQuestion1.setImageQuestion("file:///android_asset/partTwo/q2.png");
        List<QuestionChoice> anotherQuestionChoices1 = new ArrayList<>();
        QuestionChoice q1_1 = new QuestionChoice();
        q1_1.setQCode("A");
        q1_1.setQImage("file:///android_asset/partTwo/q2_a.png");
        q1_1.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices1.add(q1_1);
        QuestionChoice q1_2 = new QuestionChoice();
        q1_2.setQCode("B");
        q1_2.setQImage("file:///android_asset/partTwo/q2_b.png");
        q1_2.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices1.add(q1_2);
        QuestionChoice q1_3 = new QuestionChoice();
        q1_3.setQCode("C");
        q1_3.setQImage("file:///android_asset/partTwo/q2_c.png");
        q1_3.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices1.add(q1_3);
        QuestionChoice q1_4 = new QuestionChoice();
        q1_4.setQCode("D");
        q1_4.setQImage("file:///android_asset/partTwo/q2_d.png");
        q1_4.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices1.add(q1_4);
        anotherQuestion1.setChoices(anotherQuestionChoices1);
        questionList.add(anotherQuestion1);

        //2
        Question anotherQuestion2 = new Question();
        anotherQuestion2.setTopicName("Basic Algebra");
        // The answer "A" is the first choice added, at position 0 of this question's choices list.
        anotherQuestion2.setAnswer("A");
        anotherQuestion2.setImageQuestion("file:///android_asset/partTwo/q3.png");
        List<QuestionChoice> anotherQuestionChoices2 = new ArrayList<>();
        QuestionChoice q2_1 = new QuestionChoice();
        q2_1.setQCode("A");
        q2_1.setQImage("file:///android_asset/partTwo/q3_a.png");
        q2_1.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices2.add(q2_1);
        QuestionChoice q2_2 = new QuestionChoice();
        q2_2.setQCode("B");
        q2_2.setQImage("file:///android_asset/partTwo/q3_b.png");
        q2_2.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices2.add(q2_2);
        QuestionChoice q2_3 = new QuestionChoice();
        q2_3.setQCode("C");
        q2_3.setQImage("file:///android_asset/partTwo/q3_c.png");
        q2_3.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices2.add(q2_3);
        QuestionChoice q2_4 = new QuestionChoice();
        q2_4.setQCode("D");
        q2_4.setQImage("file:///android_asset/partTwo/q3_d.png");
        q2_4.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices2.add(q2_4);
        anotherQuestion2.setChoices(anotherQuestionChoices2);
        questionList.add(anotherQuestion2);

        //3
        Question anotherQuestion3 = new Question();
        anotherQuestion3.setTopicName("Advanced Algebra");
        // Index 3 pairs "Advanced Algebra" with the answer "A" and uses the q4 images.
        anotherQuestion3.setAnswer("A");
        anotherQuestion3.setImageQuestion("file:///android_asset/partTwo/q4.png");
        List<QuestionChoice> anotherQuestionChoices3 = new ArrayList<>();

        // The blank line above does not change the block: it builds the same four choices as the
        // others.
        QuestionChoice q3_1 = new QuestionChoice();
        q3_1.setQCode("A");
        q3_1.setQImage("file:///android_asset/partTwo/q4_a.png");
        q3_1.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices3.add(q3_1);
        QuestionChoice q3_2 = new QuestionChoice();
        q3_2.setQCode("B");
        q3_2.setQImage("file:///android_asset/partTwo/q4_b.png");
        q3_2.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices3.add(q3_2);
        QuestionChoice q3_3 = new QuestionChoice();
        q3_3.setQCode("C");
        q3_3.setQImage("file:///android_asset/partTwo/q4_c.png");
        q3_3.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices3.add(q3_3);
        QuestionChoice q3_4 = new QuestionChoice();
        q3_4.setQCode("D");
        q3_4.setQImage("file:///android_asset/partTwo/q4_d.png");
        q3_4.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices3.add(q3_4);
        anotherQuestion3.setChoices(anotherQuestionChoices3);
        questionList.add(anotherQuestion3);

        //4
        Question anotherQuestion4 = new Question();
        anotherQuestion4.setTopicName("Advanced Algebra");
        // Questions at indices 2, 3, 4 and 8 all have "A" as their answer. The answer letters are
        // not spread evenly across the ten questions.
        anotherQuestion4.setAnswer("A");
        anotherQuestion4.setImageQuestion("file:///android_asset/partTwo/q5.png");
        List<QuestionChoice> anotherQuestionChoices4 = new ArrayList<>();
        QuestionChoice q4_1 = new QuestionChoice();
        q4_1.setQCode("A");
        q4_1.setQImage("file:///android_asset/partTwo/q5_a.png");
        q4_1.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices4.add(q4_1);
        QuestionChoice q4_2 = new QuestionChoice();
        q4_2.setQCode("B");
        q4_2.setQImage("file:///android_asset/partTwo/q5_b.png");
        q4_2.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices4.add(q4_2);
        QuestionChoice q4_3 = new QuestionChoice();
        q4_3.setQCode("C");
        q4_3.setQImage("file:///android_asset/partTwo/q5_c.png");
        q4_3.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices4.add(q4_3);
        QuestionChoice q4_4 = new QuestionChoice();
        q4_4.setQCode("D");
        q4_4.setQImage("file:///android_asset/partTwo/q5_d.png");
        q4_4.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices4.add(q4_4);
        anotherQuestion4.setChoices(anotherQuestionChoices4);
        questionList.add(anotherQuestion4);

        //5
        Question anotherQuestion5 = new Question();
        anotherQuestion5.setTopicName("Advanced Algebra");
        // Across the ten questions the answer letters are C, D, A, A, A, C, C, B, A, C. Each
        // letter is one of the four codes built in every block, so each question has exactly one
        // matching choice.
        anotherQuestion5.setAnswer("C");
        anotherQuestion5.setImageQuestion("file:///android_asset/partTwo/q6.png");
        List<QuestionChoice> anotherQuestionChoices5 = new ArrayList<>();
        QuestionChoice q5_1 = new QuestionChoice();
        q5_1.setQCode("A");
        q5_1.setQImage("file:///android_asset/partTwo/q6_a.png");
        q5_1.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices5.add(q5_1);
        QuestionChoice q5_2 = new QuestionChoice();
        q5_2.setQCode("B");
        q5_2.setQImage("file:///android_asset/partTwo/q6_b.png");
        q5_2.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices5.add(q5_2);
        QuestionChoice q5_3 = new QuestionChoice();
        q5_3.setQCode("C");
        q5_3.setQImage("file:///android_asset/partTwo/q6_c.png");
        q5_3.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices5.add(q5_3);
        QuestionChoice q5_4 = new QuestionChoice();
        q5_4.setQCode("D");
        q5_4.setQImage("file:///android_asset/partTwo/q6_d.png");
        q5_4.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices5.add(q5_4);
        anotherQuestion5.setChoices(anotherQuestionChoices5);
        questionList.add(anotherQuestion5);

        //6
        Question anotherQuestion6 = new Question();
        anotherQuestion6.setTopicName("Advanced Algebra");
        // Index 6 repeats the topic and answer of index 5 ("Advanced Algebra", "C") but points at
        // the q7 images.
        anotherQuestion6.setAnswer("C");
        anotherQuestion6.setImageQuestion("file:///android_asset/partTwo/q7.png");
        List<QuestionChoice> anotherQuestionChoices6 = new ArrayList<>();
        QuestionChoice q6_1 = new QuestionChoice();
        q6_1.setQCode("A");
        q6_1.setQImage("file:///android_asset/partTwo/q7_a.png");
        q6_1.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices6.add(q6_1);
        QuestionChoice q6_2 = new QuestionChoice();
        q6_2.setQCode("B");
        q6_2.setQImage("file:///android_asset/partTwo/q7_b.png");
        q6_2.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices6.add(q6_2);
        QuestionChoice q6_3 = new QuestionChoice();
        q6_3.setQCode("C");
        q6_3.setQImage("file:///android_asset/partTwo/q7_c.png");
        q6_3.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices6.add(q6_3);
        QuestionChoice q6_4 = new QuestionChoice();
        q6_4.setQCode("D");
        q6_4.setQImage("file:///android_asset/partTwo/q7_d.png");
        q6_4.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices6.add(q6_4);
        anotherQuestion6.setChoices(anotherQuestionChoices6);
        questionList.add(anotherQuestion6);

        //7
        Question anotherQuestion7 = new Question();
        anotherQuestion7.setTopicName("Basic Algebra");
        // Index 7 is the third and last "Basic Algebra" question; the other two are at indices 1
        // and 2.
        anotherQuestion7.setAnswer("B");
        anotherQuestion7.setImageQuestion("file:///android_asset/partTwo/q8.png");
        List<QuestionChoice> anotherQuestionChoices7 = new ArrayList<>();
        QuestionChoice q7_1 = new QuestionChoice();
        q7_1.setQCode("A");
        q7_1.setQImage("file:///android_asset/partTwo/q8_a.png");
        q7_1.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices7.add(q7_1);
        QuestionChoice q7_2 = new QuestionChoice();
        q7_2.setQCode("B");
        q7_2.setQImage("file:///android_asset/partTwo/q8_b.png");
        q7_2.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices7.add(q7_2);
        QuestionChoice q7_3 = new QuestionChoice();
        q7_3.setQCode("C");
        q7_3.setQImage("file:///android_asset/partTwo/q8_c.png");
        q7_3.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices7.add(q7_3);
        QuestionChoice q7_4 = new QuestionChoice();
        q7_4.setQCode("D");
        q7_4.setQImage("file:///android_asset/partTwo/q8_d.png");
        q7_4.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices7.add(q7_4);
        anotherQuestion7.setChoices(anotherQuestionChoices7);
        questionList.add(anotherQuestion7);


        //8
        Question anotherQuestion8 = new Question();
        anotherQuestion8.setTopicName("Advanced Algebra");
        // Index 8 is built from the q9 asset names. The one-based numbering still holds: list
        // index plus one.
        anotherQuestion8.setAnswer("A");
        anotherQuestion8.setImageQuestion("file:///android_asset/partTwo/q9.png");
        List<QuestionChoice> anotherQuestionChoices8 = new ArrayList<>();
        QuestionChoice q8_1 = new QuestionChoice();
        q8_1.setQCode("A");
        q8_1.setQImage("file:///android_asset/partTwo/q9_a.png");
        q8_1.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices8.add(q8_1);
        QuestionChoice q8_2 = new QuestionChoice();
        q8_2.setQCode("B");
        q8_2.setQImage("file:///android_asset/partTwo/q9_b.png");
        q8_2.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices8.add(q8_2);
        QuestionChoice q8_3 = new QuestionChoice();
        q8_3.setQCode("C");
        q8_3.setQImage("file:///android_asset/partTwo/q9_c.png");
        q8_3.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices8.add(q8_3);
        QuestionChoice q8_4 = new QuestionChoice();
        q8_4.setQCode("D");
        q8_4.setQImage("file:///android_asset/partTwo/q9_d.png");
        q8_4.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices8.add(q8_4);
        anotherQuestion8.setChoices(anotherQuestionChoices8);
        questionList.add(anotherQuestion8);

        //9
        Question anotherQuestion9 = new Question();
        anotherQuestion9.setTopicName("Advanced Algebra");
        anotherQuestion9.setAnswer("C");
        // The last question reaches two-digit file names (q10.png, q10_a.png and so on). Any code
        // that derives file names from these paths must not assume a single digit.
        anotherQuestion9.setImageQuestion("file:///android_asset/partTwo/q10.png");
        List<QuestionChoice> anotherQuestionChoices9 = new ArrayList<>();
        QuestionChoice q9_1 = new QuestionChoice();
        q9_1.setQCode("A");
        q9_1.setQImage("file:///android_asset/partTwo/q10_a.png");
        q9_1.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices9.add(q9_1);
        QuestionChoice q9_2 = new QuestionChoice();
        q9_2.setQCode("B");
        q9_2.setQImage("file:///android_asset/partTwo/q10_b.png");
        q9_2.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices9.add(q9_2);
        QuestionChoice q9_3 = new QuestionChoice();
        q9_3.setQCode("C");
        q9_3.setQImage("file:///android_asset/partTwo/q10_c.png");
        q9_3.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices9.add(q9_3);
        QuestionChoice q9_4 = new QuestionChoice();
        q9_4.setQCode("D");
        q9_4.setQImage("file:///android_asset/partTwo/q10_d.png");
        q9_4.setQUuid(UUID.randomUUID().toString());
        anotherQuestionChoices9.add(q9_4);
        anotherQuestion9.setChoices(anotherQuestionChoices9);
        questionList.add(anotherQuestion9);

        // The list always holds exactly ten questions, at indices 0 to 9, each with four choices,
        // for forty choices in all.
        return questionList;
    }
}
