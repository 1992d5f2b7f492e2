package com.hikvision.ralrato.room;

import android.content.Context;
import android.database.Cursor;

import app.contract.Callback;
import app.contract.Marker;
import app.contract.ProgramDao;
import app.contract.ProgramDaoImpl;
import app.contract.ScheduleDaoImpl;
import app.contract.TerminalDaoImpl;

import j1.u.f;
import j1.u.h;
import j1.u.i;
import j1.u.o.d_2;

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
   * Each accessor below fills one of these fields at most once, and volatile lets a thread that
   * skips the lock see the finished instance another thread stored.
   */
  public volatile ProgramDao programDao;

  public volatile Callback scheduleDao;

  public volatile Marker terminalDao;

  @Override
  public j1.w.a.c a(j1.u.a config) {
    // The CREATE statements in the first callback and the column maps in e() describe the same six
    // tables; a column added or retyped in one must be matched in the other, or e() reports a
    // mismatch.
    final j1.u.i openHelper = new j1.u.i(config, new j1.u.i.a(1) {
      @Override
      public void a(j1.w.a.b _db) {
        final j1.w.a.g.a db = (j1.w.a.g.a) _db;
        // IF NOT EXISTS lets this run against a file that already holds the table without failing;
        // an existing table with a different shape is left as it is.
        db.a.execSQL("CREATE TABLE IF NOT EXISTS `Program` (`programType` TEXT NOT NULL, `coordinateType` TEXT NOT NULL, `pageList` TEXT NOT NULL, `programId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `programName` TEXT NOT NULL, `programRemarks` TEXT NOT NULL, `shareProperty` TEXT NOT NULL, `approveState` TEXT NOT NULL, `approveRemarks` TEXT NOT NULL, `applicationType` TEXT, `orgNo` INTEGER NOT NULL, `modeTime` INTEGER NOT NULL, `resolutionName` TEXT, `imageWidth` INTEGER, `imageHeight` INTEGER)");
        db.a.execSQL("CREATE TABLE IF NOT EXISTS `PlaySchedule` (`scheduleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduleName` TEXT NOT NULL, `scheduleRemarks` TEXT NOT NULL, `scheduleType` TEXT NOT NULL, `shareProperty` TEXT NOT NULL, `orgNo` INTEGER NOT NULL, `approveState` TEXT NOT NULL, `scheduleMode` TEXT NOT NULL, `approveRemarks` TEXT, `moder` TEXT NOT NULL, `modeTime` INTEGER NOT NULL, `defaultProgramNo` INTEGER)");
        db.a.execSQL("CREATE TABLE IF NOT EXISTS `dailySchedule` (`dailyScheduleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduleOwnerId` INTEGER NOT NULL, `playSpanList` TEXT NOT NULL)");
        db.a.execSQL("CREATE TABLE IF NOT EXISTS `LoopSchedule` (`loopScheduleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduleOwnerId` INTEGER NOT NULL, `programNoList` TEXT NOT NULL, `timeSpanList` TEXT NOT NULL)");
        db.a.execSQL("CREATE TABLE IF NOT EXISTS `WeeklySchedule` (`weeklyScheduleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduleOwnerId` INTEGER NOT NULL, `dayList` TEXT NOT NULL)");
        db.a.execSQL("CREATE TABLE IF NOT EXISTS `terminal` (`terminalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `terminalName` TEXT NOT NULL, `terminalType` TEXT, `terminalRemarks` TEXT NOT NULL, `orgName` TEXT NOT NULL, `onlineState` TEXT, `port` INTEGER NOT NULL, `serialNo` TEXT NOT NULL, `softwareVersion` TEXT NOT NULL, `publishState` TEXT, `insertState` TEXT, `playState` TEXT, `ssid` TEXT NOT NULL, `password` TEXT NOT NULL, `userName` TEXT NOT NULL, `userPassword` TEXT NOT NULL, `ipVersion` TEXT, `ipV4` TEXT, `ipV6` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL)");
        db.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE keeps exactly one row under id 42, so running this again overwrites the hash
        // instead of adding a row. The literal is the same one passed as the first string when the
        // helper above is built, so the two change together.
        db.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '886ec61cb791b218fba7d71ae90090b9')");
      }

      @Override
      public void b(j1.w.a.b _db) {
        final j1.w.a.g.a db = (j1.w.a.g.a) _db;
        // No table declares foreign keys (every foreign-key set in e() is empty), so the drop
        // order is free. room_master_table is not dropped here.
        db.a.execSQL("DROP TABLE IF EXISTS `Program`");
        db.a.execSQL("DROP TABLE IF EXISTS `PlaySchedule`");
        db.a.execSQL("DROP TABLE IF EXISTS `dailySchedule`");
        db.a.execSQL("DROP TABLE IF EXISTS `LoopSchedule`");
        db.a.execSQL("DROP TABLE IF EXISTS `WeeklySchedule`");
        db.a.execSQL("DROP TABLE IF EXISTS `terminal`");
        // The list may be null when no callbacks were registered; each registered callback is run
        // only after all six tables are gone.
        final List<h.a> callbacks = RalraToDatabase_Impl.this.g;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            RalraToDatabase_Impl.this.g.get(_i).b();
          }
        }
      }

      @Override
      public void d(j1.w.a.b _db) {
        // 删除 FTS 内容同步触发器
        final List<String> triggers = new ArrayList<>();
        final j1.w.a.g.a db = (j1.w.a.g.a) _db;
        // All names are read and the cursor closed before any DROP runs, so the catalog is not
        // changed while it is still being read.
        final Cursor cursor = db.a("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (cursor.moveToNext()) {
            triggers.add(cursor.getString(0));
          }
        } finally {
          cursor.close();
        }
        for (String trigger : triggers) {
          // Only triggers with this prefix are dropped; any other trigger in the file is kept.
          if (trigger.startsWith("room_fts_content_sync_")) {
            db.a.execSQL("DROP TRIGGER IF EXISTS " + trigger);
          }
        }
      }

      @Override
      public void c(j1.w.a.b _db) {
      }

      @Override
      public i.b e(j1.w.a.b _db) {
        // Capacity 15 equals the number of columns in Program. The third argument is true exactly
        // for the columns declared NOT NULL, and the fourth is 1 only for the PRIMARY KEY column.
        // For example, applicationType is plain TEXT, so it gets false.
        final HashMap<String, j1.u.o.d_2.a> _columnsProgram = new HashMap<String, j1.u.o.d_2.a>(15);
        _columnsProgram.put("programType", new j1.u.o.d_2.a("programType", "TEXT", true, 0, null, 1));
        _columnsProgram.put("coordinateType", new j1.u.o.d_2.a("coordinateType", "TEXT", true, 0, null, 1));
        _columnsProgram.put("pageList", new j1.u.o.d_2.a("pageList", "TEXT", true, 0, null, 1));
        _columnsProgram.put("programId", new j1.u.o.d_2.a("programId", "INTEGER", true, 1, null, 1));
        _columnsProgram.put("programName", new j1.u.o.d_2.a("programName", "TEXT", true, 0, null, 1));
        _columnsProgram.put("programRemarks", new j1.u.o.d_2.a("programRemarks", "TEXT", true, 0, null, 1));
        _columnsProgram.put("shareProperty", new j1.u.o.d_2.a("shareProperty", "TEXT", true, 0, null, 1));
        _columnsProgram.put("approveState", new j1.u.o.d_2.a("approveState", "TEXT", true, 0, null, 1));
        _columnsProgram.put("approveRemarks", new j1.u.o.d_2.a("approveRemarks", "TEXT", true, 0, null, 1));
        _columnsProgram.put("applicationType", new j1.u.o.d_2.a("applicationType", "TEXT", false, 0, null, 1));
        _columnsProgram.put("orgNo", new j1.u.o.d_2.a("orgNo", "INTEGER", true, 0, null, 1));
        _columnsProgram.put("modeTime", new j1.u.o.d_2.a("modeTime", "INTEGER", true, 0, null, 1));
        _columnsProgram.put("resolutionName", new j1.u.o.d_2.a("resolutionName", "TEXT", false, 0, null, 1));
        _columnsProgram.put("imageWidth", new j1.u.o.d_2.a("imageWidth", "INTEGER", false, 0, null, 1));
        _columnsProgram.put("imageHeight", new j1.u.o.d_2.a("imageHeight", "INTEGER", false, 0, null, 1));
        final HashSet<j1.u.o.d_2.b> _foreignKeysProgram = new HashSet<j1.u.o.d_2.b>(0);
        final HashSet<j1.u.o.d_2.d_3> _indicesProgram = new HashSet<j1.u.o.d_2.d_3>(0);
        final j1.u.o.d_2 _infoProgram = new j1.u.o.d_2("Program", _columnsProgram, _foreignKeysProgram, _indicesProgram);
        // The table is read back from the open database and compared as a whole: columns, foreign
        // keys and indices.
        final j1.u.o.d_2 _existingProgram = j1.u.o.d_2.a(_db, "Program");
        // The first table that differs ends the check, so later tables are not compared. The
        // message names the entity class and prints both the expected and the found description.
        if (! _infoProgram.equals(_existingProgram)) {
          return new i.b(false, "Program(com.hikvision.ralrato.room.entity.program.ProgramRoomCompat).\n"
                  + " Expected:\n" + _infoProgram + "\n"
                  + " Found:\n" + _existingProgram);
        }
        // Capacity 12 matches the twelve PlaySchedule columns; approveRemarks and defaultProgramNo
        // are the only nullable ones, as in the CREATE statement.
        final HashMap<String, j1.u.o.d_2.a> _columnsPlaySchedule = new HashMap<String, j1.u.o.d_2.a>(12);
        _columnsPlaySchedule.put("scheduleId", new j1.u.o.d_2.a("scheduleId", "INTEGER", true, 1, null, 1));
        _columnsPlaySchedule.put("scheduleName", new j1.u.o.d_2.a("scheduleName", "TEXT", true, 0, null, 1));
        _columnsPlaySchedule.put("scheduleRemarks", new j1.u.o.d_2.a("scheduleRemarks", "TEXT", true, 0, null, 1));
        _columnsPlaySchedule.put("scheduleType", new j1.u.o.d_2.a("scheduleType", "TEXT", true, 0, null, 1));
        _columnsPlaySchedule.put("shareProperty", new j1.u.o.d_2.a("shareProperty", "TEXT", true, 0, null, 1));
        _columnsPlaySchedule.put("orgNo", new j1.u.o.d_2.a("orgNo", "INTEGER", true, 0, null, 1));
        _columnsPlaySchedule.put("approveState", new j1.u.o.d_2.a("approveState", "TEXT", true, 0, null, 1));
        _columnsPlaySchedule.put("scheduleMode", new j1.u.o.d_2.a("scheduleMode", "TEXT", true, 0, null, 1));
        _columnsPlaySchedule.put("approveRemarks", new j1.u.o.d_2.a("approveRemarks", "TEXT", false, 0, null, 1));
        _columnsPlaySchedule.put("moder", new j1.u.o.d_2.a("moder", "TEXT", true, 0, null, 1));
        _columnsPlaySchedule.put("modeTime", new j1.u.o.d_2.a("modeTime", "INTEGER", true, 0, null, 1));
        _columnsPlaySchedule.put("defaultProgramNo", new j1.u.o.d_2.a("defaultProgramNo", "INTEGER", false, 0, null, 1));
        final HashSet<j1.u.o.d_2.b> _foreignKeysPlaySchedule = new HashSet<j1.u.o.d_2.b>(0);
        final HashSet<j1.u.o.d_2.d_3> _indicesPlaySchedule = new HashSet<j1.u.o.d_2.d_3>(0);
        final j1.u.o.d_2 _infoPlaySchedule = new j1.u.o.d_2("PlaySchedule", _columnsPlaySchedule, _foreignKeysPlaySchedule, _indicesPlaySchedule);
        final j1.u.o.d_2 _existingPlaySchedule = j1.u.o.d_2.a(_db, "PlaySchedule");
        if (! _infoPlaySchedule.equals(_existingPlaySchedule)) {
          return new i.b(false, "PlaySchedule(com.hikvision.ralrato.room.entity.schedule.PlayScheduleRoomCompat).\n"
                  + " Expected:\n" + _infoPlaySchedule + "\n"
                  + " Found:\n" + _existingPlaySchedule);
        }
        // Three columns each for dailySchedule and WeeklySchedule, and four for LoopSchedule. All
        // three tables carry scheduleOwnerId as NOT NULL INTEGER with no index or foreign key.
        final HashMap<String, j1.u.o.d_2.a> _columnsDailySchedule = new HashMap<String, j1.u.o.d_2.a>(3);
        _columnsDailySchedule.put("dailyScheduleId", new j1.u.o.d_2.a("dailyScheduleId", "INTEGER", true, 1, null, 1));
        _columnsDailySchedule.put("scheduleOwnerId", new j1.u.o.d_2.a("scheduleOwnerId", "INTEGER", true, 0, null, 1));
        _columnsDailySchedule.put("playSpanList", new j1.u.o.d_2.a("playSpanList", "TEXT", true, 0, null, 1));
        final HashSet<j1.u.o.d_2.b> _foreignKeysDailySchedule = new HashSet<j1.u.o.d_2.b>(0);
        final HashSet<j1.u.o.d_2.d_3> _indicesDailySchedule = new HashSet<j1.u.o.d_2.d_3>(0);
        final j1.u.o.d_2 _infoDailySchedule = new j1.u.o.d_2("dailySchedule", _columnsDailySchedule, _foreignKeysDailySchedule, _indicesDailySchedule);
        final j1.u.o.d_2 _existingDailySchedule = j1.u.o.d_2.a(_db, "dailySchedule");
        if (! _infoDailySchedule.equals(_existingDailySchedule)) {
          return new i.b(false, "dailySchedule(com.hikvision.ralrato.room.entity.schedule.DailyScheduleRoomCompat).\n"
                  + " Expected:\n" + _infoDailySchedule + "\n"
                  + " Found:\n" + _existingDailySchedule);
        }
        final HashMap<String, j1.u.o.d_2.a> _columnsLoopSchedule = new HashMap<String, j1.u.o.d_2.a>(4);
        _columnsLoopSchedule.put("loopScheduleId", new j1.u.o.d_2.a("loopScheduleId", "INTEGER", true, 1, null, 1));
        _columnsLoopSchedule.put("scheduleOwnerId", new j1.u.o.d_2.a("scheduleOwnerId", "INTEGER", true, 0, null, 1));
        _columnsLoopSchedule.put("programNoList", new j1.u.o.d_2.a("programNoList", "TEXT", true, 0, null, 1));
        _columnsLoopSchedule.put("timeSpanList", new j1.u.o.d_2.a("timeSpanList", "TEXT", true, 0, null, 1));
        final HashSet<j1.u.o.d_2.b> _foreignKeysLoopSchedule = new HashSet<j1.u.o.d_2.b>(0);
        final HashSet<j1.u.o.d_2.d_3> _indicesLoopSchedule = new HashSet<j1.u.o.d_2.d_3>(0);
        final j1.u.o.d_2 _infoLoopSchedule = new j1.u.o.d_2("LoopSchedule", _columnsLoopSchedule, _foreignKeysLoopSchedule, _indicesLoopSchedule);
        final j1.u.o.d_2 _existingLoopSchedule = j1.u.o.d_2.a(_db, "LoopSchedule");
        if (! _infoLoopSchedule.equals(_existingLoopSchedule)) {
          return new i.b(false, "LoopSchedule(com.hikvision.ralrato.room.entity.schedule.LoopScheduleRoomCompat).\n"
                  + " Expected:\n" + _infoLoopSchedule + "\n"
                  + " Found:\n" + _existingLoopSchedule);
        }
        final HashMap<String, j1.u.o.d_2.a> _columnsWeeklySchedule = new HashMap<String, j1.u.o.d_2.a>(3);
        _columnsWeeklySchedule.put("weeklyScheduleId", new j1.u.o.d_2.a("weeklyScheduleId", "INTEGER", true, 1, null, 1));
        _columnsWeeklySchedule.put("scheduleOwnerId", new j1.u.o.d_2.a("scheduleOwnerId", "INTEGER", true, 0, null, 1));
        _columnsWeeklySchedule.put("dayList", new j1.u.o.d_2.a("dayList", "TEXT", true, 0, null, 1));
        final HashSet<j1.u.o.d_2.b> _foreignKeysWeeklySchedule = new HashSet<j1.u.o.d_2.b>(0);
        final HashSet<j1.u.o.d_2.d_3> _indicesWeeklySchedule = new HashSet<j1.u.o.d_2.d_3>(0);
        final j1.u.o.d_2 _infoWeeklySchedule = new j1.u.o.d_2("WeeklySchedule", _columnsWeeklySchedule, _foreignKeysWeeklySchedule, _indicesWeeklySchedule);
        final j1.u.o.d_2 _existingWeeklySchedule = j1.u.o.d_2.a(_db, "WeeklySchedule");
        if (! _infoWeeklySchedule.equals(_existingWeeklySchedule)) {
          return new i.b(false, "WeeklySchedule(com.hikvision.ralrato.room.entity.schedule.WeeklyScheduleRoomCompat).\n"
                  + " Expected:\n" + _infoWeeklySchedule + "\n"
                  + " Found:\n" + _existingWeeklySchedule);
        }
        // Capacity 21 matches the terminal columns; the flags must keep following the NOT NULL
        // markers in the CREATE statement one for one.
        final HashMap<String, j1.u.o.d_2.a> _columnsTerminal = new HashMap<String, j1.u.o.d_2.a>(21);
        _columnsTerminal.put("terminalId", new j1.u.o.d_2.a("terminalId", "INTEGER", true, 1, null, 1));
        _columnsTerminal.put("terminalName", new j1.u.o.d_2.a("terminalName", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("terminalType", new j1.u.o.d_2.a("terminalType", "TEXT", false, 0, null, 1));
        _columnsTerminal.put("terminalRemarks", new j1.u.o.d_2.a("terminalRemarks", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("orgName", new j1.u.o.d_2.a("orgName", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("onlineState", new j1.u.o.d_2.a("onlineState", "TEXT", false, 0, null, 1));
        _columnsTerminal.put("port", new j1.u.o.d_2.a("port", "INTEGER", true, 0, null, 1));
        _columnsTerminal.put("serialNo", new j1.u.o.d_2.a("serialNo", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("softwareVersion", new j1.u.o.d_2.a("softwareVersion", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("publishState", new j1.u.o.d_2.a("publishState", "TEXT", false, 0, null, 1));
        _columnsTerminal.put("insertState", new j1.u.o.d_2.a("insertState", "TEXT", false, 0, null, 1));
        _columnsTerminal.put("playState", new j1.u.o.d_2.a("playState", "TEXT", false, 0, null, 1));
        _columnsTerminal.put("ssid", new j1.u.o.d_2.a("ssid", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("password", new j1.u.o.d_2.a("password", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("userName", new j1.u.o.d_2.a("userName", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("userPassword", new j1.u.o.d_2.a("userPassword", "TEXT", true, 0, null, 1));
        _columnsTerminal.put("ipVersion", new j1.u.o.d_2.a("ipVersion", "TEXT", false, 0, null, 1));
        _columnsTerminal.put("ipV4", new j1.u.o.d_2.a("ipV4", "TEXT", false, 0, null, 1));
        _columnsTerminal.put("ipV6", new j1.u.o.d_2.a("ipV6", "TEXT", false, 0, null, 1));
        _columnsTerminal.put("width", new j1.u.o.d_2.a("width", "INTEGER", true, 0, null, 1));
        _columnsTerminal.put("height", new j1.u.o.d_2.a("height", "INTEGER", true, 0, null, 1));
        final HashSet<j1.u.o.d_2.b> _foreignKeysTerminal = new HashSet<j1.u.o.d_2.b>(0);
        final HashSet<j1.u.o.d_2.d_3> _indicesTerminal = new HashSet<j1.u.o.d_2.d_3>(0);
        final j1.u.o.d_2 _infoTerminal = new j1.u.o.d_2("terminal", _columnsTerminal, _foreignKeysTerminal, _indicesTerminal);
        final j1.u.o.d_2 _existingTerminal = j1.u.o.d_2.a(_db, "terminal");
        if (! _infoTerminal.equals(_existingTerminal)) {
          return new i.b(false, "terminal(com.hikvision.ralrato.room.entity.terminal.TerminalRoomCompat).\n"
                  + " Expected:\n" + _infoTerminal + "\n"
                  + " Found:\n" + _existingTerminal);
        }
        // This point is reached only when all six tables matched.
        return new i.b(true, null);
      }
    }, "886ec61cb791b218fba7d71ae90090b9", "16de77365483d1facfbf1130fadd72e2");
    final Context context = config.b;
    final String name = config.c;
    // A null context stops creation here with IllegalArgumentException, before the SQLite
    // configuration is built.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final j1.w.a.c.b _sqliteConfig = new j1.w.a.c.b(context, name, openHelper);
    return config.a.a(_sqliteConfig);
  }

  @Override
  public f d() {
    // Both maps are empty because no shadow tables or views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These six names are the same tables created in the first callback; a table added there needs
    // its name here as well.
    return new f(this, _shadowTablesMap, _viewTables, "Program","PlaySchedule","dailySchedule","LoopSchedule","WeeklySchedule","terminal");
  }

  /**
   * This accessor builds and caches a ProgramDaoImpl in the programDao field. The null check is
   * repeated inside the lock so that two threads racing past the first check still create only one
   * instance.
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
   * This accessor fills the field named scheduleDao with a ScheduleDaoImpl, using the same check,
   * lock and recheck.
   */
  @Override
  public Callback pageDao() {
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
   * This accessor uses the same pattern, so at most one TerminalDaoImpl exists per database
   * instance.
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
