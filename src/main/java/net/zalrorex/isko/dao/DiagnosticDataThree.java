/*
 * Builds a fixed set of ten multiple-choice questions, each shown through image files that sit in
 * the Android app's bundled assets under the partThree folder. The single static method creates
 * each Question, gives it a topic, an answer letter and a question image, attaches four
 * QuestionChoice objects coded A to D, and appends it to a list returned in order q1 to q10. No
 * state is kept between calls: each call allocates new objects and draws new random UUIDs for
 * every choice. Two calls therefore give equal text and paths but different choice identifiers.
 */
package net.zalrorex.isko.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.zalrorex.isko.api.models.Question;
import net.zalrorex.isko.api.models.QuestionChoice;

/**
 * Holds no fields and is used only through its static method, so creating an instance adds
 * nothing.
 */
public class DiagnosticDataThree {

    /**
     * Returns ten questions whose answers, in list order, are C, C, B, B, B, B, A, D, A, A. The
     * first seven carry the topic Geometry and the last three Trigonometry. Every question has
     * exactly four choices with codes A, B, C and D, so each answer letter names one of its own
     * choices. The result comes from straight-line construction with no loops or branches, so
     * adding a question means copying a whole block and appending it before the return.
     */
    public static List<Question> partThree(){

        // Position in this list follows insertion order, so index 0 is question 1 and index 9 is
        // question 10. Code that reads a question by position depends on the blocks below keeping
        // their order.
        List<Question> list_data= new ArrayList<>();

        // Each question block repeats the same steps: create the Question, set topic, answer and
        // image, fill a fresh choice list, attach it, then append the question. A block that skips
        // the append leaves its question out of the result even though it was fully built.
        Question data= new Question();
        data.setTopicName("Geometry");
        // The answer is stored as a bare letter, not as a choice object or UUID. Here C matches
        // the third choice built below; a letter that no choice carries would match none of them.
        data.setAnswer("C");
        data.setImageQuestion("file:///android_asset/partThree/q1.png");
        // A new list per question keeps choices from being shared between questions, so changing
        // one question's choices leaves the others untouched.
        List<QuestionChoice> choices= new ArrayList<>();

        // Each choice carries three values: its code letter, the image showing its content, and a
        // random identifier.
        QuestionChoice questionChoice=new QuestionChoice();
        questionChoice.setQCode("A");
        // Choice image names take the question image name, an underscore and the lower-case code
        // letter; for question 1, code A gives partThree/q1_a.png.
        questionChoice.setQImage("file:///android_asset/partThree/q1_a.png");
        // UUID.randomUUID yields a fresh random identifier on every call, so a UUID saved from one
        // call of this method will not match any choice built by a later call. The code letter is
        // the only value that stays the same across calls.
        questionChoice.setQUuid(UUID.randomUUID().toString());
        choices.add(questionChoice);

        QuestionChoice questionChoice2=new QuestionChoice();
        questionChoice2.setQCode("B");
        questionChoice2.setQImage("file:///android_asset/partThree/q1_b.png");
        questionChoice2.setQUuid(UUID.randomUUID().toString());
        choices.add(questionChoice2);

        QuestionChoice questionChoice3=new QuestionChoice();
        questionChoice3.setQCode("C");
        questionChoice3.setQImage("file:///android_asset/partThree/q1_c.png");
        questionChoice3.setQUuid(UUID.randomUUID().toString());
        choices.add(questionChoice3);

        QuestionChoice questionChoice4=new QuestionChoice();
        questionChoice4.setQCode("D");
        questionChoice4.setQImage("file:///android_asset/partThree/q1_d.png");
        questionChoice4.setQUuid(UUID.randomUUID().toString());
        choices.add(questionChoice4);
        // The list is attached only after all four choices are added, so it holds them in order A,
        // B, C, D with code A at index 0.
        data.setChoices(choices);
        // Appended first, question 1 lands at index 0 of the returned list.
        list_data.add(data);

        // Question 2 repeats the first block's pattern and also has C as its answer; it lands at
        // index 1.
        Question q2= new Question();
        q2.setTopicName("Geometry");
        q2.setAnswer("C");
        q2.setImageQuestion("file:///android_asset/partThree/q2.png");
        // Every local in this block carries the _q2 suffix, so no variable from question 1 is
        // reused and each block can be edited or moved on its own.
        List<QuestionChoice> choices_q2= new ArrayList<>();

        QuestionChoice questionChoice_q2=new QuestionChoice();
        questionChoice_q2.setQCode("A");
        questionChoice_q2.setQImage("file:///android_asset/partThree/q2_a.png");
        questionChoice_q2.setQUuid(UUID.randomUUID().toString());
        choices_q2.add(questionChoice_q2);

        QuestionChoice questionChoice2_q2=new QuestionChoice();
        questionChoice2_q2.setQCode("B");
        questionChoice2_q2.setQImage("file:///android_asset/partThree/q2_b.png");
        questionChoice2_q2.setQUuid(UUID.randomUUID().toString());
        choices_q2.add(questionChoice2_q2);

        QuestionChoice questionChoice3_q2=new QuestionChoice();
        questionChoice3_q2.setQCode("C");
        questionChoice3_q2.setQImage("file:///android_asset/partThree/q2_c.png");
        questionChoice3_q2.setQUuid(UUID.randomUUID().toString());
        choices_q2.add(questionChoice3_q2);

        QuestionChoice questionChoice4_q2=new QuestionChoice();
        questionChoice4_q2.setQCode("D");
        questionChoice4_q2.setQImage("file:///android_asset/partThree/q2_d.png");
        questionChoice4_q2.setQUuid(UUID.randomUUID().toString());
        choices_q2.add(questionChoice4_q2);
        q2.setChoices(choices_q2);
        list_data.add(q2);



        // Question 3 is the first with answer B, the second choice; it lands at index 2.
        Question q3= new Question();
        q3.setTopicName("Geometry");
        q3.setAnswer("B");
        q3.setImageQuestion("file:///android_asset/partThree/q3.png");
        List<QuestionChoice> choices_q3= new ArrayList<>();

        QuestionChoice questionChoice_q3=new QuestionChoice();
        questionChoice_q3.setQCode("A");
        questionChoice_q3.setQImage("file:///android_asset/partThree/q3_a.png");
        questionChoice_q3.setQUuid(UUID.randomUUID().toString());
        choices_q3.add(questionChoice_q3);

        QuestionChoice questionChoice2_q3=new QuestionChoice();
        questionChoice2_q3.setQCode("B");
        questionChoice2_q3.setQImage("file:///android_asset/partThree/q3_b.png");
        questionChoice2_q3.setQUuid(UUID.randomUUID().toString());
        choices_q3.add(questionChoice2_q3);

        QuestionChoice questionChoice3_q3=new QuestionChoice();
        questionChoice3_q3.setQCode("C");
        questionChoice3_q3.setQImage("file:///android_asset/partThree/q3_c.png");
        questionChoice3_q3.setQUuid(UUID.randomUUID().toString());
        choices_q3.add(questionChoice3_q3);

        QuestionChoice questionChoice4_q3=new QuestionChoice();
        questionChoice4_q3.setQCode("D");
        questionChoice4_q3.setQImage("file:///android_asset/partThree/q3_d.png");
        questionChoice4_q3.setQUuid(UUID.randomUUID().toString());
        choices_q3.add(questionChoice4_q3);
        q3.setChoices(choices_q3);
        list_data.add(q3);



        // Question 4, still Geometry, also has answer B and lands at index 3.
        Question q4= new Question();
        q4.setTopicName("Geometry");
        q4.setAnswer("B");
        q4.setImageQuestion("file:///android_asset/partThree/q4.png");
        List<QuestionChoice> choices_q4= new ArrayList<>();

        QuestionChoice questionChoice_q4=new QuestionChoice();
        questionChoice_q4.setQCode("A");
        questionChoice_q4.setQImage("file:///android_asset/partThree/q4_a.png");
        questionChoice_q4.setQUuid(UUID.randomUUID().toString());
        choices_q4.add(questionChoice_q4);

        QuestionChoice questionChoice2_q4=new QuestionChoice();
        questionChoice2_q4.setQCode("B");
        questionChoice2_q4.setQImage("file:///android_asset/partThree/q4_b.png");
        questionChoice2_q4.setQUuid(UUID.randomUUID().toString());
        choices_q4.add(questionChoice2_q4);

        QuestionChoice questionChoice3_q4=new QuestionChoice();
        questionChoice3_q4.setQCode("C");
        questionChoice3_q4.setQImage("file:///android_asset/partThree/q4_c.png");
        questionChoice3_q4.setQUuid(UUID.randomUUID().toString());
        choices_q4.add(questionChoice3_q4);

        QuestionChoice questionChoice4_q4=new QuestionChoice();
        questionChoice4_q4.setQCode("D");
        questionChoice4_q4.setQImage("file:///android_asset/partThree/q4_d.png");
        questionChoice4_q4.setQUuid(UUID.randomUUID().toString());
        choices_q4.add(questionChoice4_q4);
        q4.setChoices(choices_q4);
        list_data.add(q4);


        // Question 5 keeps answer B as well; it lands at index 4.
        Question q5= new Question();
        q5.setTopicName("Geometry");
        q5.setAnswer("B");
        q5.setImageQuestion("file:///android_asset/partThree/q5.png");
        List<QuestionChoice> choices_q5= new ArrayList<>();

        QuestionChoice questionChoice_q5=new QuestionChoice();
        questionChoice_q5.setQCode("A");
        questionChoice_q5.setQImage("file:///android_asset/partThree/q5_a.png");
        questionChoice_q5.setQUuid(UUID.randomUUID().toString());
        choices_q5.add(questionChoice_q5);

        QuestionChoice questionChoice2_q5=new QuestionChoice();
        questionChoice2_q5.setQCode("B");
        questionChoice2_q5.setQImage("file:///android_asset/partThree/q5_b.png");
        questionChoice2_q5.setQUuid(UUID.randomUUID().toString());
        choices_q5.add(questionChoice2_q5);

        QuestionChoice questionChoice3_q5=new QuestionChoice();
        questionChoice3_q5.setQCode("C");
        questionChoice3_q5.setQImage("file:///android_asset/partThree/q5_c.png");
        questionChoice3_q5.setQUuid(UUID.randomUUID().toString());
        choices_q5.add(questionChoice3_q5);

        QuestionChoice questionChoice4_q5=new QuestionChoice();
        questionChoice4_q5.setQCode("D");
        questionChoice4_q5.setQImage("file:///android_asset/partThree/q5_d.png");
        questionChoice4_q5.setQUuid(UUID.randomUUID().toString());
        choices_q5.add(questionChoice4_q5);
        q5.setChoices(choices_q5);
        list_data.add(q5);




        // Question 6 is the last of four questions in a row with answer B; it lands at index 5.
        Question q6= new Question();
        q6.setTopicName("Geometry");
        q6.setAnswer("B");
        q6.setImageQuestion("file:///android_asset/partThree/q6.png");
        List<QuestionChoice> choices_q6= new ArrayList<>();

        QuestionChoice questionChoice_q6=new QuestionChoice();
        questionChoice_q6.setQCode("A");
        questionChoice_q6.setQImage("file:///android_asset/partThree/q6_a.png");
        questionChoice_q6.setQUuid(UUID.randomUUID().toString());
        choices_q6.add(questionChoice_q6);

        QuestionChoice questionChoice2_q6=new QuestionChoice();
        questionChoice2_q6.setQCode("B");
        questionChoice2_q6.setQImage("file:///android_asset/partThree/q6_b.png");
        questionChoice2_q6.setQUuid(UUID.randomUUID().toString());
        choices_q6.add(questionChoice2_q6);

        QuestionChoice questionChoice3_q6=new QuestionChoice();
        questionChoice3_q6.setQCode("C");
        questionChoice3_q6.setQImage("file:///android_asset/partThree/q6_c.png");
        questionChoice3_q6.setQUuid(UUID.randomUUID().toString());
        choices_q6.add(questionChoice3_q6);

        QuestionChoice questionChoice4_q6=new QuestionChoice();
        questionChoice4_q6.setQCode("D");
        questionChoice4_q6.setQImage("file:///android_asset/partThree/q6_d.png");
        questionChoice4_q6.setQUuid(UUID.randomUUID().toString());
        choices_q6.add(questionChoice4_q6);
        q6.setChoices(choices_q6);
        list_data.add(q6);



        // Question 7 is the last Geometry question and the first with answer A, the first choice;
        // it lands at index 6.
        Question q7= new Question();
        q7.setTopicName("Geometry");
        q7.setAnswer("A");
        q7.setImageQuestion("file:///android_asset/partThree/q7.png");
        List<QuestionChoice> choices_q7= new ArrayList<>();

        QuestionChoice questionChoice_q7=new QuestionChoice();
        questionChoice_q7.setQCode("A");
        questionChoice_q7.setQImage("file:///android_asset/partThree/q7_a.png");
        questionChoice_q7.setQUuid(UUID.randomUUID().toString());
        choices_q7.add(questionChoice_q7);

        QuestionChoice questionChoice2_q7=new QuestionChoice();
        questionChoice2_q7.setQCode("B");
        questionChoice2_q7.setQImage("file:///android_asset/partThree/q7_b.png");
        questionChoice2_q7.setQUuid(UUID.randomUUID().toString());
        choices_q7.add(questionChoice2_q7);

        QuestionChoice questionChoice3_q7=new QuestionChoice();
        questionChoice3_q7.setQCode("C");
        questionChoice3_q7.setQImage("file:///android_asset/partThree/q7_c.png");
        questionChoice3_q7.setQUuid(UUID.randomUUID().toString());
        choices_q7.add(questionChoice3_q7);

        QuestionChoice questionChoice4_q7=new QuestionChoice();
        questionChoice4_q7.setQCode("D");
        questionChoice4_q7.setQImage("file:///android_asset/partThree/q7_d.png");
        questionChoice4_q7.setQUuid(UUID.randomUUID().toString());
        choices_q7.add(questionChoice4_q7);
        q7.setChoices(choices_q7);
        list_data.add(q7);




        // From here the topic switches to Trigonometry. Question 8 is the only one in the set
        // whose answer is D, the fourth choice; it lands at index 7.
        Question q8= new Question();
        q8.setTopicName("Trigonometry");
        q8.setAnswer("D");
        q8.setImageQuestion("file:///android_asset/partThree/q8.png");
        List<QuestionChoice> choices_q8= new ArrayList<>();

        QuestionChoice questionChoice_q8=new QuestionChoice();
        questionChoice_q8.setQCode("A");
        questionChoice_q8.setQImage("file:///android_asset/partThree/q8_a.png");
        questionChoice_q8.setQUuid(UUID.randomUUID().toString());
        choices_q8.add(questionChoice_q8);

        QuestionChoice questionChoice2_q8=new QuestionChoice();
        questionChoice2_q8.setQCode("B");
        questionChoice2_q8.setQImage("file:///android_asset/partThree/q8_b.png");
        questionChoice2_q8.setQUuid(UUID.randomUUID().toString());
        choices_q8.add(questionChoice2_q8);

        QuestionChoice questionChoice3_q8=new QuestionChoice();
        questionChoice3_q8.setQCode("C");
        questionChoice3_q8.setQImage("file:///android_asset/partThree/q8_c.png");
        questionChoice3_q8.setQUuid(UUID.randomUUID().toString());
        choices_q8.add(questionChoice3_q8);

        QuestionChoice questionChoice4_q8=new QuestionChoice();
        questionChoice4_q8.setQCode("D");
        questionChoice4_q8.setQImage("file:///android_asset/partThree/q8_d.png");
        questionChoice4_q8.setQUuid(UUID.randomUUID().toString());
        choices_q8.add(questionChoice4_q8);
        q8.setChoices(choices_q8);
        list_data.add(q8);



        // Question 9, Trigonometry, has answer A and lands at index 8.
        Question q9= new Question();
        q9.setTopicName("Trigonometry");
        q9.setAnswer("A");
        q9.setImageQuestion("file:///android_asset/partThree/q9.png");
        List<QuestionChoice> choices_q9= new ArrayList<>();

        QuestionChoice questionChoice_q9=new QuestionChoice();
        questionChoice_q9.setQCode("A");
        questionChoice_q9.setQImage("file:///android_asset/partThree/q9_a.png");
        questionChoice_q9.setQUuid(UUID.randomUUID().toString());
        choices_q9.add(questionChoice_q9);

        QuestionChoice questionChoice2_q9=new QuestionChoice();
        questionChoice2_q9.setQCode("B");
        questionChoice2_q9.setQImage("file:///android_asset/partThree/q9_b.png");
        questionChoice2_q9.setQUuid(UUID.randomUUID().toString());
        choices_q9.add(questionChoice2_q9);

        QuestionChoice questionChoice3_q9=new QuestionChoice();
        questionChoice3_q9.setQCode("C");
        questionChoice3_q9.setQImage("file:///android_asset/partThree/q9_c.png");
        questionChoice3_q9.setQUuid(UUID.randomUUID().toString());
        choices_q9.add(questionChoice3_q9);

        QuestionChoice questionChoice4_q9=new QuestionChoice();
        questionChoice4_q9.setQCode("D");
        questionChoice4_q9.setQImage("file:///android_asset/partThree/q9_d.png");
        questionChoice4_q9.setQUuid(UUID.randomUUID().toString());
        choices_q9.add(questionChoice4_q9);
        q9.setChoices(choices_q9);
        list_data.add(q9);




        // Question 10 is the last one built, with answer A; it lands at index 9, the final
        // position.
        Question q10= new Question();
        q10.setTopicName("Trigonometry");
        q10.setAnswer("A");
        q10.setImageQuestion("file:///android_asset/partThree/q10.png");
        List<QuestionChoice> choices_q10= new ArrayList<>();

        QuestionChoice questionChoice_q10=new QuestionChoice();
        questionChoice_q10.setQCode("A");
        questionChoice_q10.setQImage("file:///android_asset/partThree/q10_a.png");
        questionChoice_q10.setQUuid(UUID.randomUUID().toString());
        choices_q10.add(questionChoice_q10);

        QuestionChoice questionChoice2_q10=new QuestionChoice();
        questionChoice2_q10.setQCode("B");
        questionChoice2_q10.setQImage("file:///android_asset/partThree/q10_b.png");
        questionChoice2_q10.setQUuid(UUID.randomUUID().toString());
        choices_q10.add(questionChoice2_q10);

        QuestionChoice questionChoice3_q10=new QuestionChoice();
        questionChoice3_q10.setQCode("C");
        questionChoice3_q10.setQImage("file:///android_asset/partThree/q10_c.png");
        questionChoice3_q10.setQUuid(UUID.randomUUID().toString());
        choices_q10.add(questionChoice3_q10);

        QuestionChoice questionChoice4_q10=new QuestionChoice();
        questionChoice4_q10.setQCode("D");
        questionChoice4_q10.setQImage("file:///android_asset/partThree/q10_d.png");
        questionChoice4_q10.setQUuid(UUID.randomUUID().toString());
        choices_q10.add(questionChoice4_q10);
        q10.setChoices(choices_q10);
        list_data.add(q10);
        // The returned list always holds ten questions. It is a fresh ArrayList owned by the
        // caller, so adding, removing or reordering entries changes only this result and not later
        // calls.
        return list_data;

    }

}
