/*
 * Shows a question's explanation text and an optional image, then hands the caller the index of
 * the next page. The text, the image path and the current page all arrive as intent extras.
 * Pressing the proceed button returns RESULT_OK with "nextQuestion" set to currentPage + 1 and
 * closes the screen.
 */
package net.zalrorex.isko.main.tests;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import net.zalrorex.isko.R;
import net.zalrorex.isko.api.IskoRetrofit;

public class TestExplanationActivity extends BaseTestActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_explanation);
        String explanation = getIntent().getStringExtra("text_explanation");
        TextView explanationText = findViewById(R.id.question_text_explanation);
        explanationText.setText(explanation);

        ImageView explanationImage = findViewById(R.id.question_image_explanation);
        String explanationImageText = getIntent().getStringExtra("image_explanation");
        // The image is loaded only for a non-empty path, so with no path the ImageView keeps its
        // layout default.
        if (!TextUtils.isEmpty(explanationImageText)) {
            String imageUrl = IskoRetrofit.staticUrl("http://server.example", explanationImageText);
            Picasso.get().load(imageUrl).into(explanationImage);
        }

        Button nextQButton = findViewById(R.id.proceed_to_next);
        nextQButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is read at click time and defaults to 0, so a missing extra yields
                // nextQuestion 1, and page 4 yields 5.
                int currentPage = getIntent().getIntExtra("currentPage", 0);
                Intent data = new Intent();
                data.putExtra("nextQuestion", currentPage + 1);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

}
