/*
 * Concrete Room database behind IskoDatabase. Room calls createOpenHelper when it starts up; the
 * open helper's delegate creates, drops, checks and opens the three tables. The invalidation
 * tracker is given the same three table names, and its state is set up in onOpen. clearAllTables
 * empties all three tables in one transaction, and userDao lazily builds a single UserDao_Impl
 * shared by all callers. The schema strings, the checks in validateMigration, the tracker's table
 * list and the delete statements must all name the same tables and columns.
 */
package net.zalrorex.isko.dao.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class IskoDatabase_Impl extends IskoDatabase {
  /**
   * volatile lets the unlocked null check in userDao safely see an instance published by another
   * thread.
   */
  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 must equal the version in @Database. On open, RoomOpenHelper checks the value stored
    // in room_master_table against the two strings passed after this delegate.
    SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `name` TEXT)");
        // The columns declared NOT NULL here are exactly those marked true in the third
        // TableInfo.Column argument in validateMigration. Changing one without the other makes
        // validation throw.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_test_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `part` INTEGER NOT NULL, `testCode` TEXT, `userEmail` TEXT, `testName` TEXT, `testSubject` TEXT, `testType` TEXT, `status` INTEGER NOT NULL, `testResult` INTEGER NOT NULL, `testDuration` INTEGER NOT NULL, `totalItem` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_test_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userEmail` TEXT, `resultCode` TEXT, `updatedAt` INTEGER, `testEntryId` INTEGER NOT NULL, `topic` TEXT, `numCorrect` INTEGER NOT NULL, `numItems` INTEGER NOT NULL, `testType` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps room_master_table at one row, even if
        // createAllTables runs again after dropAllTables.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"842ab1b920072c23a0ffeff20cf725a9\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here. The next createAllTables overwrites its single
        // row.
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `user_test_entries`");
        _db.execSQL("DROP TABLE IF EXISTS `user_test_results`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds builder callbacks; accessDb registers none, so the list may be null and
        // is checked first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker runs, because the tracker
        // is set up on this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each table is checked the same way. The code builds the expected TableInfo, reads the
        // actual one with TableInfo.read and throws IllegalStateException on any difference. In
        // Column, the fourth argument is the primary key position: 1 for id and 0 for the others.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(3);
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        // TableInfo equality covers the table name, columns, foreign keys and indices. For
        // example, a users table that lacks the name column fails here.
        if (! _infoUsers.equals(_existingUsers)) {
          throw new IllegalStateException("Migration didn't properly handle users(net.zalrorex.isko.dao.model.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsUserTestEntries = new HashMap<String, TableInfo.Column>(11);
        _columnsUserTestEntries.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserTestEntries.put("part", new TableInfo.Column("part", "INTEGER", true, 0));
        _columnsUserTestEntries.put("testCode", new TableInfo.Column("testCode", "TEXT", false, 0));
        _columnsUserTestEntries.put("userEmail", new TableInfo.Column("userEmail", "TEXT", false, 0));
        _columnsUserTestEntries.put("testName", new TableInfo.Column("testName", "TEXT", false, 0));
        _columnsUserTestEntries.put("testSubject", new TableInfo.Column("testSubject", "TEXT", false, 0));
        _columnsUserTestEntries.put("testType", new TableInfo.Column("testType", "TEXT", false, 0));
        _columnsUserTestEntries.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsUserTestEntries.put("testResult", new TableInfo.Column("testResult", "INTEGER", true, 0));
        _columnsUserTestEntries.put("testDuration", new TableInfo.Column("testDuration", "INTEGER", true, 0));
        _columnsUserTestEntries.put("totalItem", new TableInfo.Column("totalItem", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTestEntries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTestEntries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTestEntries = new TableInfo("user_test_entries", _columnsUserTestEntries, _foreignKeysUserTestEntries, _indicesUserTestEntries);
        final TableInfo _existingUserTestEntries = TableInfo.read(_db, "user_test_entries");
        if (! _infoUserTestEntries.equals(_existingUserTestEntries)) {
          throw new IllegalStateException("Migration didn't properly handle user_test_entries(net.zalrorex.isko.dao.model.UserTestEntry).\n"
                  + " Expected:\n" + _infoUserTestEntries + "\n"
                  + " Found:\n" + _existingUserTestEntries);
        }
        final HashMap<String, TableInfo.Column> _columnsUserTestResults = new HashMap<String, TableInfo.Column>(9);
        _columnsUserTestResults.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserTestResults.put("userEmail", new TableInfo.Column("userEmail", "TEXT", false, 0));
        _columnsUserTestResults.put("resultCode", new TableInfo.Column("resultCode", "TEXT", false, 0));
        // updatedAt is the only nullable INTEGER column besides none in the other tables, so its
        // flag is false while the counts below are true.
        _columnsUserTestResults.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
        _columnsUserTestResults.put("testEntryId", new TableInfo.Column("testEntryId", "INTEGER", true, 0));
        _columnsUserTestResults.put("topic", new TableInfo.Column("topic", "TEXT", false, 0));
        _columnsUserTestResults.put("numCorrect", new TableInfo.Column("numCorrect", "INTEGER", true, 0));
        _columnsUserTestResults.put("numItems", new TableInfo.Column("numItems", "INTEGER", true, 0));
        _columnsUserTestResults.put("testType", new TableInfo.Column("testType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTestResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTestResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTestResults = new TableInfo("user_test_results", _columnsUserTestResults, _foreignKeysUserTestResults, _indicesUserTestResults);
        final TableInfo _existingUserTestResults = TableInfo.read(_db, "user_test_results");
        if (! _infoUserTestResults.equals(_existingUserTestResults)) {
          throw new IllegalStateException("Migration didn't properly handle user_test_results(net.zalrorex.isko.dao.model.UserTestResult).\n"
                  + " Expected:\n" + _infoUserTestResults + "\n"
                  + " Found:\n" + _existingUserTestResults);
        }
      }
    }, "842ab1b920072c23a0ffeff20cf725a9", "96915ed15deb034cf69e0c2d5661d575");
    // The database file name comes from configuration.name, which is "isko.db" when the database
    // is built through accessDb.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names decide which table writes notify observers. A new entity table must be added
    // here, as well as in createAllTables, dropAllTables, validateMigration and clearAllTables.
    return new InvalidationTracker(this, "users","user_test_entries","user_test_results");
  }

  @Override
  public void clearAllTables() {
    // RoomDatabase throws if this runs on the main thread, unless main-thread queries were allowed
    // on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all; an exception before
      // setTransactionSuccessful rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `user_test_entries`");
      _db.execSQL("DELETE FROM `user_test_results`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint runs after endTransaction so committed deletes reach the main file. The
      // returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when an outer transaction, for example
      // one opened by the caller, is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Double-checked locking makes the fast path skip synchronisation once the DAO exists. The
    // second check inside the lock stops two threads from each creating a UserDao_Impl.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
