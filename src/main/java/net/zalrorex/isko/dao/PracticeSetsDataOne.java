/*
 * Builds a fixed, in-memory bank of twelve multiple-choice questions for the first practice set
 * and returns them in a new list each time it is called. The static method partOne is the only
 * entry point. Each Question gets a topic label, a one-letter answer code, a question image path
 * under the practiceSetOne asset folder, and four QuestionChoice entries coded A to D, each with
 * its own image path and a freshly generated random UUID. No state is kept between calls, so every
 * call produces brand-new objects, including new choice UUIDs.
 */
package net.zalrorex.isko.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.zalrorex.isko.api.models.Question;
import net.zalrorex.isko.api.models.QuestionChoice;

/**
 * Holds no fields and has no instances to configure; callers use the static factory method
 * directly.
 */
public class PracticeSetsDataOne {
    /**
     * Returns a newly allocated list of twelve questions in a fixed order. The first ten carry the
     * topic "Sets and Real numbers" and the last two carry "Word problem solving involving
     * fractions". Since nothing is cached, callers that mutate the returned questions or list do
     * not affect later calls. The cost of each call is forty-eight UUID generations plus object
     * construction.
     */
    public static List<Question> partOne() {
        // The list order is the presentation order: questions are appended one after another, so
        // the index in this list matches the question's position in the set (index 0 is the Q1
        // block, index 11 is the Q12 block).
        List<Question> questions = new ArrayList<>();

        // Every question block below follows the same recipe: set topic, set the answer letter,
        // set the question image, then build and attach a list of four choices in A, B, C, D order
        // before appending the question.
        Question question = new Question();
        question.setTopicName("Sets and Real numbers");
        // The answer is stored as a bare letter rather than a reference to a choice object. A
        // consumer can match it against each choice's code, here "C", which is the third choice
        // added below.
        question.setAnswer("C");
        question.setImageQuestion("file:///android_asset/practiceSetOne/Q1.png");
        // A new list is created per question so that no two questions share a choice list; reusing
        // one list would make every question show the same growing set of choices.
        List<QuestionChoice> list1 = new ArrayList<>();
        QuestionChoice choice = new QuestionChoice();
        choice.setQCode("A");
        choice.setQImage("file:///android_asset/practiceSetOne/Q1_a.png");
        // UUID.randomUUID() yields a random identifier on every call, so a choice's id differs
        // between two calls to partOne. Anything that stores these ids across calls cannot rely on
        // them to find the same choice again.
        choice.setQUuid(UUID.randomUUID().toString());
        // Choices are appended in code order, so position 0 is always A and position 3 is always D
        // within each question's list.
        list1.add(choice);
        QuestionChoice choice1 = new QuestionChoice();
        choice1.setQCode("B");
        choice1.setQImage("file:///android_asset/practiceSetOne/Q1_b.png");
        choice1.setQUuid(UUID.randomUUID().toString());
        list1.add(choice1);
        QuestionChoice choice2 = new QuestionChoice();
        choice2.setQCode("C");
        choice2.setQImage("file:///android_asset/practiceSetOne/Q1_c.png");
        choice2.setQUuid(UUID.randomUUID().toString());
        list1.add(choice2);
        QuestionChoice choice3 = new QuestionChoice();
        choice3.setQCode("D");
        choice3.setQImage("file:///android_asset/practiceSetOne/Q1_d.png");
        choice3.setQUuid(UUID.randomUUID().toString());
        list1.add(choice3);
        // The choice list is attached only after all four entries are added, so by this point
        // list1 holds exactly four choices.
        question.setChoices(list1);
        questions.add(question);

        // Second question, answer "D", meaning the fourth choice added below. The choice variables
        // keep counting up across questions (choice4 to choice7 here) rather than restarting, so
        // each variable name refers to exactly one object.
        Question question1 = new Question();
        question1.setTopicName("Sets and Real numbers");
        question1.setAnswer("D");
        question1.setImageQuestion("file:///android_asset/practiceSetOne/Q2.png");
        List<QuestionChoice> list2 = new ArrayList<>();
        QuestionChoice choice4 = new QuestionChoice();
        choice4.setQCode("A");
        choice4.setQImage("file:///android_asset/practiceSetOne/Q2_a.png");
        choice4.setQUuid(UUID.randomUUID().toString());
        list2.add(choice4);
        QuestionChoice choice5 = new QuestionChoice();
        choice5.setQCode("B");
        choice5.setQImage("file:///android_asset/practiceSetOne/Q2_b.png");
        choice5.setQUuid(UUID.randomUUID().toString());
        list2.add(choice5);
        QuestionChoice choice6 = new QuestionChoice();
        choice6.setQCode("C");
        choice6.setQImage("file:///android_asset/practiceSetOne/Q2_c.png");
        choice6.setQUuid(UUID.randomUUID().toString());
        list2.add(choice6);
        QuestionChoice choice7 = new QuestionChoice();
        choice7.setQCode("D");
        choice7.setQImage("file:///android_asset/practiceSetOne/Q2_d.png");
        choice7.setQUuid(UUID.randomUUID().toString());
        list2.add(choice7);
        question1.setChoices(list2);
        questions.add(question1);

        // Third question, also answer "D". Its images follow the same Q3 and Q3_x naming as the
        // others.
        Question question2 = new Question();
        question2.setTopicName("Sets and Real numbers");
        question2.setAnswer("D");
        question2.setImageQuestion("file:///android_asset/practiceSetOne/Q3.png");
        List<QuestionChoice> list3 = new ArrayList<>();
        QuestionChoice choice8 = new QuestionChoice();
        choice8.setQCode("A");
        choice8.setQImage("file:///android_asset/practiceSetOne/Q3_a.png");
        choice8.setQUuid(UUID.randomUUID().toString());
        list3.add(choice8);
        QuestionChoice choice9 = new QuestionChoice();
        choice9.setQCode("B");
        choice9.setQImage("file:///android_asset/practiceSetOne/Q3_b.png");
        choice9.setQUuid(UUID.randomUUID().toString());
        list3.add(choice9);
        QuestionChoice choice10 = new QuestionChoice();
        choice10.setQCode("C");
        choice10.setQImage("file:///android_asset/practiceSetOne/Q3_c.png");
        choice10.setQUuid(UUID.randomUUID().toString());
        list3.add(choice10);
        QuestionChoice choice11 = new QuestionChoice();
        choice11.setQCode("D");
        choice11.setQImage("file:///android_asset/practiceSetOne/Q3_d.png");
        choice11.setQUuid(UUID.randomUUID().toString());
        list3.add(choice11);
        question2.setChoices(list3);
        questions.add(question2);

        // Fourth question, answer "B", which is the second choice in the list.
        Question question3 = new Question();
        question3.setTopicName("Sets and Real numbers");
        question3.setAnswer("B");
        question3.setImageQuestion("file:///android_asset/practiceSetOne/Q4.png");
        List<QuestionChoice> list4 = new ArrayList<>();
        QuestionChoice choice12 = new QuestionChoice();
        choice12.setQCode("A");
        choice12.setQImage("file:///android_asset/practiceSetOne/Q4_a.png");
        choice12.setQUuid(UUID.randomUUID().toString());
        list4.add(choice12);
        QuestionChoice choice13 = new QuestionChoice();
        choice13.setQCode("B");
        choice13.setQImage("file:///android_asset/practiceSetOne/Q4_b.png");
        choice13.setQUuid(UUID.randomUUID().toString());
        list4.add(choice13);
        QuestionChoice choice14 = new QuestionChoice();
        choice14.setQCode("C");
        choice14.setQImage("file:///android_asset/practiceSetOne/Q4_c.png");
        choice14.setQUuid(UUID.randomUUID().toString());
        list4.add(choice14);
        QuestionChoice choice15 = new QuestionChoice();
        choice15.setQCode("D");
        choice15.setQImage("file:///android_asset/practiceSetOne/Q4_d.png");
        choice15.setQUuid(UUID.randomUUID().toString());
        list4.add(choice15);
        question3.setChoices(list4);
        questions.add(question3);

        // Fifth question, answer "B". Its choice images use the Q5_a to Q5_d names.
        Question question4 = new Question();
        question4.setTopicName("Sets and Real numbers");
        question4.setAnswer("B");
        // The question image path for this entry is written as q5.png, with a lowercase q, while
        // its choice images start with an uppercase Q.
        question4.setImageQuestion("file:///android_asset/practiceSetOne/q5.png");
        List<QuestionChoice> list5 = new ArrayList<>();
        QuestionChoice choice16 = new QuestionChoice();
        choice16.setQCode("A");
        choice16.setQImage("file:///android_asset/practiceSetOne/Q5_a.png");
        choice16.setQUuid(UUID.randomUUID().toString());
        list5.add(choice16);
        QuestionChoice choice17 = new QuestionChoice();
        choice17.setQCode("B");
        choice17.setQImage("file:///android_asset/practiceSetOne/Q5_b.png");
        choice17.setQUuid(UUID.randomUUID().toString());
        list5.add(choice17);
        QuestionChoice choice18 = new QuestionChoice();
        choice18.setQCode("C");
        choice18.setQImage("file:///android_asset/practiceSetOne/Q5_c.png");
        choice18.setQUuid(UUID.randomUUID().toString());
        list5.add(choice18);
        QuestionChoice choice19 = new QuestionChoice();
        choice19.setQCode("D");
        choice19.setQImage("file:///android_asset/practiceSetOne/Q5_d.png");
        choice19.setQUuid(UUID.randomUUID().toString());
        list5.add(choice19);
        question4.setChoices(list5);
        questions.add(question4);

        // Sixth question. Its answer "A" is the first choice appended to list6.
        Question question5 = new Question();
        question5.setTopicName("Sets and Real numbers");
        question5.setAnswer("A");
        question5.setImageQuestion("file:///android_asset/practiceSetOne/Q6.png");
        List<QuestionChoice> list6 = new ArrayList<>();
        QuestionChoice choice20 = new QuestionChoice();
        choice20.setQCode("A");
        choice20.setQImage("file:///android_asset/practiceSetOne/Q6_a.png");
        choice20.setQUuid(UUID.randomUUID().toString());
        list6.add(choice20);
        QuestionChoice choice21 = new QuestionChoice();
        choice21.setQCode("B");
        choice21.setQImage("file:///android_asset/practiceSetOne/Q6_b.png");
        choice21.setQUuid(UUID.randomUUID().toString());
        list6.add(choice21);
        QuestionChoice choice22 = new QuestionChoice();
        choice22.setQCode("C");
        choice22.setQImage("file:///android_asset/practiceSetOne/Q6_c.png");
        choice22.setQUuid(UUID.randomUUID().toString());
        list6.add(choice22);
        QuestionChoice choice23 = new QuestionChoice();
        choice23.setQCode("D");
        choice23.setQImage("file:///android_asset/practiceSetOne/Q6_d.png");
        choice23.setQUuid(UUID.randomUUID().toString());
        list6.add(choice23);
        question5.setChoices(list6);
        questions.add(question5);

        // Seventh question, answer "D". It completes the same four-choice pattern with choice24 to
        // choice27.
        Question question6 = new Question();
        question6.setTopicName("Sets and Real numbers");
        question6.setAnswer("D");
        question6.setImageQuestion("file:///android_asset/practiceSetOne/Q7.png");
        List<QuestionChoice> list7 = new ArrayList<>();
        QuestionChoice choice24 = new QuestionChoice();
        choice24.setQCode("A");
        choice24.setQImage("file:///android_asset/practiceSetOne/Q7_a.png");
        choice24.setQUuid(UUID.randomUUID().toString());
        list7.add(choice24);
        QuestionChoice choice25 = new QuestionChoice();
        choice25.setQCode("B");
        choice25.setQImage("file:///android_asset/practiceSetOne/Q7_b.png");
        choice25.setQUuid(UUID.randomUUID().toString());
        list7.add(choice25);
        QuestionChoice choice26 = new QuestionChoice();
        choice26.setQCode("C");
        choice26.setQImage("file:///android_asset/practiceSetOne/Q7_c.png");
        choice26.setQUuid(UUID.randomUUID().toString());
        list7.add(choice26);
        QuestionChoice choice27 = new QuestionChoice();
        choice27.setQCode("D");
        choice27.setQImage("file:///android_asset/practiceSetOne/Q7_d.png");
        choice27.setQUuid(UUID.randomUUID().toString());
        list7.add(choice27);
        question6.setChoices(list7);
        questions.add(question6);

        // Eighth question, answer "D". This is the only question in the method that also receives
        // a text prompt through setQuestion, in addition to an image.
        Question question7 = new Question();
        question7.setTopicName("Sets and Real numbers");
        question7.setAnswer("D");
        question7.setQuestion("Let A = {2, 4, 6, 8} and B = (1, 2, 3, 4}. Find: A \u2229 B.");
        // The image path for this entry is written with a lowercase q, as q8.png, while its choice
        // images use Q8_a to Q8_d.
        question7.setImageQuestion("file:///android_asset/practiceSetOne/q8.png");
        List<QuestionChoice> list8 = new ArrayList<>();
        QuestionChoice choice28 = new QuestionChoice();
        choice28.setQCode("A");
        choice28.setQImage("file:///android_asset/practiceSetOne/Q8_a.png");
        choice28.setQUuid(UUID.randomUUID().toString());
        list8.add(choice28);
        QuestionChoice choice29 = new QuestionChoice();
        choice29.setQCode("B");
        choice29.setQImage("file:///android_asset/practiceSetOne/Q8_b.png");
        choice29.setQUuid(UUID.randomUUID().toString());
        list8.add(choice29);
        QuestionChoice choice30 = new QuestionChoice();
        choice30.setQCode("C");
        choice30.setQImage("file:///android_asset/practiceSetOne/Q8_c.png");
        choice30.setQUuid(UUID.randomUUID().toString());
        list8.add(choice30);
        QuestionChoice choice31 = new QuestionChoice();
        choice31.setQCode("D");
        choice31.setQImage("file:///android_asset/practiceSetOne/Q8_d.png");
        choice31.setQUuid(UUID.randomUUID().toString());
        list8.add(choice31);
        question7.setChoices(list8);
        questions.add(question7);

        // Ninth question, answer "B", built with list9 and choice32 to choice35.
        Question question8 = new Question();
        question8.setTopicName("Sets and Real numbers");
        question8.setAnswer("B");
        question8.setImageQuestion("file:///android_asset/practiceSetOne/Q9.png");
        List<QuestionChoice> list9 = new ArrayList<>();
        QuestionChoice choice32 = new QuestionChoice();
        choice32.setQCode("A");
        choice32.setQImage("file:///android_asset/practiceSetOne/Q9_a.png");
        choice32.setQUuid(UUID.randomUUID().toString());
        list9.add(choice32);
        QuestionChoice choice33 = new QuestionChoice();
        choice33.setQCode("B");
        choice33.setQImage("file:///android_asset/practiceSetOne/Q9_b.png");
        choice33.setQUuid(UUID.randomUUID().toString());
        list9.add(choice33);
        QuestionChoice choice34 = new QuestionChoice();
        choice34.setQCode("C");
        choice34.setQImage("file:///android_asset/practiceSetOne/Q9_c.png");
        choice34.setQUuid(UUID.randomUUID().toString());
        list9.add(choice34);
        QuestionChoice choice35 = new QuestionChoice();
        choice35.setQCode("D");
        choice35.setQImage("file:///android_asset/practiceSetOne/Q9_d.png");
        choice35.setQUuid(UUID.randomUUID().toString());
        list9.add(choice35);
        question8.setChoices(list9);
        questions.add(question8);

        // Tenth question and the last one under "Sets and Real numbers". Its answer is "D", and
        // its file names use the two-digit number 10, as in Q10.png and Q10_a.png.
        Question question9 = new Question();
        question9.setTopicName("Sets and Real numbers");
        question9.setAnswer("D");
        question9.setImageQuestion("file:///android_asset/practiceSetOne/Q10.png");
        List<QuestionChoice> list10 = new ArrayList<>();
        QuestionChoice choice36 = new QuestionChoice();
        choice36.setQCode("A");
        choice36.setQImage("file:///android_asset/practiceSetOne/Q10_a.png");
        choice36.setQUuid(UUID.randomUUID().toString());
        list10.add(choice36);
        QuestionChoice choice37 = new QuestionChoice();
        choice37.setQCode("B");
        choice37.setQImage("file:///android_asset/practiceSetOne/Q10_b.png");
        choice37.setQUuid(UUID.randomUUID().toString());
        list10.add(choice37);
        QuestionChoice choice38 = new QuestionChoice();
        choice38.setQCode("C");
        choice38.setQImage("file:///android_asset/practiceSetOne/Q10_c.png");
        choice38.setQUuid(UUID.randomUUID().toString());
        list10.add(choice38);
        QuestionChoice choice39 = new QuestionChoice();
        choice39.setQCode("D");
        choice39.setQImage("file:///android_asset/practiceSetOne/Q10_d.png");
        choice39.setQUuid(UUID.randomUUID().toString());
        list10.add(choice39);
        question9.setChoices(list10);
        questions.add(question9);

        // The topic changes here, so the last two questions in the returned list share the label
        // "Word problem solving involving fractions". A consumer grouping by topic name gets two
        // groups: ten questions and two questions.
        Question question10 = new Question();
        question10.setTopicName("Word problem solving involving fractions");
        // Answer "B" points to the second of the four choices built from list11.
        question10.setAnswer("B");
        question10.setImageQuestion("file:///android_asset/practiceSetOne/Q11.png");
        List<QuestionChoice> list11 = new ArrayList<>();
        QuestionChoice choice40 = new QuestionChoice();
        choice40.setQCode("A");
        choice40.setQImage("file:///android_asset/practiceSetOne/Q11_a.png");
        choice40.setQUuid(UUID.randomUUID().toString());
        list11.add(choice40);
        QuestionChoice choice41 = new QuestionChoice();
        choice41.setQCode("B");
        choice41.setQImage("file:///android_asset/practiceSetOne/Q11_b.png");
        choice41.setQUuid(UUID.randomUUID().toString());
        list11.add(choice41);
        QuestionChoice choice42 = new QuestionChoice();
        choice42.setQCode("C");
        choice42.setQImage("file:///android_asset/practiceSetOne/Q11_c.png");
        choice42.setQUuid(UUID.randomUUID().toString());
        list11.add(choice42);
        QuestionChoice choice43 = new QuestionChoice();
        choice43.setQCode("D");
        choice43.setQImage("file:///android_asset/practiceSetOne/Q11_d.png");
        choice43.setQUuid(UUID.randomUUID().toString());
        list11.add(choice43);
        question10.setChoices(list11);
        questions.add(question10);

        // Twelfth and final question, answer "C". Its choices are choice44 to choice47, so the
        // method creates forty-eight QuestionChoice objects in total (twelve questions times
        // four).
        Question question11 = new Question();
        question11.setTopicName("Word problem solving involving fractions");
        question11.setAnswer("C");
        question11.setImageQuestion("file:///android_asset/practiceSetOne/Q12.png");
        List<QuestionChoice> list12 = new ArrayList<>();
        QuestionChoice choice44 = new QuestionChoice();
        choice44.setQCode("A");
        choice44.setQImage("file:///android_asset/practiceSetOne/Q12_a.png");
        choice44.setQUuid(UUID.randomUUID().toString());
        list12.add(choice44);
        QuestionChoice choice45 = new QuestionChoice();
        choice45.setQCode("B");
        choice45.setQImage("file:///android_asset/practiceSetOne/Q12_b.png");
        choice45.setQUuid(UUID.randomUUID().toString());
        list12.add(choice45);
        QuestionChoice choice46 = new QuestionChoice();
        choice46.setQCode("C");
        choice46.setQImage("file:///android_asset/practiceSetOne/Q12_c.png");
        choice46.setQUuid(UUID.randomUUID().toString());
        list12.add(choice46);
        QuestionChoice choice47 = new QuestionChoice();
        choice47.setQCode("D");
        choice47.setQImage("file:///android_asset/practiceSetOne/Q12_d.png");
        choice47.setQUuid(UUID.randomUUID().toString());
        list12.add(choice47);
        // This is the last choice list attached. After this, list12 holds the four Q12 choices in
        // A to D order.
        question11.setChoices(list12);
        questions.add(question11);

        // Returns the populated list directly, so the caller owns and may modify it. At this point
        // it holds twelve questions, each with four choices.
        return questions;
    }
}
