package net.zalrorex.isko.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.zalrorex.isko.api.models.Question;
import net.zalrorex.isko.api.models.QuestionChoice;

import org.junit.Test;

public class QuestionBanksTest {

    @Test
    public void banksGiveTheirSetsEachAnswerAChoiceCode() {
        List<List<Question>> banks = Arrays.asList(DiagnosticDataOne.partOne(), DiagnosticDataTwo.partTwo(),
                DiagnosticDataThree.partThree(), DiagnosticDataFour.partFour(), PracticeSetsDataOne.partOne(),
                PracticeSetsDataTwo.partTwo());
        int[] sizes = {10, 10, 10, 10, 12, 12};
        for (int b = 0; b < banks.size(); b++) {
            assertEquals(sizes[b], banks.get(b).size());
            for (Question question : banks.get(b)) {
                boolean found = false;
                for (QuestionChoice choice : question.getChoices()) {
                    found |= choice.getQCode().equals(question.getAnswer());
                }
                assertTrue("bank " + b + " answer " + question.getAnswer(), found);
            }
        }
    }
}
