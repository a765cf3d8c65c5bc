package net.zalrorex.isko.dao.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import net.zalrorex.isko.dao.model.User;
import net.zalrorex.isko.dao.model.UserTestEntry;
import net.zalrorex.isko.dao.model.UserTestResult;

/**
 * Single queries emit an error rather than null when no row matches. Single list queries emit an
 * empty list instead. Flowable queries re-emit whenever a watched table changes.
 */
@Dao
public interface UserDao {
    /**
     * A user whose primary key already exists makes the insert throw; it is not overwritten. The
     * REPLACE inserts below instead delete the conflicting row and insert the new one.
     */
    @Insert(onConflict = OnConflictStrategy.FAIL)
    void addUser(User user);

    /*
     * This function process and store user test entries
     * @param userTestEntries a list of UserTestEntry instance to be stored
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addUserTestEntries(List<UserTestEntry> userTestEntries);

    /*
     * Stores/saves any instance of UserTestEntry to database
     * @param userTestEntry UserTestEntry instance to be stored
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addUserTestEntry(UserTestEntry userTestEntry);

    /*
     * Stores user test results, replacing already existing records
     * @param userTestResults a list of UserTestResult instances to be stored
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addUserTestResults(List<UserTestResult> userTestResults);

    /**
     * email has no unique constraint, so with duplicates LIMIT 1 returns whichever row SQLite
     * yields first.
     */
    @Query("SELECT * FROM users WHERE email = :email LIMIT 1")
    Single<User> getUserByEmail(String email);

    /**
     * With no matching id, the Single errors instead of emitting.
     */
    @Query("SELECT * FROM users WHERE id = :id LIMIT 1")
    Single<User> getUserById(int id);

    /*
     * Get a single test entry by its test code
     * @return  A single item containing detected user test
     */
    @Query("SELECT * FROM user_test_entries WHERE testCode = :code LIMIT 1")
    Single<UserTestEntry> getUserTestEntryByCode(String code);

    /*
     * Get a single test entry using its unique primary key
     * @return  A single item containing detected user test
     */
    @Query("SELECT * FROM user_test_entries WHERE id = :userTestId LIMIT 1")
    Single<UserTestEntry> getUserTestEntryById(int userTestId);

    /*
     * Get list of test results entry for a specific test
     * @param userEmail Email linked to a user test
     * @param code Test type of the results, such as "DT"
     * @result Corresponding test results
     */
    @Query("SELECT * from user_test_results WHERE userEmail = :userEmail AND testType = :code")
    Flowable<List<UserTestResult>> getUserTestResult(String userEmail, String code);

    /**
     * Returns results for one test entry with the fewest items first. testEntryId has no foreign
     * key, so rows may refer to entries that no longer exist.
     */
    @Query("SELECT * FROM user_test_results WHERE testEntryId = :id ORDER BY numItems ASC")
    Single<List<UserTestResult>> getUserTestResult(int id);

    /*
     * Retrieve tests specific to a user
     * @param userEmail User email associated with specific tests
     * @param testType Type of the test to retrieve
     * @return User tests that matches user email and test type
     */
    @Query("SELECT * FROM user_test_entries WHERE userEmail = :userEmail AND testType = :testType ORDER BY id DESC")
    Flowable<List<UserTestEntry>> getUserTests(String userEmail, String testType);

    /*
     * Updates/replaces an already existing user test entry
     * @param userTestEntry UserTestEntry instance to replaced an old record
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateUserTestEntry(UserTestEntry userTestEntry);
}
