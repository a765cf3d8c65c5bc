/*
 * Contract for receiving the user test entry a user selects.
 */
package net.zalrorex.isko.comp.listener;

import net.zalrorex.isko.dao.model.UserTestEntry;

public interface ItemTestEntryListener {
    void onSelectTestEntry(UserTestEntry testEntry);
}
