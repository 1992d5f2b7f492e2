/*
 * Implements a Room database over six tables: Program, PlaySchedule, dailySchedule, LoopSchedule,
 * WeeklySchedule and terminal. createOpenHelper builds a RoomOpenHelper whose delegate creates the
 * tables, drops them on a destructive migration, removes room_fts_content_sync_ triggers before
 * migrating, and checks on open that each live table matches an expected column map.
 * createInvalidationTracker names the same six tables for change tracking, and clearAllTables
 * empties them in one transaction. Three accessors each build one DAO lazily, using double-checked
 * locking on this instance and keeping it in a volatile field.
 */
package com.hikvision.ralrato.room;

import android.content.Context;
import android.database.Cursor;

import app.contract.Callback;
import app.contract.Marker;
import app.contract.ProgramDao;
import app.contract.ProgramDaoImpl;
import app.contract.ScheduleDaoImpl;
import app.contract.TerminalDaoImpl;

import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Room 框架生成的，勿侵!!!
 */
public final class RalraToDatabase_Impl extends RalraToDatabase {
  /**
   * Caches the ProgramDaoImpl built by scheduleDao(). It is null until the first call, and
   * volatile so that the unlocked first read sees a fully built instance.
   */
  public volatile ProgramDao programDao;

  /**
   * Caches the ScheduleDaoImpl built by pageDao(). It is null until the first call and follows the
   * same volatile publication rule as programDao.
   */
  public volatile app.contract.Callback scheduleDao;

  /**
   * Caches the TerminalDaoImpl built by terminalDao(). It is null until the first call and follows
   * the same volatile publication rule as programDao.
   */
  public volatile Marker terminalDao;

