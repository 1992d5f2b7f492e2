/*
 * Persists play schedules and the loop, daily or weekly time rows that belong to them, mapping
 * each object to SQLite through Room adapters and reading rows back into objects. The constructor
 * prepares, for each table, one insert adapter, one update adapter and one delete statement keyed
 * by owner or id, all bound to the same RoomDatabase. It also creates two converter objects that
 * turn enums, lists and times into strings or longs and back. Single-table methods each open their
 * own transaction. The combined insertPlayWith and updatePlayWith methods open an outer
 * transaction and call the single-table methods inside it, so the play row and its time row are
 * written or undone together. Child rows point at their play schedule through scheduleOwnerId,
 * which holds the play schedule's id.
 */
package app.contract;

import android.database.Cursor;

import com.hikvision.ralrato.obj.ApproveState;
import com.hikvision.ralrato.obj.ScheduleType;
import com.hikvision.ralrato.obj.ShareProperty;
import com.hikvision.ralrato.obj.TerminalType;
import com.hikvision.ralrato.obj.dto.schedule.DailySchedule;
import com.hikvision.ralrato.obj.dto.schedule.DefaultSchedule;
import com.hikvision.ralrato.obj.dto.schedule.LoopSchedule;
import com.hikvision.ralrato.obj.dto.schedule.LoopTimeSpan;
import com.hikvision.ralrato.obj.dto.schedule.WeeklySchedule;
import com.hikvision.ralrato.room.entity.schedule.DailyScheduleRoomCompat;
import com.hikvision.ralrato.room.entity.schedule.DayRoomCompat;
import com.hikvision.ralrato.room.entity.schedule.LoopScheduleRoomCompat;
import com.hikvision.ralrato.room.entity.schedule.PlayScheduleRoomCompat;
import com.hikvision.ralrato.room.entity.schedule.PlaySpanRoomCompat;
import com.hikvision.ralrato.room.entity.schedule.WeeklyScheduleRoomCompat;

import app.convert.json.JsonConverters;
import app.convert.json.schedule.ScheduleConverters;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * The methods run blocking SQLite work on the calling thread. The adapters and shared statements
 * are created once in the constructor and reused on every call.
 */
public final class ScheduleDaoImpl implements Callback {
    /**
     * Converts schedule and terminal types, and the JSON text of loop spans, play spans and day
     * lists, to and from column strings.
     */
    public final ScheduleConverters typeConverter;
    /**
     * Converts share property, approve state, integer lists and the modification time to and from
     * column values. wrapLong and unwrapLong map between the DateTime and the stored long.
     */
    public final JsonConverters propertyConverter;
    /**
     * Database that the adapters, shared statements and transactions of this class are bound to.
     */
    public final RoomDatabase __db;
    /**
     * Insert adapters, one per table. Each writes with INSERT OR REPLACE, so a row whose key
     * already exists is overwritten instead of making the insert fail.
     */
    public final androidx.room.EntityInsertionAdapter<PlayScheduleRoomCompat> playInsertAdapter;
    public final androidx.room.EntityInsertionAdapter<LoopScheduleRoomCompat> loopInsertAdapter;
    public final androidx.room.EntityInsertionAdapter<DailyScheduleRoomCompat> dailyInsertAdapter;
    public final androidx.room.EntityInsertionAdapter<WeeklyScheduleRoomCompat> weeklyInsertAdapter;
    /**
     * Update adapters, one per table. Each rewrites every column of the row matched by the
     * object's own key, and its handle call reports how many rows changed.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<PlayScheduleRoomCompat> playUpdateAdapter;
    public final androidx.room.EntityDeletionOrUpdateAdapter<LoopScheduleRoomCompat> loopUpdateAdapter;
    public final androidx.room.EntityDeletionOrUpdateAdapter<DailyScheduleRoomCompat> dailyUpdateAdapter;
    public final androidx.room.EntityDeletionOrUpdateAdapter<WeeklyScheduleRoomCompat> weeklyUpdateAdapter;
    /**
     * Reusable delete statements. The three child-table ones remove all rows of one owner, and the
     * play one removes a single schedule by id.
     */
    public final SharedSQLiteStatement loopDeleteQuery;
    public final SharedSQLiteStatement dailyDeleteQuery;
    public final SharedSQLiteStatement weeklyDeleteQuery;
    public final SharedSQLiteStatement playDeleteQuery;

