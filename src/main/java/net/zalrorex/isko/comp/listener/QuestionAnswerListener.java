/*
 * Callback that receives an answer view and its position.
 */
package net.zalrorex.isko.comp.listener;

import android.view.View;

public interface QuestionAnswerListener {
    void displayAnswer(View answerView, int position);
}
