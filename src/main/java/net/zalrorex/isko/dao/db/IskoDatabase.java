/*
 * Declares the Room database over the users, test entry and test result tables, schema version 1,
 * and hands out one shared instance. It builds that instance on the first accessDb call, and it
 * uses destructive fallback, so a version change without a migration drops the data instead of
 * failing.
 */
package net.zalrorex.isko.dao.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import net.zalrorex.isko.dao.model.User;
import net.zalrorex.isko.dao.model.UserTestEntry;
import net.zalrorex.isko.dao.model.UserTestResult;

@Database(
        entities = {
                User.class,
                UserTestEntry.class,
                UserTestResult.class,
        },
        version = 1
)
public abstract class IskoDatabase extends RoomDatabase {
    public static IskoDatabase instance;

    // Only the first call uses the context. Every later call returns the cached instance and
    // ignores its argument.
    public static IskoDatabase accessDb(Context context) {
        if (IskoDatabase.instance == null) {
            IskoDatabase.instance = Room.databaseBuilder(context, IskoDatabase.class, "isko.db")
                    .fallbackToDestructiveMigration()
                    .build();
        }

        return IskoDatabase.instance;
    }

    public abstract UserDao userDao();

}
