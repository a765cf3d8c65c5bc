/*
 * Builds an in-memory diagnostic question set of ten multiple-choice questions in a fixed order
 * and hands it to the caller as a list. Each question carries topic labels, a lesson label, a
 * correct-answer letter, a difficulty number and an Android asset URI for the question image. Each
 * question also gets four choices coded A to D, each with its own image URI and a freshly
 * generated random UUID string. Nothing is cached or shared between calls, so every call builds
 * new objects and new choice ids.
 */
package net.zalrorex.isko.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.zalrorex.isko.api.models.Question;
import net.zalrorex.isko.api.models.QuestionChoice;

/**
 * Holds no fields or instance state; its one static factory method can be called from anywhere
 * without creating an instance.
 */
public class DiagnosticDataOne {
    /**
     * Builds the ten questions by reusing three local variables (question, choices,
     * questionChoice), each reassigned to a fresh object before it is filled. List position is the
     * only ordering, so the caller sees the questions in the order they are added below. The
     * result is a new ArrayList that the caller may change freely. Because UUIDs are generated
     * here, two calls give choice ids that do not match, and ids must not be compared across
     * calls.
     */
    public static List<Question> partOne() {
        // Collects the finished questions; each question is appended only after its choices list
        // is attached.
        List<Question> data = new ArrayList<>();

        // Starts the first entry; every later entry follows the same steps: labels, answer,
        // difficulty, image, then four choices.
        Question question = new Question();
        question.setTopicName("Basic Algebra");
        question.setSubTopicName("Linear Equations and Word Problems");
        question.setLesson("Ratio word problems");
        // The answer letter must equal the code of one of this question's choices. Here "D"
        // matches the fourth choice built below, so changing choice codes means updating this
        // letter too.
        question.setAnswer("D");
        // The first eight entries use difficulty 2 and the last two use 1; no other values appear
        // in this list.
        question.setDifficulty(2);
        // The asset name follows the pattern D1Q plus the question number, and each choice image
        // adds an underscore and its letter, e.g. question 1 choice B is D1Q1_B.png.
        question.setImageQuestion("file:///android_asset/partOne/D1Q1.png");

        // A new list per question keeps each question's choices separate; reusing one list would
        // make questions share and pile up choices.
        List<QuestionChoice> choices = new ArrayList<>();

        // Every choice is a new object so that setting the next choice's fields does not overwrite
        // one already added to the list.
        QuestionChoice questionChoice = new QuestionChoice();
        questionChoice.setQCode("A");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q1_A.png");
        // Gives the choice a random identifier that is unique in practice; it is built fresh on
        // every call, not stored with the data.
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        // Reassigning before the setters matters: without new here, the setters below would change
        // the "A" choice already held by the list.
        questionChoice = new QuestionChoice();
        questionChoice.setQCode("B");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q1_B.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("C");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q1_C.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("D");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q1_D.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        // Attaches the finished four-choice list; it must come after all four adds so the question
        // holds the complete set.
        question.setChoices(choices);

        // Appends question 1 at index 0; each later add takes the next index, ending with question
        // 10 at index 9.
        data.add(question);

        // A new Question object is needed again; reusing the old reference would change the entry
        // already stored at index 0.
        question = new Question();
        question.setTopicName("Basic Algebra");
        question.setSubTopicName("Linear Equations and Word Problems");
        question.setLesson("Fraction and percentage word problems");
        // Correct letter "C" refers to the third choice built for this question.
        question.setAnswer("C");
        question.setDifficulty(2);
        question.setImageQuestion("file:///android_asset/partOne/D1Q2.png");

        // Fresh choice list for question 2, for the same reason given for question 1.
        choices = new ArrayList<>();

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("A");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q2_A.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("B");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q2_B.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("C");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q2_C.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("D");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q2_D.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        question.setChoices(choices);

        data.add(question);

        // Question 3 sits under a different subtopic from the first two but under the same topic.
        question = new Question();
        question.setTopicName("Basic Algebra");
        question.setSubTopicName("Factoring");
        question.setLesson("Factoring linear equations");
        // The answer "B" points at the second of the four choices below.
        question.setAnswer("B");
        question.setDifficulty(2);
        question.setImageQuestion("file:///android_asset/partOne/D1Q3.png");

        choices = new ArrayList<>();

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("A");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q3_A.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("B");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q3_B.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("C");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q3_C.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("D");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q3_D.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        question.setChoices(choices);

        data.add(question);

        // Question 4 is the first entry under the second topic label; the order of topics in the
        // list follows insertion only, with no grouping or sorting.
        question = new Question();
        question.setTopicName("Advanced Algebra");
        question.setSubTopicName("Rational Expressions");
        question.setLesson("Simplifying rational expressions");
        question.setAnswer("B");
        question.setDifficulty(2);
        question.setImageQuestion("file:///android_asset/partOne/D1Q4.png");

        choices = new ArrayList<>();

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("A");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q4_A.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("B");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q4_B.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("C");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q4_C.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("D");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q4_D.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        question.setChoices(choices);

        data.add(question);

        // Question 5 is the first geometry entry.
        question = new Question();
        question.setTopicName("Geometry");
        question.setSubTopicName("Circles");
        question.setLesson("Circles with inscribled shapes and angles");
        question.setAnswer("A");
        question.setDifficulty(2);
        // The image is set twice; the D1Q5.png value on the next line is the later one applied.
        question.setImageQuestion("file:///android_asset/partOne/q5.png");
        question.setImageQuestion("file:///android_asset/partOne/D1Q5.png");

        // Choices for question 5 use D1Q5 file names even though the earlier image call used
        // another name.
        choices = new ArrayList<>();

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("A");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q5_A.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("B");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q5_B.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("C");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q5_C.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("D");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q5_D.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        question.setChoices(choices);

        data.add(question);

        // Questions 6 and 7 give a subtopic but set the lesson to an empty string rather than
        // leaving it unset.
        question = new Question();
        question.setTopicName("Basic Algebra");
        question.setSubTopicName("Solving quadratic Equations");
        question.setLesson("");
        // Correct choice for question 6 is the second one, "B".
        question.setAnswer("B");
        question.setDifficulty(2);
        question.setImageQuestion("file:///android_asset/partOne/D1Q6.png");

        choices = new ArrayList<>();

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("A");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q6_A.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("B");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q6_B.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("C");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q6_C.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("D");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q6_D.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        question.setChoices(choices);

        data.add(question);

        // Question 7 is built the same way as question 6: subtopic set, lesson left as an empty
        // string.
        question = new Question();
        question.setTopicName("Basic Algebra");
        question.setSubTopicName("Solving absolute value equations");
        question.setLesson("");
        // Correct choice for question 7 is the third one, "C".
        question.setAnswer("C");
        question.setDifficulty(2);
        question.setImageQuestion("file:///android_asset/partOne/D1Q7.png");

        choices = new ArrayList<>();

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("A");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q7_A.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("B");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q7_B.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("C");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q7_C.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("D");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q7_D.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        question.setChoices(choices);

        data.add(question);

        // Question 8 is the second geometry entry and the last with difficulty 2.
        question = new Question();
        question.setTopicName("Geometry");
        question.setSubTopicName("Circle problem");
        question.setLesson("Parts of the circle");
        // Answer "A" matches the first choice created below.
        question.setAnswer("A");
        question.setDifficulty(2);
        question.setImageQuestion("file:///android_asset/partOne/D1Q8.png");

        choices = new ArrayList<>();

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("A");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q8_A.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("B");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q8_B.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("C");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q8_C.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("D");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q8_D.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        question.setChoices(choices);

        data.add(question);

        // Question 9 starts the two-entry tail with difficulty 1.
        question = new Question();
        question.setTopicName("Advanced Algebra");
        question.setSubTopicName("Problem solving using rational equations");
        question.setLesson("percentage solutions problems");
        // Answer "C" refers to the third choice of question 9.
        question.setAnswer("C");
        question.setDifficulty(1);
        question.setImageQuestion("file:///android_asset/partOne/D1Q9.png");

        choices = new ArrayList<>();

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("A");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q9_A.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("B");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q9_B.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("C");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q9_C.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("D");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q9_D.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        question.setChoices(choices);

        data.add(question);

        // Question 10 is the last entry; its topic label differs from question 6's even though the
        // subtopic wording is close, so grouping by topic keeps them apart.
        question = new Question();
        question.setTopicName("Advanced Algebra");
        question.setSubTopicName("Solving quadratic equations");
        question.setLesson("solve for roots");
        // Answer "A" matches the first choice of question 10.
        question.setAnswer("A");
        question.setDifficulty(1);
        // Asset names with two-digit numbers follow the same pattern, D1Q10.png and D1Q10_A.png
        // through D1Q10_D.png.
        question.setImageQuestion("file:///android_asset/partOne/D1Q10.png");

        choices = new ArrayList<>();

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("A");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q10_A.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("B");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q10_B.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("C");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q10_C.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        questionChoice = new QuestionChoice();
        questionChoice.setQCode("D");
        questionChoice.setQImage("file:///android_asset/partOne/D1Q10_D.png");
        questionChoice.setQUuid(UUID.randomUUID().toString());

        choices.add(questionChoice);

        // Attaches question 10's four choices before the question is appended, as with every
        // earlier entry.
        question.setChoices(choices);

        data.add(question);

        // Returns all ten questions; the list is never empty and each question holds exactly four
        // choices coded A, B, C, D in that order.
        return data;
    }
}
