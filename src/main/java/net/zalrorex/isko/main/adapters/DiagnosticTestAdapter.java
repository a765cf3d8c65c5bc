/*
 * Binds a list of UserTestEntry objects to diagnostic_item rows in a RecyclerView. Each entry's
 * status decides which icon shows and which views accept taps. Every tap hands that row's entry to
 * the ItemTestEntryListener given at construction.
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

public class DiagnosticTestAdapter extends RecyclerView.Adapter<DiagnosticTestAdapter.DiagnosticHolder> {

    /**
     * Kept by reference, not copied, so changes the caller makes to this list show through
     * getItemCount and binding once the adapter is notified.
     */
    private List<UserTestEntry> tests;
    private ItemTestEntryListener groupListener;

    public DiagnosticTestAdapter(List<UserTestEntry> tests, ItemTestEntryListener groupListener) {
        this.tests = tests;
        this.groupListener = groupListener;
    }

    @Override
    public DiagnosticHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diagnostic_item, parent, false);
        return new DiagnosticHolder(view);
    }

    @Override
    public void onBindViewHolder(DiagnosticHolder holder, int position) {
        final UserTestEntry test = tests.get(position);
        holder.testPart.setText(String.valueOf(test.getPart()));
        // Puts each comma-separated subject on its own line: "Basic Algebra, Advanced Algebra"
        // becomes "Basic Algebra" and " Advanced Algebra", keeping the leading space on the second
        // line.
        holder.testSubject.setText(test.getTestSubject().replaceAll(",","\n"));

        // Status 1 shows the active take icon as the only tap target.
        if (test.getStatus() == 1) {
            holder.takeTest.setVisibility(View.VISIBLE);
            holder.takeTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final local test captures this bind's entry, so a recycled holder
                    // reports whichever entry was bound to it last.
                    groupListener.onSelectTestEntry(test);
                }
            });

            // Holders are recycled, so this clears the views and handlers left by an earlier bind.
            holder.testPart.setOnClickListener(null);
            holder.testPhoto.setVisibility(View.GONE);
            holder.testPhoto.setOnClickListener(null);
            holder.takeTestInactive.setVisibility(View.GONE);
        } else if (test.getStatus() == 2) {
            // Status 2 shows the photo icon and makes both it and the part label open the entry,
            // with both take icons hidden.
            holder.testPhoto.setVisibility(View.VISIBLE);
            holder.testPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    groupListener.onSelectTestEntry(test);
                }
            });

            holder.takeTest.setVisibility(View.GONE);
            holder.takeTest.setOnClickListener(null);
            holder.takeTestInactive.setVisibility(View.GONE);

            holder.testPart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    groupListener.onSelectTestEntry(test);
                }
            });
        } else {
            // Any other status shows the inactive icon and removes every tap handler, so nothing
            // in the row responds.
            holder.takeTest.setVisibility(View.GONE);
            holder.takeTestInactive.setVisibility(View.VISIBLE);
            holder.takeTest.setOnClickListener(null);
            holder.testPart.setOnClickListener(null);
            holder.testPhoto.setVisibility(View.GONE);
            holder.testPhoto.setOnClickListener(null);
        }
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
     * Looks up the five child views once per inflated row, so binding reuses them without further
     * findViewById calls.
     */
    public static class DiagnosticHolder extends RecyclerView.ViewHolder {
        TextView testPart;
        TextView testSubject;
        ImageView takeTest;
        ImageView testPhoto;
        ImageView takeTestInactive;

        public DiagnosticHolder(View itemView) {
            super(itemView);

            testPart = itemView.findViewById(R.id.test_part);
            testSubject = itemView.findViewById(R.id.test_subject);
            takeTest = itemView.findViewById(R.id.test_take);
            testPhoto = itemView.findViewById(R.id.test_photo);
            takeTestInactive = itemView.findViewById(R.id.test_take_inactive);
        }
    }
}
