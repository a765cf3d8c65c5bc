/*
 * Stores and reads users, test entries and test results in a Room database, running each write
 * through a prepared adapter statement inside its own transaction. The constructor builds one
 * insertion adapter per table and an update adapter for test entries, all tied to the same
 * RoomDatabase, and the add and update methods pass objects to them. Lookups bind their arguments
 * into a pooled query at once but run it only when the returned Single or Flowable is subscribed,
 * mapping cursor rows into model objects by column name. Single-row lookups fail with
 * EmptyResultSetException when nothing matches, list lookups yield empty lists, and the two
 * Flowable queries re-run whenever their table changes.
 */
package net.zalrorex.isko.dao.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.zalrorex.isko.dao.model.User;
import net.zalrorex.isko.dao.model.UserTestEntry;
import net.zalrorex.isko.dao.model.UserTestResult;

/**
 * The adapter fields use raw types, so calls such as insert(user) are unchecked; the annotation
 * silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public class UserDao_Impl implements UserDao {
  /**
   * Shared by every adapter and query below, so all writes, all reads and the table-change
   * tracking that drives the Flowable queries go through this one database.
   */
  private final RoomDatabase __db;

  /**
   * Each insertion adapter keeps one SQL text and reuses its compiled statement for every insert;
   * this one writes rows of the users table.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUser;

  /**
   * Used by both the single-entry and the list insert for test entries, so both share the same SQL
   * and binding order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserTestEntry;

  /**
   * Only the list insert addUserTestResults uses this adapter.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserTestResult;

  /**
   * Matches rows by id, so an entry must carry the id of an existing row for an update to change
   * anything.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserTestEntry;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL rather than a literal 0; for example a new User
        // with id 0 is inserted without an explicit key, while a User with id 5 is inserted as id
        // 5. OR ABORT makes a constraint conflict throw instead of silently replacing a row.
        return "INSERT OR ABORT INTO `users`(`id`,`email`,`name`) VALUES (nullif(?, 0),?,?)";
      }

      // Placeholder indexes are 1-based and follow the column list in the SQL, so index 1 is id, 2
      // is email and 3 is name; reordering either side without the other stores values in the
      // wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        // Null strings are routed to bindNull rather than passed to bindString, so a missing email
        // is stored as SQL NULL.
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__insertionAdapterOfUserTestEntry = new EntityInsertionAdapter<UserTestEntry>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns and eleven placeholders; the bind method below must fill exactly indexes
        // 1 through 11 in this order.
        return "INSERT OR ABORT INTO `user_test_entries`(`id`,`part`,`testCode`,`userEmail`,`testName`,`testSubject`,`testType`,`status`,`testResult`,`testDuration`,`totalItem`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserTestEntry value) {
        stmt.bindLong(1, value.getId());
        // Numeric fields such as part are bound without a null check, so these columns always
        // receive a number.
        stmt.bindLong(2, value.getPart());
        if (value.getTestCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTestCode());
        }
        if (value.getUserEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserEmail());
        }
        if (value.getTestName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTestName());
        }
        if (value.getTestSubject() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTestSubject());
        }
        if (value.getTestType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTestType());
        }
        // Indexes 8 to 11 are status, testResult, testDuration and totalItem, matching the tail of
        // the column list above.
        stmt.bindLong(8, value.getStatus());
        stmt.bindLong(9, value.getTestResult());
        stmt.bindLong(10, value.getTestDuration());
        stmt.bindLong(11, value.getTotalItem());
      }
    };
    this.__insertionAdapterOfUserTestResult = new EntityInsertionAdapter<UserTestResult>(__db) {
      @Override
      public String createQuery() {
        // Nine columns for a result row, with the same nullif treatment of an id of 0 as the other
        // inserts.
        return "INSERT OR ABORT INTO `user_test_results`(`id`,`userEmail`,`resultCode`,`updatedAt`,`testEntryId`,`topic`,`numCorrect`,`numItems`,`testType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserTestResult value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserEmail());
        }
        if (value.getResultCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResultCode());
        }
        // updatedAt is null-checked before binding, so an absent timestamp is stored as NULL and
        // later read back as null through the isNull check in the result queries.
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUpdatedAt());
        }
        // testEntryId is bound as a plain number with no null branch; it links a result to a row
        // in user_test_entries only by value, with no check here that such an entry exists.
        stmt.bindLong(5, value.getTestEntryId());
        if (value.getTopic() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTopic());
        }
        stmt.bindLong(7, value.getNumCorrect());
        stmt.bindLong(8, value.getNumItems());
        if (value.getTestType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTestType());
        }
      }
    };
    this.__updateAdapterOfUserTestEntry = new EntityDeletionOrUpdateAdapter<UserTestEntry>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET and in WHERE, giving twelve placeholders: the first eleven carry
        // the new values and the twelfth picks the row to change.
        return "UPDATE OR ABORT `user_test_entries` SET `id` = ?,`part` = ?,`testCode` = ?,`userEmail` = ?,`testName` = ?,`testSubject` = ?,`testType` = ?,`status` = ?,`testResult` = ?,`testDuration` = ?,`totalItem` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserTestEntry value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPart());
        if (value.getTestCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTestCode());
        }
        if (value.getUserEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserEmail());
        }
        if (value.getTestName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTestName());
        }
        if (value.getTestSubject() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTestSubject());
        }
        if (value.getTestType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTestType());
        }
        stmt.bindLong(8, value.getStatus());
        stmt.bindLong(9, value.getTestResult());
        stmt.bindLong(10, value.getTestDuration());
        stmt.bindLong(11, value.getTotalItem());
        // The twelfth slot repeats the entry's id for the WHERE clause; for an entry with id 7 the
        // statement becomes SET id = 7, ... WHERE id = 7, so the row keeps its key, and if no row
        // 7 exists nothing changes and no error is raised here.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  @Override
  public void addUser(User user) {
    // Begin, write, mark success, then end in finally: if the insert throws, for example on an OR
    // ABORT conflict, setTransactionSuccessful is skipped and endTransaction rolls the transaction
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addUserTestEntry(UserTestEntry entry) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserTestEntry.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addUserTestEntries(List<UserTestEntry> entries) {
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so if the third of five entries fails,
      // the first two are rolled back as well; an empty list inserts nothing and commits.
      __insertionAdapterOfUserTestEntry.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addUserTestResults(List<UserTestResult> results) {
    __db.beginTransaction();
    try {
      // Same all-or-nothing rule for results: one failing row undoes every row inserted from this
      // list.
      __insertionAdapterOfUserTestResult.insert(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserTestEntry(UserTestEntry entry) {
    __db.beginTransaction();
    try {
      // The count of updated rows that handle reports is not used, so callers cannot tell from
      // this method whether any row matched.
      __updateAdapterOfUserTestEntry.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<User> getUserByEmail(final String email) {
    // The query is taken from Room's statement pool with one argument slot and bound now, at call
    // time, even though it runs only later on subscription.
    final String _sql = "SELECT * FROM users where email = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null email binds SQL NULL, and email = NULL is never true in SQL, so the Single then fails
    // with EmptyResultSetException instead of finding a row with a null email.
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    // fromCallable defers the read until subscription, and each subscription re-runs the query
    // with the arguments bound above.
    return Single.fromCallable(new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name because SELECT * returns columns in
          // table-definition order; a missing column makes getColumnIndexOrThrow throw, failing
          // the Single.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final User _result;
          // moveToFirst is false on an empty cursor, which leaves the result null; LIMIT 1 means
          // at most the first matching row is mapped.
          if(_cursor.moveToFirst()) {
            _result = new User();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
          } else {
            _result = null;
          }
          // An empty match becomes an error rather than a null value, since an RxJava 2 Single
          // cannot emit null; subscribers see it through onError.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed in finally so it is released even when a column lookup or mapping
          // throws.
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when this callable is garbage collected,
      // which is why the same Single can be subscribed several times before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<User> getUserById(final int id) {
    // Same single-row pattern as the email lookup, keyed by the int id, which is bound as a long
    // and so is never NULL.
    final String _sql = "SELECT * FROM users where id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Single.fromCallable(new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final User _result;
          if(_cursor.moveToFirst()) {
            _result = new User();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<UserTestEntry> getUserTestEntryById(final int id) {
    // Reads one test entry by id; no match ends in EmptyResultSetException just like the user
    // lookups.
    final String _sql = "SELECT * FROM user_test_entries where id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Single.fromCallable(new Callable<UserTestEntry>() {
      @Override
      public UserTestEntry call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPart = _cursor.getColumnIndexOrThrow("part");
          final int _cursorIndexOfTestCode = _cursor.getColumnIndexOrThrow("testCode");
          final int _cursorIndexOfUserEmail = _cursor.getColumnIndexOrThrow("userEmail");
          final int _cursorIndexOfTestName = _cursor.getColumnIndexOrThrow("testName");
          final int _cursorIndexOfTestSubject = _cursor.getColumnIndexOrThrow("testSubject");
          final int _cursorIndexOfTestType = _cursor.getColumnIndexOrThrow("testType");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfTestResult = _cursor.getColumnIndexOrThrow("testResult");
          final int _cursorIndexOfTestDuration = _cursor.getColumnIndexOrThrow("testDuration");
          final int _cursorIndexOfTotalItem = _cursor.getColumnIndexOrThrow("totalItem");
          final UserTestEntry _result;
          if(_cursor.moveToFirst()) {
            _result = new UserTestEntry();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setPart(_cursor.getInt(_cursorIndexOfPart));
            _result.setTestCode(_cursor.getString(_cursorIndexOfTestCode));
            _result.setUserEmail(_cursor.getString(_cursorIndexOfUserEmail));
            _result.setTestName(_cursor.getString(_cursorIndexOfTestName));
            _result.setTestSubject(_cursor.getString(_cursorIndexOfTestSubject));
            _result.setTestType(_cursor.getString(_cursorIndexOfTestType));
            _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _result.setTestResult(_cursor.getInt(_cursorIndexOfTestResult));
            // testDuration is the only entry field read as a long; the other numeric fields are
            // read as ints.
            _result.setTestDuration(_cursor.getLong(_cursorIndexOfTestDuration));
            _result.setTotalItem(_cursor.getInt(_cursorIndexOfTotalItem));
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<UserTestEntry> getUserTestEntryByCode(final String testCode) {
    // A null testCode binds NULL and therefore matches nothing, so the Single fails rather than
    // returning an entry without a code.
    final String _sql = "SELECT * FROM user_test_entries where testCode = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (testCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, testCode);
    }
    return Single.fromCallable(new Callable<UserTestEntry>() {
      @Override
      public UserTestEntry call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPart = _cursor.getColumnIndexOrThrow("part");
          final int _cursorIndexOfTestCode = _cursor.getColumnIndexOrThrow("testCode");
          final int _cursorIndexOfUserEmail = _cursor.getColumnIndexOrThrow("userEmail");
          final int _cursorIndexOfTestName = _cursor.getColumnIndexOrThrow("testName");
          final int _cursorIndexOfTestSubject = _cursor.getColumnIndexOrThrow("testSubject");
          final int _cursorIndexOfTestType = _cursor.getColumnIndexOrThrow("testType");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfTestResult = _cursor.getColumnIndexOrThrow("testResult");
          final int _cursorIndexOfTestDuration = _cursor.getColumnIndexOrThrow("testDuration");
          final int _cursorIndexOfTotalItem = _cursor.getColumnIndexOrThrow("totalItem");
          final UserTestEntry _result;
          if(_cursor.moveToFirst()) {
            _result = new UserTestEntry();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setPart(_cursor.getInt(_cursorIndexOfPart));
            _result.setTestCode(_cursor.getString(_cursorIndexOfTestCode));
            _result.setUserEmail(_cursor.getString(_cursorIndexOfUserEmail));
            _result.setTestName(_cursor.getString(_cursorIndexOfTestName));
            _result.setTestSubject(_cursor.getString(_cursorIndexOfTestSubject));
            _result.setTestType(_cursor.getString(_cursorIndexOfTestType));
            _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _result.setTestResult(_cursor.getInt(_cursorIndexOfTestResult));
            _result.setTestDuration(_cursor.getLong(_cursorIndexOfTestDuration));
            _result.setTotalItem(_cursor.getInt(_cursorIndexOfTotalItem));
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<UserTestEntry>> getUserTests(final String userEmail, final String testType) {
    // Two argument slots are acquired for the two placeholders, userEmail at index 1 and testType
    // at index 2.
    final String _sql = "SELECT * FROM user_test_entries where userEmail = ? and testType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userEmail);
    }
    // The slot index is set explicitly to 2 for the second argument; a null testType binds NULL,
    // so no rows match and the list comes back empty.
    _argIndex = 2;
    if (testType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, testType);
    }
    // createFlowable watches only user_test_entries: each insert or update on that table, such as
    // addUserTestEntry or updateUserTestEntry, invalidates it and re-runs call, emitting a fresh
    // full list; writes to users or user_test_results do not trigger a re-run.
    return RxRoom.createFlowable(__db, new String[]{"user_test_entries"}, new Callable<List<UserTestEntry>>() {
      @Override
      public List<UserTestEntry> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPart = _cursor.getColumnIndexOrThrow("part");
          final int _cursorIndexOfTestCode = _cursor.getColumnIndexOrThrow("testCode");
          final int _cursorIndexOfUserEmail = _cursor.getColumnIndexOrThrow("userEmail");
          final int _cursorIndexOfTestName = _cursor.getColumnIndexOrThrow("testName");
          final int _cursorIndexOfTestSubject = _cursor.getColumnIndexOrThrow("testSubject");
          final int _cursorIndexOfTestType = _cursor.getColumnIndexOrThrow("testType");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfTestResult = _cursor.getColumnIndexOrThrow("testResult");
          final int _cursorIndexOfTestDuration = _cursor.getColumnIndexOrThrow("testDuration");
          final int _cursorIndexOfTotalItem = _cursor.getColumnIndexOrThrow("totalItem");
          // The list is pre-sized from the row count; zero rows gives an empty list, which is
          // emitted normally rather than as an error.
          final List<UserTestEntry> _result = new ArrayList<UserTestEntry>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row in order, one
          // UserTestEntry per row.
          while(_cursor.moveToNext()) {
            final UserTestEntry _item;
            _item = new UserTestEntry();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setPart(_cursor.getInt(_cursorIndexOfPart));
            _item.setTestCode(_cursor.getString(_cursorIndexOfTestCode));
            _item.setUserEmail(_cursor.getString(_cursorIndexOfUserEmail));
            _item.setTestName(_cursor.getString(_cursorIndexOfTestName));
            _item.setTestSubject(_cursor.getString(_cursorIndexOfTestSubject));
            _item.setTestType(_cursor.getString(_cursorIndexOfTestType));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _item.setTestResult(_cursor.getInt(_cursorIndexOfTestResult));
            _item.setTestDuration(_cursor.getLong(_cursorIndexOfTestDuration));
            _item.setTotalItem(_cursor.getInt(_cursorIndexOfTotalItem));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<UserTestResult>> getUserTestResult(final int testEntryId) {
    // Fetches every result for one test entry as a one-shot Single; unlike the single-row lookups,
    // no match yields an empty list and not an error.
    final String _sql = "SELECT * FROM user_test_results where testEntryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, testEntryId);
    return Single.fromCallable(new Callable<List<UserTestResult>>() {
      @Override
      public List<UserTestResult> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserEmail = _cursor.getColumnIndexOrThrow("userEmail");
          final int _cursorIndexOfResultCode = _cursor.getColumnIndexOrThrow("resultCode");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
          final int _cursorIndexOfTestEntryId = _cursor.getColumnIndexOrThrow("testEntryId");
          final int _cursorIndexOfTopic = _cursor.getColumnIndexOrThrow("topic");
          final int _cursorIndexOfNumCorrect = _cursor.getColumnIndexOrThrow("numCorrect");
          final int _cursorIndexOfNumItems = _cursor.getColumnIndexOrThrow("numItems");
          final int _cursorIndexOfTestType = _cursor.getColumnIndexOrThrow("testType");
          final List<UserTestResult> _result = new ArrayList<UserTestResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserTestResult _item;
            _item = new UserTestResult();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setUserEmail(_cursor.getString(_cursorIndexOfUserEmail));
            _item.setResultCode(_cursor.getString(_cursorIndexOfResultCode));
            // The isNull check keeps a NULL timestamp as null instead of letting getLong turn it
            // into a number, so absent and zero timestamps stay distinct.
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _item.setUpdatedAt(null);
            } else {
              _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
            }
            _item.setTestEntryId(_cursor.getInt(_cursorIndexOfTestEntryId));
            _item.setTopic(_cursor.getString(_cursorIndexOfTopic));
            _item.setNumCorrect(_cursor.getInt(_cursorIndexOfNumCorrect));
            _item.setNumItems(_cursor.getInt(_cursorIndexOfNumItems));
            _item.setTestType(_cursor.getString(_cursorIndexOfTestType));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<UserTestResult>> getUserTestResult(final String userEmail,
      final String testType) {
    // This overload filters by user and type instead of entry id and returns a Flowable; null
    // arguments bind NULL and so match no rows.
    final String _sql = "SELECT * FROM user_test_results where userEmail = ? and testType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userEmail);
    }
    _argIndex = 2;
    if (testType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, testType);
    }
    // Re-runs whenever user_test_results is invalidated, for example after addUserTestResults
    // commits, so subscribers get the updated result list without querying again.
    return RxRoom.createFlowable(__db, new String[]{"user_test_results"}, new Callable<List<UserTestResult>>() {
      @Override
      public List<UserTestResult> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserEmail = _cursor.getColumnIndexOrThrow("userEmail");
          final int _cursorIndexOfResultCode = _cursor.getColumnIndexOrThrow("resultCode");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
          final int _cursorIndexOfTestEntryId = _cursor.getColumnIndexOrThrow("testEntryId");
          final int _cursorIndexOfTopic = _cursor.getColumnIndexOrThrow("topic");
          final int _cursorIndexOfNumCorrect = _cursor.getColumnIndexOrThrow("numCorrect");
          final int _cursorIndexOfNumItems = _cursor.getColumnIndexOrThrow("numItems");
          final int _cursorIndexOfTestType = _cursor.getColumnIndexOrThrow("testType");
          final List<UserTestResult> _result = new ArrayList<UserTestResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserTestResult _item;
            _item = new UserTestResult();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setUserEmail(_cursor.getString(_cursorIndexOfUserEmail));
            _item.setResultCode(_cursor.getString(_cursorIndexOfResultCode));
            // Same NULL handling for updatedAt as in the Single overload, keeping both result
            // queries consistent with how the insert binds a null timestamp.
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _item.setUpdatedAt(null);
            } else {
              _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
            }
            _item.setTestEntryId(_cursor.getInt(_cursorIndexOfTestEntryId));
            _item.setTopic(_cursor.getString(_cursorIndexOfTopic));
            _item.setNumCorrect(_cursor.getInt(_cursorIndexOfNumCorrect));
            _item.setNumItems(_cursor.getInt(_cursorIndexOfNumItems));
            _item.setTestType(_cursor.getString(_cursorIndexOfTestType));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every run, since the Flowable may run this callable many times over the life
          // of one subscription.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
