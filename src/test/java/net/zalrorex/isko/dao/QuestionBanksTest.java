/*
 * Checks the local question banks without a device or server. Each bank must have a fixed size,
 * every answer must be one of its choices' codes, and image names must follow each question's
 * position in its bank.
 */
package net.zalrorex.isko.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.zalrorex.isko.api.models.Question;
import net.zalrorex.isko.api.models.QuestionChoice;

import org.junit.Test;

public class QuestionBanksTest {

    private final List<List<Question>> banks = Arrays.asList(DiagnosticDataOne.partOne(), DiagnosticDataTwo.partTwo(),
            DiagnosticDataThree.partThree(), DiagnosticDataFour.partFour(), PracticeSetsDataOne.partOne(),
            PracticeSetsDataTwo.partTwo());

    @Test
    public void banksGiveTheirSetsEachAnswerAChoiceCode() {
        // Sizes follow the order of banks: four diagnostic parts of 10 questions, then two
        // practice sets of 12.
        int[] sizes = {10, 10, 10, 10, 12, 12};
        for (int b = 0; b < banks.size(); b++) {
            assertEquals(sizes[b], banks.get(b).size());
            for (Question question : banks.get(b)) {
                boolean found = false;
                for (QuestionChoice choice : question.getChoices()) {
                    // The |= keeps found true once any choice matches, however many choices
                    // follow.
                    found |= choice.getQCode().equals(question.getAnswer());
                }
                assertTrue("bank " + b + " answer " + question.getAnswer(), found);
            }
        }
    }

    /** Question n shows its own images: choices qn_a.png to qn_d.png, and stem qn.png unless it has a text. */
    @Test
    public void eachQuestionShowsItsOwnImages() {
        for (int b = 0; b < banks.size(); b++) {
            for (int n = 1; n <= banks.get(b).size(); n++) {
                Question question = banks.get(b).get(n - 1);
                // A null stem is treated as empty so that matches can run. An empty stem passes
                // only when the question has text.
                String stem = question.getImageQuestion() == null ? "" : question.getImageQuestion();
                // For n = 3, the stem must end in q3.png or Q3.png, with any prefix allowed before
                // it.
                assertTrue("bank " + b + " question " + n + " stem " + stem, stem.matches(".*[qQ]" + n + "\\.png")
                        || stem.isEmpty() && question.getQuestion() != null);
                for (QuestionChoice choice : question.getChoices()) {
                    String image = choice.getQImage();
                    // Both sides are lower-cased, so choice B of question 3 must end in q3_b.png
                    // in any letter case.
                    assertTrue("bank " + b + " question " + n + " choice " + image,
                            image.toLowerCase().endsWith("q" + n + "_" + choice.getQCode().toLowerCase() + ".png"));
                }
            }
        }
    }
}
