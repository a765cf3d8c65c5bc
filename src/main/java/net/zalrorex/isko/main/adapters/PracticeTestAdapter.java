/*
 * Binds UserTestEntry objects to practice_item rows showing the test name and subject. Tapping a
 * row's take icon passes that entry to the ItemTestEntryListener. Unlike the diagnostic adapter
 * there is no status check, so every row stays tappable.
 */
package net.zalrorex.isko.main.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.zalrorex.isko.R;
import net.zalrorex.isko.comp.listener.ItemTestEntryListener;
import net.zalrorex.isko.dao.model.UserTestEntry;

public class PracticeTestAdapter extends RecyclerView.Adapter<PracticeTestAdapter.PracticeTestHolder> {

    /**
     * Held by reference, and getItemCount reads its current size.
     */
    private List<UserTestEntry> tests;
    private ItemTestEntryListener groupListener;

    public PracticeTestAdapter(List<UserTestEntry> tests, ItemTestEntryListener groupListener) {
        this.tests = tests;
        this.groupListener = groupListener;
    }

    @Override
    public PracticeTestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_item, parent, false);
        return new PracticeTestHolder(view);
    }

    @Override
    public void onBindViewHolder(PracticeTestHolder holder, int position) {
        final UserTestEntry test = tests.get(position);
        holder.testName.setText(test.getTestName());
        // The subject is shown as stored, with its commas left in place.
        holder.testSubject.setText(test.getTestSubject());


        // Rebound on every bind so that a recycled holder's icon reports the entry now at this
        // position.
        holder.takeTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupListener.onSelectTestEntry(test);
            }
        });

    }

    @Override
    public int getItemCount() {
        return tests.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Caches the three child views once per inflated row.
     */
    public static class PracticeTestHolder extends RecyclerView.ViewHolder {
        TextView testName;
        TextView testSubject;
        ImageView takeTest;

        public PracticeTestHolder(View itemView) {
            super(itemView);
            testName = itemView.findViewById(R.id.test_name);
            testSubject = itemView.findViewById(R.id.test_subject);
            takeTest = itemView.findViewById(R.id.test_take);
        }
    }
}