  /**
   * The delegate's argument 1 is the schema version. The first hash passed after the delegate is
   * the same literal that createAllTables writes into room_master_table, and RoomOpenHelper
   * compares the stored row against it when opening, so the two literals must change together.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The CREATE statements in the first callback and the column maps in onValidateSchema()
    // describe the same six tables; a column added or retyped in one must be matched in the other,
    // or onValidateSchema() reports a mismatch.
    final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs on a new database file and again after dropAllTables during a destructive migration.
      // IF NOT EXISTS makes each statement a no-op when the table is already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase db = _db;
        // programId uses AUTOINCREMENT, so SQLite does not hand out an id again after its row is
        // deleted. Only applicationType, resolutionName, imageWidth and imageHeight accept NULL
        // here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Program` (`programType` TEXT NOT NULL, `coordinateType` TEXT NOT NULL, `pageList` TEXT NOT NULL, `programId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `programName` TEXT NOT NULL, `programRemarks` TEXT NOT NULL, `shareProperty` TEXT NOT NULL, `approveState` TEXT NOT NULL, `approveRemarks` TEXT NOT NULL, `applicationType` TEXT, `orgNo` INTEGER NOT NULL, `modeTime` INTEGER NOT NULL, `resolutionName` TEXT, `imageWidth` INTEGER, `imageHeight` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlaySchedule` (`scheduleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduleName` TEXT NOT NULL, `scheduleRemarks` TEXT NOT NULL, `scheduleType` TEXT NOT NULL, `shareProperty` TEXT NOT NULL, `orgNo` INTEGER NOT NULL, `approveState` TEXT NOT NULL, `scheduleMode` TEXT NOT NULL, `approveRemarks` TEXT, `moder` TEXT NOT NULL, `modeTime` INTEGER NOT NULL, `defaultProgramNo` INTEGER)");
        // dailySchedule, LoopSchedule and WeeklySchedule each hold a scheduleOwnerId with no
        // foreign key and no index. The schema therefore does not tie these rows to PlaySchedule,
        // and a lookup by owner scans the whole table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dailySchedule` (`dailyScheduleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduleOwnerId` INTEGER NOT NULL, `playSpanList` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LoopSchedule` (`loopScheduleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduleOwnerId` INTEGER NOT NULL, `programNoList` TEXT NOT NULL, `timeSpanList` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WeeklySchedule` (`weeklyScheduleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduleOwnerId` INTEGER NOT NULL, `dayList` TEXT NOT NULL)");
        // Of the 21 terminal columns, terminalType, onlineState, publishState, insertState,
        // playState, ipVersion, ipV4 and ipV6 are nullable. The rest are NOT NULL, so an insert
        // that leaves any of the others null fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `terminal` (`terminalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `terminalName` TEXT NOT NULL, `terminalType` TEXT, `terminalRemarks` TEXT NOT NULL, `orgName` TEXT NOT NULL, `onlineState` TEXT, `port` INTEGER NOT NULL, `serialNo` TEXT NOT NULL, `softwareVersion` TEXT NOT NULL, `publishState` TEXT, `insertState` TEXT, `playState` TEXT, `ssid` TEXT NOT NULL, `password` TEXT NOT NULL, `userName` TEXT NOT NULL, `userPassword` TEXT NOT NULL, `ipVersion` TEXT, `ipV4` TEXT, `ipV6` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL)");
        // id is the primary key and the insert below always uses id 42, so INSERT OR REPLACE keeps
        // a single row holding the current identity hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '886ec61cb791b218fba7d71ae90090b9')");
      }

      // Room calls this when it falls back to a destructive migration. After the six tables are
      // dropped, every registered callback receives onDestructiveMigration in list order.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase db = _db;
        // No table declares foreign keys (every foreign-key set in onValidateSchema() is empty), so
        // the drop order is free. room_master_table is not dropped here.
        db.execSQL("DROP TABLE IF EXISTS `Program`");
        db.execSQL("DROP TABLE IF EXISTS `PlaySchedule`");
        db.execSQL("DROP TABLE IF EXISTS `dailySchedule`");
        db.execSQL("DROP TABLE IF EXISTS `LoopSchedule`");
        db.execSQL("DROP TABLE IF EXISTS `WeeklySchedule`");
        db.execSQL("DROP TABLE IF EXISTS `terminal`");
        final List<androidx.room.RoomDatabase.Callback> callbacks = RalraToDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          // The list size is read once before the loop, so the loop assumes no callback is added
          // or removed while it runs.
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            RalraToDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and forwards the event to every registered
      // callback, in list order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Opening fires no callbacks until the database is set up.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker is initialised and before any
        // callback runs, so both see the database that has just been opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before a migration, this reads every trigger name from sqlite_master and drops those whose
      // names start with room_fts_content_sync_. When no trigger matches, nothing changes.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // 删除 FTS 内容同步触发器
        final List<String> triggers = new ArrayList<>();
        final SupportSQLiteDatabase db = _db;
        final Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        // All names are read and the cursor is closed before any DROP runs, so sqlite_master is
        // not being iterated while the schema changes. The finally block closes the cursor even if
        // a read fails.
        try {
          while (cursor.moveToNext()) {
            triggers.add(cursor.getString(0));
          }
        } finally {
          cursor.close();
        }
        for (String trigger : triggers) {
          if (trigger.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS " + trigger);
          }
        }
      }

      // This is left empty because createAllTables defines no FTS tables, so no content-sync
      // triggers have to be recreated after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the six tables in a fixed order and returns at the first mismatch, so a failure
      // names only one table. Each TableInfo.Column is built as (name, type, notNull,
      // primaryKeyPosition, defaultValue, createdFrom). For example, ("programId", "INTEGER",
      // true, 1, null, 1) marks a NOT NULL first primary-key column with no default.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 15 equals the number of Program columns and only sizes the map. A column
        // added to the CREATE statement also needs a put here.
        final HashMap<String, TableInfo.Column> _columnsProgram = new HashMap<String, TableInfo.Column>(15);
        _columnsProgram.put("programType", new TableInfo.Column("programType", "TEXT", true, 0, null, 1));
        _columnsProgram.put("coordinateType", new TableInfo.Column("coordinateType", "TEXT", true, 0, null, 1));
        _columnsProgram.put("pageList", new TableInfo.Column("pageList", "TEXT", true, 0, null, 1));
        // programId is the only column with primaryKeyPosition 1; every other Program column uses
        // 0, meaning it is not part of the key.
        _columnsProgram.put("programId", new TableInfo.Column("programId", "INTEGER", true, 1, null, 1));
        _columnsProgram.put("programName", new TableInfo.Column("programName", "TEXT", true, 0, null, 1));
        _columnsProgram.put("programRemarks", new TableInfo.Column("programRemarks", "TEXT", true, 0, null, 1));
        _columnsProgram.put("shareProperty", new TableInfo.Column("shareProperty", "TEXT", true, 0, null, 1));
        _columnsProgram.put("approveState", new TableInfo.Column("approveState", "TEXT", true, 0, null, 1));
        _columnsProgram.put("approveRemarks", new TableInfo.Column("approveRemarks", "TEXT", true, 0, null, 1));
        _columnsProgram.put("applicationType", new TableInfo.Column("applicationType", "TEXT", false, 0, null, 1));
        _columnsProgram.put("orgNo", new TableInfo.Column("orgNo", "INTEGER", true, 0, null, 1));
        _columnsProgram.put("modeTime", new TableInfo.Column("modeTime", "INTEGER", true, 0, null, 1));
        _columnsProgram.put("resolutionName", new TableInfo.Column("resolutionName", "TEXT", false, 0, null, 1));
        _columnsProgram.put("imageWidth", new TableInfo.Column("imageWidth", "INTEGER", false, 0, null, 1));
        _columnsProgram.put("imageHeight", new TableInfo.Column("imageHeight", "INTEGER", false, 0, null, 1));
        // Both sets are empty because Program declares no foreign keys or indices. Adding either
        // to the table also requires adding it here, or the comparison fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgram = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgram = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgram = new TableInfo("Program", _columnsProgram, _foreignKeysProgram, _indicesProgram);
        // TableInfo.read inspects the live table, and equals then compares the table name, the
        // columns, the foreign keys and the indices against the expected info.
        final TableInfo _existingProgram = TableInfo.read(_db, "Program");
        if (! _infoProgram.equals(_existingProgram)) {
          // A false result makes RoomOpenHelper stop the open with an exception. The message
          // carries the entity class name and both table descriptions, so the differing column can
          // be read off directly.
          return new RoomOpenHelper.ValidationResult(false, "Program(com.hikvision.ralrato.room.entity.program.ProgramRoomCompat).\n"
                  + " Expected:\n" + _infoProgram + "\n"
                  + " Found:\n" + _existingProgram);
        }
        // Only approveRemarks and defaultProgramNo are built with notNull false, matching the only
        // two PlaySchedule columns without NOT NULL in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPlaySchedule = new HashMap<String, TableInfo.Column>(12);
        _columnsPlaySchedule.put("scheduleId", new TableInfo.Column("scheduleId", "INTEGER", true, 1, null, 1));
        _columnsPlaySchedule.put("scheduleName", new TableInfo.Column("scheduleName", "TEXT", true, 0, null, 1));
        _columnsPlaySchedule.put("scheduleRemarks", new TableInfo.Column("scheduleRemarks", "TEXT", true, 0, null, 1));
        _columnsPlaySchedule.put("scheduleType", new TableInfo.Column("scheduleType", "TEXT", true, 0, null, 1));
        _columnsPlaySchedule.put("shareProperty", new TableInfo.Column("shareProperty", "TEXT", true, 0, null, 1));
        _columnsPlaySchedule.put("orgNo", new TableInfo.Column("orgNo", "INTEGER", true, 0, null, 1));
        _columnsPlaySchedule.put("approveState", new TableInfo.Column("approveState", "TEXT", true, 0, null, 1));
        _columnsPlaySchedule.put("scheduleMode", new TableInfo.Column("scheduleMode", "TEXT", true, 0, null, 1));
        _columnsPlaySchedule.put("approveRemarks", new TableInfo.Column("approveRemarks", "TEXT", false, 0, null, 1));
        _columnsPlaySchedule.put("moder", new TableInfo.Column("moder", "TEXT", true, 0, null, 1));
        _columnsPlaySchedule.put("modeTime", new TableInfo.Column("modeTime", "INTEGER", true, 0, null, 1));
        _columnsPlaySchedule.put("defaultProgramNo", new TableInfo.Column("defaultProgramNo", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaySchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaySchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaySchedule = new TableInfo("PlaySchedule", _columnsPlaySchedule, _foreignKeysPlaySchedule, _indicesPlaySchedule);
        final TableInfo _existingPlaySchedule = TableInfo.read(_db, "PlaySchedule");
        if (! _infoPlaySchedule.equals(_existingPlaySchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "PlaySchedule(com.hikvision.ralrato.room.entity.schedule.PlayScheduleRoomCompat).\n"
                  + " Expected:\n" + _infoPlaySchedule + "\n"
                  + " Found:\n" + _existingPlaySchedule);
        }
        // All three dailySchedule columns are NOT NULL, and dailyScheduleId is the first and only
        // key column.
        final HashMap<String, TableInfo.Column> _columnsDailySchedule = new HashMap<String, TableInfo.Column>(3);
        _columnsDailySchedule.put("dailyScheduleId", new TableInfo.Column("dailyScheduleId", "INTEGER", true, 1, null, 1));
        _columnsDailySchedule.put("scheduleOwnerId", new TableInfo.Column("scheduleOwnerId", "INTEGER", true, 0, null, 1));
        _columnsDailySchedule.put("playSpanList", new TableInfo.Column("playSpanList", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailySchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailySchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailySchedule = new TableInfo("dailySchedule", _columnsDailySchedule, _foreignKeysDailySchedule, _indicesDailySchedule);
        final TableInfo _existingDailySchedule = TableInfo.read(_db, "dailySchedule");
        if (! _infoDailySchedule.equals(_existingDailySchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "dailySchedule(com.hikvision.ralrato.room.entity.schedule.DailyScheduleRoomCompat).\n"
                  + " Expected:\n" + _infoDailySchedule + "\n"
                  + " Found:\n" + _existingDailySchedule);
        }
        // LoopSchedule expects four columns, all NOT NULL. programNoList and timeSpanList are
        // stored as TEXT, so the schema itself imposes no structure on them.
        final HashMap<String, TableInfo.Column> _columnsLoopSchedule = new HashMap<String, TableInfo.Column>(4);
        _columnsLoopSchedule.put("loopScheduleId", new TableInfo.Column("loopScheduleId", "INTEGER", true, 1, null, 1));
        _columnsLoopSchedule.put("scheduleOwnerId", new TableInfo.Column("scheduleOwnerId", "INTEGER", true, 0, null, 1));
        _columnsLoopSchedule.put("programNoList", new TableInfo.Column("programNoList", "TEXT", true, 0, null, 1));
        _columnsLoopSchedule.put("timeSpanList", new TableInfo.Column("timeSpanList", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoopSchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoopSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoopSchedule = new TableInfo("LoopSchedule", _columnsLoopSchedule, _foreignKeysLoopSchedule, _indicesLoopSchedule);
        final TableInfo _existingLoopSchedule = TableInfo.read(_db, "LoopSchedule");
        if (! _infoLoopSchedule.equals(_existingLoopSchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "LoopSchedule(com.hikvision.ralrato.room.entity.schedule.LoopScheduleRoomCompat).\n"
                  + " Expected:\n" + _infoLoopSchedule + "\n"
                  + " Found:\n" + _existingLoopSchedule);
        }
        // WeeklySchedule expects three NOT NULL columns, with weeklyScheduleId as the key.
        final HashMap<String, TableInfo.Column> _columnsWeeklySchedule = new HashMap<String, TableInfo.Column>(3);
        _columnsWeeklySchedule.put("weeklyScheduleId", new TableInfo.Column("weeklyScheduleId", "INTEGER", true, 1, null, 1));
        _columnsWeeklySchedule.put("scheduleOwnerId", new TableInfo.Column("scheduleOwnerId", "INTEGER", true, 0, null, 1));
        _columnsWeeklySchedule.put("dayList", new TableInfo.Column("dayList", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeeklySchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeeklySchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeeklySchedule = new TableInfo("WeeklySchedule", _columnsWeeklySchedule, _foreignKeysWeeklySchedule, _indicesWeeklySchedule);
        final TableInfo _existingWeeklySchedule = TableInfo.read(_db, "WeeklySchedule");
        if (! _infoWeeklySchedule.equals(_existingWeeklySchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "WeeklySchedule(com.hikvision.ralrato.room.entity.schedule.WeeklyScheduleRoomCompat).\n"
                  + " Expected:\n" + _infoWeeklySchedule + "\n"
                  + " Found:\n" + _existingWeeklySchedule);
        }
        // The capacity of 21 equals the terminal column count. The eight columns marked notNull
        // false must stay nullable in the CREATE statement, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsTerminal = new HashMap<String, TableInfo.Column>(21);
        _columnsTerminal.put("terminalId", new TableInfo.Column("terminalId", "INTEGER", true, 1, null, 1));
        _columnsTerminal.put("terminalName", new TableInfo.Column("terminalName", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("terminalType", new TableInfo.Column("terminalType", "TEXT", false, 0, null, 1));
        _columnsTerminal.put("terminalRemarks", new TableInfo.Column("terminalRemarks", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("orgName", new TableInfo.Column("orgName", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("onlineState", new TableInfo.Column("onlineState", "TEXT", false, 0, null, 1));
        _columnsTerminal.put("port", new TableInfo.Column("port", "INTEGER", true, 0, null, 1));
        _columnsTerminal.put("serialNo", new TableInfo.Column("serialNo", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("softwareVersion", new TableInfo.Column("softwareVersion", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("publishState", new TableInfo.Column("publishState", "TEXT", false, 0, null, 1));
        _columnsTerminal.put("insertState", new TableInfo.Column("insertState", "TEXT", false, 0, null, 1));
        _columnsTerminal.put("playState", new TableInfo.Column("playState", "TEXT", false, 0, null, 1));
        _columnsTerminal.put("ssid", new TableInfo.Column("ssid", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("userPassword", new TableInfo.Column("userPassword", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("ipVersion", new TableInfo.Column("ipVersion", "TEXT", false, 0, null, 1));
        _columnsTerminal.put("ipV4", new TableInfo.Column("ipV4", "TEXT", false, 0, null, 1));
        _columnsTerminal.put("ipV6", new TableInfo.Column("ipV6", "TEXT", false, 0, null, 1));
        _columnsTerminal.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsTerminal.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTerminal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTerminal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTerminal = new TableInfo("terminal", _columnsTerminal, _foreignKeysTerminal, _indicesTerminal);
        final TableInfo _existingTerminal = TableInfo.read(_db, "terminal");
        if (! _infoTerminal.equals(_existingTerminal)) {
          return new RoomOpenHelper.ValidationResult(false, "terminal(com.hikvision.ralrato.room.entity.terminal.TerminalRoomCompat).\n"
                  + " Expected:\n" + _infoTerminal + "\n"
                  + " Found:\n" + _existingTerminal);
        }
        // Reached only when all six tables match. A null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "886ec61cb791b218fba7d71ae90090b9", "16de77365483d1facfbf1130fadd72e2");
    // The context check runs after the delegate is built but before the SQLite configuration is
    // built. A null name is passed through unchanged, and for SQLite open helpers a null name
    // means an in-memory database.
    final Context context = config.context;
    final String name = config.name;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
    // The factory held in the configuration decides which SQLite open helper implementation is
    // returned. The RoomOpenHelper built above receives its lifecycle calls as the callback.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Both maps are empty because there are no FTS shadow tables and no views. Observers can be
   * notified only about the six table names listed, so a new table must be added to this list as
   * well.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Program","PlaySchedule","dailySchedule","LoopSchedule","WeeklySchedule","terminal");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was configured to allow queries
    // there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All six DELETEs run in one transaction, so either every table is emptied or, if any
    // statement fails, none are. Because DELETE is used rather than DROP, each table's schema
    // stays in place.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Program`");
      _db.execSQL("DELETE FROM `PlaySchedule`");
      _db.execSQL("DELETE FROM `dailySchedule`");
      _db.execSQL("DELETE FROM `LoopSchedule`");
      _db.execSQL("DELETE FROM `WeeklySchedule`");
      _db.execSQL("DELETE FROM `terminal`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended first. Then a FULL WAL checkpoint is forced and the returned
      // cursor is closed at once, since only the side effect is needed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is therefore skipped when this call is nested
      // in an outer transaction, and the freed pages stay in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unlocked read covers the common case, and the null test is
   * repeated under the lock so that two racing first callers build only one ProgramDaoImpl. Later
   * calls return that same instance.
   */
  @Override
  public ProgramDao scheduleDao() {
    if (programDao != null) {
      return programDao;
    } else {
      synchronized(this) {
        if(programDao == null) {
          programDao = new ProgramDaoImpl(this);
        }
        return programDao;
      }
    }
  }

  /**
   * Builds a ScheduleDaoImpl once, with the same double-checked locking on this instance, and
   * keeps it in the scheduleDao field.
   */
  @Override
  public app.contract.Callback pageDao() {
    if (scheduleDao != null) {
      return scheduleDao;
    } else {
      synchronized(this) {
        if(scheduleDao == null) {
          scheduleDao = new ScheduleDaoImpl(this);
        }
        return scheduleDao;
      }
    }
  }

  /**
   * Builds a TerminalDaoImpl once, with the same double-checked locking on this instance, and
   * keeps it in the terminalDao field.
   */
  @Override
  public Marker terminalDao() {
    if (terminalDao != null) {
      return terminalDao;
    } else {
      synchronized(this) {
        if(terminalDao == null) {
          terminalDao = new TerminalDaoImpl(this);
        }
        return terminalDao;
      }
    }
  }
}