    /**
     * The converters created here are shared by the bind methods of all adapters below. Room
     * produces each adapter's SQL text only when it first needs the compiled statement.
     */
    public ScheduleDaoImpl(RoomDatabase __db) {
        this.typeConverter = new ScheduleConverters();
        this.propertyConverter = new JsonConverters();
        this.__db = __db;
        // Maps PlayScheduleRoomCompat to the PlaySchedule table. The twelve placeholders follow
        // the column list in order, so bind indexes 1 to 12 must stay aligned with it.
        this.playInsertAdapter = new androidx.room.EntityInsertionAdapter<PlayScheduleRoomCompat>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL. When scheduleId is an integer primary
                // key, an object with id 0 lets SQLite choose the key. A nonzero id keeps that key
                // and, through OR REPLACE, replaces any row already holding it.
                return "INSERT OR REPLACE INTO `PlaySchedule` (`scheduleId`,`scheduleName`,`scheduleRemarks`,`scheduleType`,`shareProperty`,`orgNo`,`approveState`,`scheduleMode`,`approveRemarks`,`moder`,`modeTime`,`defaultProgramNo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlayScheduleRoomCompat value) {
                // Index 1 is the value nullif checks. For example, getId() 0 reaches SQLite as
                // NULL and getId() 7 reaches it as 7.
                stmt.bindLong(1, value.getId());
                // Nullable text fields are bound as SQL NULL when null and as their text
                // otherwise. The same pattern repeats for remarks, approve remarks and moder.
                if (value.getScheduleName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getScheduleName());
                }
                if (value.getScheduleRemarks() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getScheduleRemarks());
                }
                final String _tmp;
                // The enum goes through the converter, and a null result is stored as NULL. The
                // read paths later hand that NULL string to parseScheduleType.
                _tmp = typeConverter.scheduleTypeToString(value.getScheduleType());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                final String _tmp_1;
                // Share property and approve state use the JSON converter, while schedule mode
                // uses the schedule converter. Each converted string, or NULL, lands in its own
                // column.
                _tmp_1 = propertyConverter.sharePropertyToString(value.getShareProperty());
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_1);
                }
                // orgNo is a primitive, so it is always bound as a number and never as NULL.
                stmt.bindLong(6, value.getOrgNo());
                final String _tmp_2;
                _tmp_2 = propertyConverter.approveStateToString(value.getApproveState());
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = typeConverter.terminalTypeToString(value.getScheduleMode());
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_3);
                }
                if (value.getApproveRemarks() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getApproveRemarks());
                }
                if (value.getModer() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getModer());
                }
                // modeTime is always bound as a long via unwrapLong, so this adapter never writes
                // NULL to that column. The queries turn the long back into a DateTime with
                // wrapLong.
                stmt.bindLong(11, propertyConverter.unwrapLong(value.getModeTime()));
                // The DefaultSchedule object is flattened to its programNo, and a missing default
                // becomes NULL. The read paths map NULL back to a null DefaultSchedule. For
                // example, programNo 3 is stored as 3 and read back as new DefaultSchedule(3).
                final DefaultSchedule _tmp_4;
                _tmp_4 = value.getDefaultSchedule();
                if (_tmp_4 != null) {
                    stmt.bindLong(12, _tmp_4.getProgramNo());
                } else {
                    stmt.bindNull(12);
                }
            }
        };
        // Maps LoopScheduleRoomCompat to LoopSchedule. scheduleOwnerId links the row to a play
        // schedule, and the two lists are stored as JSON text.
        this.loopInsertAdapter = new androidx.room.EntityInsertionAdapter<LoopScheduleRoomCompat>(__db) {
            @Override
            public String createQuery() {
                // The same nullif(?, 0) key rule as the play insert applies to loopScheduleId.
                return "INSERT OR REPLACE INTO `LoopSchedule` (`loopScheduleId`,`scheduleOwnerId`,`programNoList`,`timeSpanList`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoopScheduleRoomCompat value) {
                stmt.bindLong(1, value.getLoopScheduleId());
                stmt.bindLong(2, value.getScheduleOwnerId());
                final String _tmp;
                // programNoList is serialized by the generic JSON converter and read back with
                // parseIntList.
                _tmp = propertyConverter.toJson(value.getProgramNoList());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                final String _tmp_1;
                // timeSpanList is serialized by loopTimeSpansToJson and read back with
                // parseLoopTimeSpans, so the two must agree on format.
                _tmp_1 = typeConverter.loopTimeSpansToJson(value.getTimeSpanList());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
            }
        };
        // Maps DailyScheduleRoomCompat to the dailySchedule table. Its play spans are stored as
        // one JSON string, which parsePlaySpans reads back.
        this.dailyInsertAdapter = new androidx.room.EntityInsertionAdapter<DailyScheduleRoomCompat>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `dailySchedule` (`dailyScheduleId`,`scheduleOwnerId`,`playSpanList`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DailyScheduleRoomCompat value) {
                stmt.bindLong(1, value.getDailyScheduleId());
                stmt.bindLong(2, value.getScheduleOwnerId());
                final String _tmp;
                _tmp = typeConverter.playSpansToJson(value.getPlaySpanList());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
            }
        };
        // Maps WeeklyScheduleRoomCompat to WeeklySchedule. The day list is one JSON string that
        // parseDayRooms turns back into DayRoomCompat items.
        this.weeklyInsertAdapter = new androidx.room.EntityInsertionAdapter<WeeklyScheduleRoomCompat>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `WeeklySchedule` (`weeklyScheduleId`,`scheduleOwnerId`,`dayList`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WeeklyScheduleRoomCompat value) {
                stmt.bindLong(1, value.getWeeklyScheduleId());
                stmt.bindLong(2, value.getScheduleOwnerId());
                final String _tmp;
                _tmp = typeConverter.dayRoomsToJson(value.getDayList());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
            }
        };
        // Rewrites every column of the PlaySchedule row whose scheduleId equals the object's id.
        // Placeholder 13 is the WHERE key, bound after the twelve column values.
        this.playUpdateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<PlayScheduleRoomCompat>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint failure aborts this statement and raises an error.
                // When no row matches, nothing changes and the adapter reports 0.
                return "UPDATE OR ABORT `PlaySchedule` SET `scheduleId` = ?,`scheduleName` = ?,`scheduleRemarks` = ?,`scheduleType` = ?,`shareProperty` = ?,`orgNo` = ?,`approveState` = ?,`scheduleMode` = ?,`approveRemarks` = ?,`moder` = ?,`modeTime` = ?,`defaultProgramNo` = ? WHERE `scheduleId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlayScheduleRoomCompat value) {
                // The id is bound twice: here as the new value and at index 13 as the match key.
                // The key itself is therefore never changed by this update.
                stmt.bindLong(1, value.getId());
                if (value.getScheduleName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getScheduleName());
                }
                if (value.getScheduleRemarks() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getScheduleRemarks());
                }
                final String _tmp;
                _tmp = typeConverter.scheduleTypeToString(value.getScheduleType());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = propertyConverter.sharePropertyToString(value.getShareProperty());
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_1);
                }
                stmt.bindLong(6, value.getOrgNo());
                final String _tmp_2;
                _tmp_2 = propertyConverter.approveStateToString(value.getApproveState());
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = typeConverter.terminalTypeToString(value.getScheduleMode());
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_3);
                }
                if (value.getApproveRemarks() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getApproveRemarks());
                }
                if (value.getModer() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getModer());
                }
                stmt.bindLong(11, propertyConverter.unwrapLong(value.getModeTime()));
                final DefaultSchedule _tmp_4;
                _tmp_4 = value.getDefaultSchedule();
                if (_tmp_4 != null) {
                    stmt.bindLong(12, _tmp_4.getProgramNo());
                } else {
                    stmt.bindNull(12);
                }
                // Index 13 fills the WHERE clause. For example, id 7 updates only the row whose
                // scheduleId is 7.
                stmt.bindLong(13, value.getId());
            }
        };
        // Same pattern for LoopSchedule: four column values, then loopScheduleId again at index 5
        // as the match key.
        this.loopUpdateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<LoopScheduleRoomCompat>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `LoopSchedule` SET `loopScheduleId` = ?,`scheduleOwnerId` = ?,`programNoList` = ?,`timeSpanList` = ? WHERE `loopScheduleId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoopScheduleRoomCompat value) {
                stmt.bindLong(1, value.getLoopScheduleId());
                stmt.bindLong(2, value.getScheduleOwnerId());
                final String _tmp;
                _tmp = propertyConverter.toJson(value.getProgramNoList());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = typeConverter.loopTimeSpansToJson(value.getTimeSpanList());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
                stmt.bindLong(5, value.getLoopScheduleId());
            }
        };
        // Daily rows are matched on dailyScheduleId, bound at index 4 after the three column
        // values.
        this.dailyUpdateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<DailyScheduleRoomCompat>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `dailySchedule` SET `dailyScheduleId` = ?,`scheduleOwnerId` = ?,`playSpanList` = ? WHERE `dailyScheduleId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DailyScheduleRoomCompat value) {
                stmt.bindLong(1, value.getDailyScheduleId());
                stmt.bindLong(2, value.getScheduleOwnerId());
                final String _tmp;
                _tmp = typeConverter.playSpansToJson(value.getPlaySpanList());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                stmt.bindLong(4, value.getDailyScheduleId());
            }
        };
        // Weekly rows are matched on weeklyScheduleId, bound at index 4 after the three column
        // values.
        this.weeklyUpdateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<WeeklyScheduleRoomCompat>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `WeeklySchedule` SET `weeklyScheduleId` = ?,`scheduleOwnerId` = ?,`dayList` = ? WHERE `weeklyScheduleId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WeeklyScheduleRoomCompat value) {
                stmt.bindLong(1, value.getWeeklyScheduleId());
                stmt.bindLong(2, value.getScheduleOwnerId());
                final String _tmp;
                _tmp = typeConverter.dayRoomsToJson(value.getDayList());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                stmt.bindLong(4, value.getWeeklyScheduleId());
            }
        };
        // Removes every loop row of one owner. SQLite table names are case-insensitive, so
        // loopschedule here is the LoopSchedule table that the adapters write.
        this.loopDeleteQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM loopschedule WHERE scheduleOwnerId=?";
                return _query;
            }
        };
        // Removes every daily row owned by one play schedule.
        this.dailyDeleteQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM dailySchedule WHERE scheduleOwnerId=?";
                return _query;
            }
        };
        // weeklyschedule names the WeeklySchedule table, again matched case-insensitively. Every
        // row of the given owner is removed.
        this.weeklyDeleteQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM weeklyschedule WHERE scheduleOwnerId=?";
                return _query;
            }
        };
        // Matches on scheduleId alone. This statement's SQL touches no child table.
        this.playDeleteQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM playSchedule WHERE scheduleId=?";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces one play schedule in its own transaction and returns the row id Room
     * reports for it. The combined methods use that id as scheduleOwnerId for the time row.
     */
    public long insertPlaySchedule(final PlayScheduleRoomCompat schedule) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // When called inside an outer transaction, such as from insertPlayWithLoop, this begins a
        // nested one. The outer transaction commits only if each nested transaction was marked
        // successful.
        this.__db.beginTransaction();
        try {
            final long b = this.playInsertAdapter.insertAndReturnId(schedule);
            // setTransactionSuccessful runs only after the insert returns. If the insert throws, it
            // is skipped and endTransaction still runs in finally.
            this.__db.setTransactionSuccessful();
            return b;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Updates one play schedule by id in its own transaction. A missing row is not an error here,
     * because the count from handle is dropped.
     */
    public void updatePlaySchedule(final PlayScheduleRoomCompat schedule) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the object into the UPDATE statement and runs it.
            this.playUpdateAdapter.handle(schedule);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes all loop rows owned by ownerId. The shared statement is acquired and bound before
     * the transaction starts and released after it ends, so the next caller reuses the compiled
     * SQL.
     */
    public void deleteLoopByOwner(final int ownerId) {
        this.__db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteProgram _stmt = this.loopDeleteQuery.acquire();
        int _argIndex = 1;
        // ownerId is widened to long for binding. Placeholder 1 is the only argument.
        _stmt.bindLong(_argIndex, ownerId);
        this.__db.beginTransaction();
        // The static type is narrowed here so that executeUpdateDelete can be called on the
        // acquired statement.
        final androidx.sqlite.db.SupportSQLiteStatement _executable = (androidx.sqlite.db.SupportSQLiteStatement) _stmt;
        try {
            _executable.executeUpdateDelete();
            // setTransactionSuccessful follows the execution inside try, so it is skipped when
            // execution throws, while endTransaction in finally always runs.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Hand the shared statement back so it can be reused
            this.loopDeleteQuery.release(_executable);
        }
    }

    /**
     * Deletes all daily rows owned by ownerId, in the same acquire, bind, transaction, release
     * order as deleteLoopByOwner.
     */
    public void deleteDailyByOwner(final int ownerId) {
        this.__db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteProgram _stmt = this.dailyDeleteQuery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ownerId);
        this.__db.beginTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _executable = (androidx.sqlite.db.SupportSQLiteStatement) _stmt;
        try {
            _executable.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Hand the shared statement back so it can be reused
            this.dailyDeleteQuery.release(_executable);
        }
    }

    /**
     * Deletes all weekly rows owned by ownerId, with the same statement lifecycle as the other
     * owner deletes.
     */
    public void deleteWeeklyByOwner(final int ownerId) {
        this.__db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteProgram _stmt = this.weeklyDeleteQuery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ownerId);
        this.__db.beginTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _executable = (androidx.sqlite.db.SupportSQLiteStatement) _stmt;
        try {
            _executable.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Hand the shared statement back so it can be reused
            this.weeklyDeleteQuery.release(_executable);
        }
    }

    /**
     * Deletes the single play schedule with this id. An id with no row deletes nothing and raises
     * nothing.
     */
    public void deletePlayScheduleById(final int scheduleId) {
        this.__db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteProgram _stmt = this.playDeleteQuery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, scheduleId);
        this.__db.beginTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _executable = (androidx.sqlite.db.SupportSQLiteStatement) _stmt;
        try {
            _executable.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Hand the shared statement back so it can be reused
            this.playDeleteQuery.release(_executable);
        }
    }

    /**
     * Inserts or replaces one loop row in its own transaction and returns its row id. The owner id
     * must already be set on the object.
     */
    public long insertLoopSchedule(LoopScheduleRoomCompat newSchedule) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final long b = this.loopInsertAdapter.insertAndReturnId(newSchedule);
            this.__db.setTransactionSuccessful();
            return b;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Daily counterpart of insertLoopSchedule, returning the daily row's id.
     */
    public long insertDailySchedule(DailyScheduleRoomCompat newSchedule) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final long b = this.dailyInsertAdapter.insertAndReturnId(newSchedule);
            this.__db.setTransactionSuccessful();
            return b;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Weekly counterpart of insertLoopSchedule, returning the weekly row's id.
     */
    public long insertWeeklySchedule(WeeklyScheduleRoomCompat newSchedule) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final long b = this.weeklyInsertAdapter.insertAndReturnId(newSchedule);
            this.__db.setTransactionSuccessful();
            return b;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Adds a play schedule and its loop row as one unit and refuses duplicates by name. It returns
     * the new play id, or -1 if a schedule with the same name exists. For example, if name "A" is
     * already stored, the call gives -1 and writes nothing.
     */
    public int insertPlayWithLoop(PlayScheduleRoomCompat newSchedule, LoopSchedule timeSchedule) {
        // The outer transaction wraps the name check and both inserts, and the inner methods nest
        // within it. A failure in the loop insert therefore also undoes the play insert.
        this.__db.beginTransaction();
        try {
            // This is an existence test built on queryPlayByName. A null name binds NULL, and
            // scheduleName=NULL matches no row in SQL, so unnamed schedules are never treated as
            // duplicates.
            int countExist = queryPlayByName(newSchedule.getScheduleName()) != null ? 1 : 0;
            int lastId;
            if (countExist > 0) {
                // Nếu đã tồn tại schedule thì trả về -1
                lastId = -1;
            } else {
                // Nếu chưa tồn tại, thực hiện insert schedule play
                long result = insertPlaySchedule(newSchedule);
                // Sau đó insert schedule loop riêng biệt
                insertLoopSchedule(LoopScheduleRoomCompat.Companion.fromLoopSchedule(timeSchedule, (int) result));
                // The row id is narrowed to int. The same narrowed value was used above as the
                // loop row's owner id.
                lastId = (int) result;
            }
            // Marked successful on both branches. On the -1 path nothing was written, so the
            // commit changes nothing.
            this.__db.setTransactionSuccessful();
            return lastId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Same flow as insertPlayWithLoop, with a daily row built from timeSchedule: -1 when the name
     * is taken, otherwise the new play id.
     */
    public int insertPlayWithDaily(PlayScheduleRoomCompat newSchedule, DailySchedule timeSchedule) {
        this.__db.beginTransaction();
        try {
            int countExist = queryPlayByName(newSchedule.getScheduleName()) != null ? 1 : 0;
            int lastId;
            if (countExist > 0) {
                lastId = -1;
            } else {
                // The daily row is inserted only after the play insert returns its id, because
                // that id becomes the daily row's scheduleOwnerId.
                long result = insertPlaySchedule(newSchedule);
                insertDailySchedule(DailyScheduleRoomCompat.Companion.fromDailySchedule(timeSchedule, (int) result));
                lastId = (int) result;
            }
            this.__db.setTransactionSuccessful();
            return lastId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Same flow with a weekly row: -1 when the name exists, otherwise the id of the inserted play
     * schedule.
     */
    public int insertPlayWithWeekly(PlayScheduleRoomCompat newSchedule, WeeklySchedule timeSchedule) {
        this.__db.beginTransaction();
        try {
            int countExist = queryPlayByName(newSchedule.getScheduleName()) != null ? 1 : 0;
            int lastId;
            if (countExist > 0) {
                lastId = -1;
            } else {
                long result = insertPlaySchedule(newSchedule);
                insertWeeklySchedule(WeeklyScheduleRoomCompat.Companion.fromWeeklySchedule(timeSchedule, (int) result));
                lastId = (int) result;
            }
            this.__db.setTransactionSuccessful();
            return lastId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Rewrites a play schedule and replaces its loop rows with one built from timeSchedule, in one
     * transaction. Returns false and writes nothing when no play schedule has the id of schedule.
     */
    public boolean updatePlayWithLoop(PlayScheduleRoomCompat schedule, LoopSchedule timeSchedule) {
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows the UPDATE changed, which is above 0 only when
            // some row had this scheduleId.
            final boolean found = this.playUpdateAdapter.handle(schedule) > 0;
            if (found) {
                // Old loop rows are deleted before the new one is inserted, so the owner ends with
                // only the new row. queryLoopByOwner, which reads the first match, then returns
                // that row.
                deleteLoopByOwner(schedule.getId());
                insertLoopSchedule(LoopScheduleRoomCompat.Companion.fromLoopSchedule(timeSchedule, schedule.getId()));
            }
            // Reached on both outcomes. When nothing matched, no statement wrote anything, so the
            // commit is empty.
            this.__db.setTransactionSuccessful();
            return found;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Rewrites a play schedule and replaces its daily rows with one built from timeSchedule, in one
     * transaction. Returns false and writes nothing when no play schedule has the id of schedule.
     */
    public boolean updatePlayWithDaily(PlayScheduleRoomCompat schedule, DailySchedule timeSchedule) {
        this.__db.beginTransaction();
        try {
            final boolean found = this.playUpdateAdapter.handle(schedule) > 0;
            if (found) {
                // Same delete-then-insert order as the loop variant, applied to daily rows.
                deleteDailyByOwner(schedule.getId());
                insertDailySchedule(DailyScheduleRoomCompat.Companion.fromDailySchedule(timeSchedule, schedule.getId()));
            }
            this.__db.setTransactionSuccessful();
            return found;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Rewrites a play schedule and replaces its weekly rows with one built from timeSchedule, in one
     * transaction. Returns false and writes nothing when no play schedule has the id of schedule.
     */
    public boolean updatePlayWithWeekly(PlayScheduleRoomCompat schedule, WeeklySchedule timeSchedule) {
        this.__db.beginTransaction();
        try {
            final boolean found = this.playUpdateAdapter.handle(schedule) > 0;
            if (found) {
                // Weekly rows are replaced the same way. The owner id comes from schedule.getId(),
                // not from a returned row id.
                deleteWeeklyByOwner(schedule.getId());
                insertWeeklySchedule(WeeklyScheduleRoomCompat.Companion.fromWeeklySchedule(timeSchedule, schedule.getId()));
            }
            this.__db.setTransactionSuccessful();
            return found;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the play schedule with this id, or null when none matches. No transaction is opened,
     * and the cursor is read once and then closed.
     */
    public PlayScheduleRoomCompat queryPlayById(int scheduleId) {
        final String _sql = "SELECT * FROM playSchedule WHERE scheduleId=?";
        // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument, and release
        // in the finally block gives it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, scheduleId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are looked up by name, and any missing column throws.
            // readPlaySchedule instead falls back to defaults.
            final int _cursorIndexOfScheduleId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleId");
            final int _cursorIndexOfScheduleName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleName");
            final int _cursorIndexOfScheduleRemarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleRemarks");
            final int _cursorIndexOfScheduleType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleType");
            final int _cursorIndexOfShareProperty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shareProperty");
            final int _cursorIndexOfOrgNo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgNo");
            final int _cursorIndexOfApproveState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approveState");
            final int _cursorIndexOfScheduleMode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleMode");
            final int _cursorIndexOfApproveRemarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approveRemarks");
            final int _cursorIndexOfModer = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "moder");
            final int _cursorIndexOfModeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modeTime");
            final int _cursorIndexOfDefaultProgramNo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "defaultProgramNo");
            final PlayScheduleRoomCompat _result;
            // Only the first row is read, and any further rows are ignored. An empty result gives
            // null.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfScheduleId);
                final java.lang.String _tmpScheduleName;
                _tmpScheduleName = _cursor.getString(_cursorIndexOfScheduleName);
                final java.lang.String _tmpScheduleRemarks;
                _tmpScheduleRemarks = _cursor.getString(_cursorIndexOfScheduleRemarks);
                final ScheduleType _tmpScheduleType;
                final java.lang.String _tmp;
                // Enum columns are read as text and parsed by the same converters that wrote them,
                // so a NULL column reaches the parser as a null string.
                _tmp = _cursor.getString(_cursorIndexOfScheduleType);
                _tmpScheduleType = typeConverter.parseScheduleType(_tmp);
                final ShareProperty _tmpShareProperty;
                final java.lang.String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfShareProperty);
                _tmpShareProperty = propertyConverter.parseShareProperty(_tmp_1);
                final int _tmpOrgNo;
                _tmpOrgNo = _cursor.getInt(_cursorIndexOfOrgNo);
                final ApproveState _tmpApproveState;
                final java.lang.String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfApproveState);
                _tmpApproveState = propertyConverter.parseApproveState(_tmp_2);
                final TerminalType _tmpScheduleMode;
                final java.lang.String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfScheduleMode);
                _tmpScheduleMode = typeConverter.parseTerminalType(_tmp_3);
                final java.lang.String _tmpApproveRemarks;
                _tmpApproveRemarks = _cursor.getString(_cursorIndexOfApproveRemarks);
                final java.lang.String _tmpModer;
                _tmpModer = _cursor.getString(_cursorIndexOfModer);
                final org.joda.time.DateTime _tmpModeTime;
                final long _tmp_4;
                // The stored long is turned back into a DateTime by wrapLong, the inverse of the
                // unwrapLong call used when writing.
                _tmp_4 = _cursor.getLong(_cursorIndexOfModeTime);
                _tmpModeTime = propertyConverter.wrapLong(_tmp_4);
                final DefaultSchedule _tmpDefaultSchedule;
                // isNull is checked first because getInt returns a primitive and cannot report
                // NULL. This keeps a missing default program as null rather than a DefaultSchedule
                // with some number.
                if ((_cursor.isNull(_cursorIndexOfDefaultProgramNo))) {
                    _tmpDefaultSchedule = null;
                } else {
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfDefaultProgramNo);
                    _tmpDefaultSchedule = new DefaultSchedule(_tmp_5);
                }
                // Arguments follow the entity constructor's order, which matches the column order
                // of the insert adapter.
                _result = new PlayScheduleRoomCompat(_tmpId, _tmpScheduleName, _tmpScheduleRemarks, _tmpScheduleType, _tmpShareProperty, _tmpOrgNo, _tmpApproveState, _tmpScheduleMode, _tmpApproveRemarks, _tmpModer, _tmpModeTime, _tmpDefaultSchedule);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, on success and on
            // exceptions alike.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first weekly row owned by ownerId, or null. Unlike queryPlayById, the read runs
     * inside a transaction, which is committed after the row is mapped.
     */
    public WeeklyScheduleRoomCompat queryWeeklyByOwner(int ownerId) {
        final String _sql = "SELECT * FROM weeklyschedule WHERE scheduleOwnerId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "weeklyScheduleId");
                final int _cursorIndexOfScheduleOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleOwnerId");
                final int _cursorIndexOfDayList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dayList");
                final WeeklyScheduleRoomCompat _result;
                if (_cursor.moveToFirst()) {
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final int _tmpScheduleOwnerId;
                    _tmpScheduleOwnerId = _cursor.getInt(_cursorIndexOfScheduleOwnerId);
                    final List<DayRoomCompat> _tmpDayList;
                    final java.lang.String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfDayList);
                    // The JSON day list is parsed back into DayRoomCompat items by parseDayRooms,
                    // the counterpart of dayRoomsToJson.
                    _tmpDayList = typeConverter.parseDayRooms(_tmp);
                    _result = new WeeklyScheduleRoomCompat(_tmpId, _tmpScheduleOwnerId, _tmpDayList);
                } else {
                    _result = null;
                }
                // Marked successful inside the inner try, before the cursor is closed.
                // endTransaction in the outer finally then commits the read-only transaction.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the first loop row owned by ownerId, or null, read inside a transaction in the same
     * way as queryWeeklyByOwner.
     */
    public LoopScheduleRoomCompat queryLoopByOwner(int ownerId) {
        final String _sql = "SELECT * FROM LoopSchedule WHERE scheduleOwnerId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
            try {
                final int _cursorIndexOfLoopScheduleId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "loopScheduleId");
                final int _cursorIndexOfScheduleOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleOwnerId");
                final int _cursorIndexOfProgramNoList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "programNoList");
                final int _cursorIndexOfTimeSpanList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpanList");
                final LoopScheduleRoomCompat _result;
                if (_cursor.moveToFirst()) {
                    final int _tmpLoopScheduleId;
                    _tmpLoopScheduleId = _cursor.getInt(_cursorIndexOfLoopScheduleId);
                    final int _tmpScheduleOwnerId;
                    _tmpScheduleOwnerId = _cursor.getInt(_cursorIndexOfScheduleOwnerId);
                    final List<Integer> _tmpProgramNoList;
                    final java.lang.String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfProgramNoList);
                    // programNoList comes back through parseIntList and timeSpanList through
                    // parseLoopTimeSpans. These are the readers for the two JSON strings written
                    // by the insert adapter.
                    _tmpProgramNoList = propertyConverter.parseIntList(_tmp);
                    final List<LoopTimeSpan> _tmpTimeSpanList;
                    final java.lang.String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfTimeSpanList);
                    _tmpTimeSpanList = typeConverter.parseLoopTimeSpans(_tmp_1);
                    _result = new LoopScheduleRoomCompat(_tmpLoopScheduleId, _tmpScheduleOwnerId, _tmpProgramNoList, _tmpTimeSpanList);
                } else {
                    _result = null;
                }
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the first daily row owned by ownerId, or null, with the same transaction and cleanup
     * order as the weekly and loop queries.
     */
    public DailyScheduleRoomCompat queryDailyByOwner(int ownerId) {
        final String _sql = "SELECT * FROM dailySchedule WHERE scheduleOwnerId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
            try {
                final int _cursorIndexOfDailyScheduleId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dailyScheduleId");
                final int _cursorIndexOfScheduleOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleOwnerId");
                final int _cursorIndexOfPlaySpanList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "playSpanList");
                final DailyScheduleRoomCompat _result;
                if (_cursor.moveToFirst()) {
                    final int _tmpDailyScheduleId;
                    _tmpDailyScheduleId = _cursor.getInt(_cursorIndexOfDailyScheduleId);
                    final int _tmpScheduleOwnerId;
                    _tmpScheduleOwnerId = _cursor.getInt(_cursorIndexOfScheduleOwnerId);
                    final List<PlaySpanRoomCompat> _tmpPlaySpanList;
                    // The play span JSON is parsed into PlaySpanRoomCompat items by
                    // parsePlaySpans.
                    final java.lang.String jsonStr = _cursor.getString(_cursorIndexOfPlaySpanList);
                    _tmpPlaySpanList = typeConverter.parsePlaySpans(jsonStr);
                    _result = new DailyScheduleRoomCompat(_tmpDailyScheduleId, _tmpScheduleOwnerId, _tmpPlaySpanList);
                } else {
                    _result = null;
                }
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the first play schedule with the given name, or null. The insertPlayWith methods
     * call it to detect duplicate names, and its row mapping mirrors queryPlayById.
     */
    public PlayScheduleRoomCompat queryPlayByName(String name) {
        final String _sql = "SELECT * FROM playSchedule WHERE scheduleName=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name is bound as SQL NULL. Since scheduleName=NULL is never true, the result is
        // then null even if rows with a NULL name exist.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfScheduleId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleId");
            final int _cursorIndexOfScheduleName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleName");
            final int _cursorIndexOfScheduleRemarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleRemarks");
            final int _cursorIndexOfScheduleType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleType");
            final int _cursorIndexOfShareProperty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shareProperty");
            final int _cursorIndexOfOrgNo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgNo");
            final int _cursorIndexOfApproveState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approveState");
            final int _cursorIndexOfScheduleMode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleMode");
            final int _cursorIndexOfApproveRemarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approveRemarks");
            final int _cursorIndexOfModer = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "moder");
            final int _cursorIndexOfModeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modeTime");
            final int _cursorIndexOfDefaultProgramNo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "defaultProgramNo");
            final PlayScheduleRoomCompat _result;
            // When several schedules share the name, only the first returned row is mapped.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfScheduleId);
                final java.lang.String _tmpScheduleName;
                _tmpScheduleName = _cursor.getString(_cursorIndexOfScheduleName);
                final java.lang.String _tmpScheduleRemarks;
                _tmpScheduleRemarks = _cursor.getString(_cursorIndexOfScheduleRemarks);
                final ScheduleType _tmpScheduleType;
                final java.lang.String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfScheduleType);
                _tmpScheduleType = typeConverter.parseScheduleType(_tmp);
                final ShareProperty _tmpShareProperty;
                final java.lang.String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfShareProperty);
                _tmpShareProperty = propertyConverter.parseShareProperty(_tmp_1);
                final int _tmpOrgNo;
                _tmpOrgNo = _cursor.getInt(_cursorIndexOfOrgNo);
                final ApproveState _tmpApproveState;
                final java.lang.String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfApproveState);
                _tmpApproveState = propertyConverter.parseApproveState(_tmp_2);
                final TerminalType _tmpScheduleMode;
                final java.lang.String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfScheduleMode);
                _tmpScheduleMode = typeConverter.parseTerminalType(_tmp_3);
                final java.lang.String _tmpApproveRemarks;
                _tmpApproveRemarks = _cursor.getString(_cursorIndexOfApproveRemarks);
                final java.lang.String _tmpModer;
                _tmpModer = _cursor.getString(_cursorIndexOfModer);
                final org.joda.time.DateTime _tmpModeTime;
                final long _tmp_4;
                _tmp_4 = _cursor.getLong(_cursorIndexOfModeTime);
                _tmpModeTime = propertyConverter.wrapLong(_tmp_4);
                final DefaultSchedule _tmpDefaultSchedule;
                if ((_cursor.isNull(_cursorIndexOfDefaultProgramNo))) {
                    _tmpDefaultSchedule = null;
                } else {
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfDefaultProgramNo);
                    _tmpDefaultSchedule = new DefaultSchedule(_tmp_5);
                }
                _result = new PlayScheduleRoomCompat(_tmpId, _tmpScheduleName, _tmpScheduleRemarks, _tmpScheduleType, _tmpShareProperty, _tmpOrgNo, _tmpApproveState, _tmpScheduleMode, _tmpApproveRemarks, _tmpModer, _tmpModeTime, _tmpDefaultSchedule);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every play schedule whose id is in scheduleIds, using one statement in one
     * transaction. A null array throws NullPointerException at .length before any SQL is built.
     */
    public void deletePlayByIds(int[] scheduleIds) {
        this.__db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM playSchedule WHERE scheduleId IN (");
        final int _inputSize = scheduleIds.length;
        // appendPlaceholders writes one comma-separated ? per id. For example, ids {4, 9, 12} give
        // DELETE FROM playSchedule WHERE scheduleId IN (?,?,?).
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL varies with the array length, so it is compiled on every call instead of coming
        // from a shared statement.
        final androidx.sqlite.db.SupportSQLiteProgram _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binding starts at index 1 and advances once per id, so the nth id fills the nth
        // placeholder. For example, 4 goes to index 1, 9 to index 2 and 12 to index 3.
        for (int _item : scheduleIds) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        this.__db.beginTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _executable = (androidx.sqlite.db.SupportSQLiteStatement) _stmt;
        try {
            _executable.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reads a play schedule from the current cursor row; columns missing from the cursor
     * fall back to 0 or null.
     */
    public final PlayScheduleRoomCompat readPlaySchedule(final Cursor cursor) {
        // getColumnIndex returns -1 for an absent column, so each index below is tested against -1
        // before reading. For example, a cursor that selects only scheduleId and scheduleName
        // yields those two values and defaults everywhere else.
        final int scheduleIdIndex = cursor.getColumnIndex("scheduleId");
        final int scheduleNameIndex = cursor.getColumnIndex("scheduleName");
        final int scheduleRemarksIndex = cursor.getColumnIndex("scheduleRemarks");
        final int scheduleTypeIndex = cursor.getColumnIndex("scheduleType");
        final int sharePropertyIndex = cursor.getColumnIndex("shareProperty");
        final int orgNoIndex = cursor.getColumnIndex("orgNo");
        final int approveStateIndex = cursor.getColumnIndex("approveState");
        final int scheduleModeIndex = cursor.getColumnIndex("scheduleMode");
        final int approveRemarksIndex = cursor.getColumnIndex("approveRemarks");
        final int moderIndex = cursor.getColumnIndex("moder");
        final int modeTimeIndex = cursor.getColumnIndex("modeTime");
        final int defaultProgramIndex = cursor.getColumnIndex("defaultProgramNo");
        // Nothing here moves the cursor, so the caller must position it on a row first.
        int scheduleId = (int) (scheduleIdIndex != -1 ? cursor.getInt(scheduleIdIndex) : 0);
        String scheduleName =
                (scheduleNameIndex != -1 ? cursor.getString(scheduleNameIndex) : null);
        String scheduleRemarks =
                (scheduleRemarksIndex != -1 ? cursor.getString(scheduleRemarksIndex) : null);
        // Enum and time fields stay null when their column is absent. When the column is present,
        // a NULL value is still passed to the converters.
        ScheduleType scheduleType = null;
        if (scheduleTypeIndex != -1) {
            final java.lang.String _tmp;
            _tmp = cursor.getString(scheduleTypeIndex);
            scheduleType = typeConverter.parseScheduleType(_tmp);
        }

        final ShareProperty _tmpShareProperty;
        if (sharePropertyIndex != -1) {
            final java.lang.String _tmp_1;
            _tmp_1 = cursor.getString(sharePropertyIndex);
            _tmpShareProperty = propertyConverter.parseShareProperty(_tmp_1);
        } else {
            _tmpShareProperty = null;
        }
        final int _tmpOrgNo;
        _tmpOrgNo = (int) (orgNoIndex != -1 ? cursor.getInt(orgNoIndex) : 0);
        final ApproveState _tmpApproveState;
        if (approveStateIndex != -1) {
            final java.lang.String _tmp_2;
            _tmp_2 = cursor.getString(approveStateIndex);
            _tmpApproveState = propertyConverter.parseApproveState(_tmp_2);
        } else {
            _tmpApproveState = null;
        }
        final TerminalType _tmpScheduleMode;
        if (scheduleModeIndex != -1) {
            final java.lang.String _tmp_3;
            _tmp_3 = cursor.getString(scheduleModeIndex);
            _tmpScheduleMode = typeConverter.parseTerminalType(_tmp_3);
        } else {
            _tmpScheduleMode = null;
        }
        final java.lang.String _tmpApproveRemarks;
        _tmpApproveRemarks =
                (approveRemarksIndex != -1 ? cursor.getString(approveRemarksIndex) : null);
        final java.lang.String _tmpModer;
        _tmpModer = (moderIndex != -1 ? cursor.getString(moderIndex) : null);
        final org.joda.time.DateTime _tmpModeTime;
        if (modeTimeIndex != -1) {
            final long _tmp_4;
            _tmp_4 = cursor.getLong(modeTimeIndex);
            _tmpModeTime = propertyConverter.wrapLong(_tmp_4);
        } else {
            _tmpModeTime = null;
        }
        final DefaultSchedule _tmpDefaultSchedule;
        // A missing column and a NULL value both give a null DefaultSchedule. Only a present,
        // non-NULL value builds one.
        if ((defaultProgramIndex == -1) || (cursor.isNull(defaultProgramIndex))) {
            _tmpDefaultSchedule = null;
        } else {
            final int _tmp_5;
            _tmp_5 = (int) (defaultProgramIndex != -1 ? cursor.getInt(defaultProgramIndex) : 0);
            _tmpDefaultSchedule = new DefaultSchedule(_tmp_5);
        }
        // Argument order matches the entity constructor call used by queryPlayById and
        // queryPlayByName.
        return new PlayScheduleRoomCompat(
                scheduleId,
                scheduleName,
                scheduleRemarks,
                scheduleType,
                _tmpShareProperty,
                _tmpOrgNo,
                _tmpApproveState,
                _tmpScheduleMode,
                _tmpApproveRemarks,
                _tmpModer,
                _tmpModeTime,
                _tmpDefaultSchedule
        );
    }
}
