/*
 * Stores and loads ProgramRoomCompat objects in the Program table through Room. Writes use three
 * statements built once in the constructor: an INSERT OR REPLACE adapter, an UPDATE adapter keyed
 * on programId, and a shared DELETE by id. Both adapters bind the same fifteen columns in the same
 * order, and send the page list, share property, approve state, modeTime and resolution through
 * the three converter fields. Reads run SELECT * and rebuild each row with the ten-argument
 * constructor, then set programType, coordinateType and pageList through setters. fillByEntity
 * calls queryByName inside its own transaction to refuse duplicate names before inserting.
 */
package app.contract;

import android.database.Cursor;

import com.hikvision.ralrato.obj.ApproveState;
import com.hikvision.ralrato.obj.Resolution;
import com.hikvision.ralrato.obj.ShareProperty;
import com.hikvision.ralrato.obj.dto.program.ProgramResolution;
import com.hikvision.ralrato.room.entity.program.ProgramRoomCompat;

import app.convert.json.JsonConverters;
import app.convert.json.room.PageRoomConverters;
import app.convert.json.room.ResolutionConverter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Every query and statement below runs against the one database passed in. All of them share the
 * converter fields, including the adapters' bind methods, which read those fields each time a
 * write happens.
 */
public final class ProgramDaoImpl implements ProgramDao {
    /**
     * Each write method begins, marks and ends its own transaction on this database rather than
     * relying on the caller to do so.
     */
    public final RoomDatabase database;

    /**
     * Turns the page list into the JSON text of the pageList column with toJson, and back with
     * parsePageRooms; a null toJson result is written as SQL NULL.
     */
    public final PageRoomConverters pageConverter =
            new PageRoomConverters();

    /**
     * Converts share property and approve state to and from their stored strings. It also converts
     * modeTime between its org.joda.time.DateTime form and the long in the modeTime column, using
     * unwrapLong when writing and wrapLong when reading.
     */
    public final JsonConverters typeConverter =
            new JsonConverters();

    /**
     * Converts the Resolution held in ProgramResolution to and from the text of the resolutionName
     * column; width and height are stored as plain integers without it.
     */
    public final ResolutionConverter resolutionConverter =
            new ResolutionConverter();

    /**
     * Binds an entity into the INSERT OR REPLACE statement; fillByEntity uses it through
     * insertAndReturnId.
     */
    public final EntityInsertionAdapter<ProgramRoomCompat> insertionAdapter;
    /**
     * Binds an entity into the UPDATE statement, whose WHERE key is the entity's own id;
     * fillByEntityForce uses it.
     */
    public final EntityDeletionOrUpdateAdapter<ProgramRoomCompat> updateAdapter;
    /**
     * One compiled DELETE statement reused across deleteById calls. Each acquire must be paired
     * with a release, or later calls fall back to compiling a fresh statement each time.
     */
    public final SharedSQLiteStatement deleteQuery;

    public ProgramDaoImpl(RoomDatabase database) {
        this.database = database;
        // Room compiles createQuery once and runs bind for each entity written. The anonymous
        // class reads this DAO's converter fields, which are already set because field
        // initializers run before the constructor body.
        insertionAdapter = new EntityInsertionAdapter<ProgramRoomCompat>(database) {
            @Override
            public String createQuery() {
                // A row that conflicts on a unique constraint is deleted and replaced instead of
                // failing. nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still
                // 0 gets a new rowid from SQLite when programId is an INTEGER PRIMARY KEY. Any
                // other id, say 12, is written as 12 and, if programId is the key, replaces an
                // existing row 12.
                return "INSERT OR REPLACE INTO `Program` (`programType`,`coordinateType`,`pageList`,`programId`,`programName`,`programRemarks`,`shareProperty`,`approveState`,`approveRemarks`,`applicationType`,`orgNo`,`modeTime`,`resolutionName`,`imageWidth`,`imageHeight`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProgramRoomCompat entity) {
                ProgramRoomCompat programRoom = entity;
                if (programRoom.getProgramType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, programRoom.getProgramType());
                }
                if (programRoom.getCoordinateType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, programRoom.getCoordinateType());
                }
                // Whatever toJson returns for the list is stored as it comes, and only a null
                // return becomes SQL NULL.
                final String _tmp = pageConverter.toJson(programRoom.getPageList());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // Bound with no null branch; a 0 here reaches the nullif in the SQL and is stored
                // as NULL.
                stmt.bindLong(4, programRoom.getId());
                if (programRoom.getProgramName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, programRoom.getProgramName());
                }
                if (programRoom.getProgramRemarks() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, programRoom.getProgramRemarks());
                }
                final String _tmp_1 = typeConverter.sharePropertyToString(programRoom.getShareProperty());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                final String _tmp_2 = typeConverter.approveStateToString(programRoom.getApproveState());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                if (programRoom.getApproveRemarks() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, programRoom.getApproveRemarks());
                }
                if (programRoom.getApplicationType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, programRoom.getApplicationType());
                }
                // orgNo and modeTime are written as numbers with no NULL branch, so these two
                // columns get a value on every insert.
                stmt.bindLong(11, programRoom.getOrgNo());
                stmt.bindLong(12, typeConverter.unwrapLong(programRoom.getModeTime()));
                // The resolution object spreads over three columns. When it is null, all three are
                // bound NULL. When it is present, each part is bound or nulled on its own, so a
                // resolution with width 1280 but no name or height stores NULL, 1280, NULL.
                final ProgramResolution programResolution = programRoom.getResolution();
                if (programResolution != null) {
                    final String _tmp_3 = resolutionConverter.resolutionToString(programResolution.getResolutionName());
                    if (_tmp_3 == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmp_3);
                    }
                    if (programResolution.getImageWidth() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindLong(14, programResolution.getImageWidth());
                    }
                    if (programResolution.getImageHeight() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindLong(15, programResolution.getImageHeight());
                    }
                } else {
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                }
            }
        };
        // Built the same way as the insertion adapter; handle binds one entity, runs the update
        // and returns the changed-row count.
        updateAdapter = new EntityDeletionOrUpdateAdapter<ProgramRoomCompat>(database) {
            @Override
            public String createQuery() {
                // Sets the same fifteen columns as the insert, plus a sixteenth parameter for the
                // WHERE key. OR ABORT makes a constraint violation fail this statement and undo
                // its changes, and no row is replaced. There is no nullif here, so an id of 0
                // matches only a row whose programId is 0.
                return "UPDATE OR ABORT `Program` SET `programType` = ?,`coordinateType` = ?,`pageList` = ?,`programId` = ?,`programName` = ?,`programRemarks` = ?,`shareProperty` = ?,`approveState` = ?,`approveRemarks` = ?,`applicationType` = ?,`orgNo` = ?,`modeTime` = ?,`resolutionName` = ?,`imageWidth` = ?,`imageHeight` = ? WHERE `programId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProgramRoomCompat entity) {
                ProgramRoomCompat programRoom = entity;
                if (programRoom.getProgramType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, programRoom.getProgramType());
                }
                if (programRoom.getCoordinateType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, programRoom.getCoordinateType());
                }
                final String _tmp = pageConverter.toJson(programRoom.getPageList());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // The id is bound both here, as the new programId, and at index 16 as the WHERE
                // key; because both are equal, an update never moves a row to another id.
                stmt.bindLong(4, programRoom.getId());
                if (programRoom.getProgramName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, programRoom.getProgramName());
                }
                if (programRoom.getProgramRemarks() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, programRoom.getProgramRemarks());
                }
                final String _tmp_1 = typeConverter.sharePropertyToString(programRoom.getShareProperty());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                final String _tmp_2 = typeConverter.approveStateToString(programRoom.getApproveState());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                if (programRoom.getApproveRemarks() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, programRoom.getApproveRemarks());
                }
                if (programRoom.getApplicationType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, programRoom.getApplicationType());
                }
                stmt.bindLong(11, programRoom.getOrgNo());
                stmt.bindLong(12, typeConverter.unwrapLong(programRoom.getModeTime()));
                final ProgramResolution programResolution = programRoom.getResolution();
                if (programResolution != null) {
                    final String _tmp_3 = resolutionConverter.resolutionToString(programResolution.getResolutionName());
                    if (_tmp_3 == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmp_3);
                    }
                    if (programResolution.getImageWidth() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindLong(14, programResolution.getImageWidth());
                    }
                    if (programResolution.getImageHeight() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindLong(15, programResolution.getImageHeight());
                    }
                } else {
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                }
                // Index 16 is the WHERE programId = ? placeholder that follows the fifteen SET
                // values.
                stmt.bindLong(16, programRoom.getId());
            }
        };
        deleteQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Lowercase program names the same table as `Program` in the other statements,
                // since SQLite matches table names without regard to case.
                final String query = "DELETE FROM program WHERE programId=?";
                return query;
            }
        };
    }

    /**
     * Maps the row the cursor is currently on; it neither moves nor closes the cursor, so the
     * caller positions it first and owns it afterwards. getColumnIndex gives -1 for an absent
     * column, which lets a partial projection work. A missing int column yields 0, a missing
     * string or converted column yields null, and programType, coordinateType and pageList are
     * simply not set. For example, a cursor holding only programId 5 and a programName gives id 5,
     * that name, orgNo 0 and a null resolution.
     */
    public final ProgramRoomCompat fromCursor(Cursor cursor) {
        final Cursor _cursor = cursor;
        final int _cursorIndexOfProgramType = _cursor.getColumnIndex("programType");
        final int _cursorIndexOfCoordinateType = _cursor.getColumnIndex("coordinateType");
        final int _cursorIndexOfPageList = _cursor.getColumnIndex("pageList");
        final int _cursorIndexOfId = _cursor.getColumnIndex("programId");
        final int _cursorIndexOfProgramName = _cursor.getColumnIndex("programName");
        final int _cursorIndexOfProgramRemarks = _cursor.getColumnIndex("programRemarks");
        final int _cursorIndexOfShareProperty = _cursor.getColumnIndex("shareProperty");
        final int _cursorIndexOfApproveState = _cursor.getColumnIndex("approveState");
        final int _cursorIndexOfApproveRemarks = _cursor.getColumnIndex("approveRemarks");
        final int _cursorIndexOfApplicationType = _cursor.getColumnIndex("applicationType");
        final int _cursorIndexOfOrgNo = _cursor.getColumnIndex("orgNo");
        final int _cursorIndexOfModeTime = _cursor.getColumnIndex("modeTime");
        final int _cursorIndexOfResolutionName = _cursor.getColumnIndex("resolutionName");
        final int _cursorIndexOfImageWidth = _cursor.getColumnIndex("imageWidth");
        final int _cursorIndexOfImageHeight = _cursor.getColumnIndex("imageHeight");
        final int _tmpId;
        // An absent id column yields 0, the value that the insert's nullif turns into NULL.
        if (_cursorIndexOfId == -1) {
            _tmpId = 0;
        } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpProgramName;
        if (_cursorIndexOfProgramName == -1) {
            _tmpProgramName = null;
        } else {
            _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
        }
        final String _tmpProgramRemarks;
        if (_cursorIndexOfProgramRemarks == -1) {
            _tmpProgramRemarks = null;
        } else {
            _tmpProgramRemarks = _cursor.getString(_cursorIndexOfProgramRemarks);
        }
        final ShareProperty _tmpShareProperty;
        if (_cursorIndexOfShareProperty == -1) {
            _tmpShareProperty = null;
        } else {
            // The raw text is handed to parseShareProperty, and how an unknown or missing value is
            // treated is up to the converter.
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfShareProperty);
            _tmpShareProperty = typeConverter.parseShareProperty(_tmp);
        }
        final ApproveState _tmpApproveState;
        if (_cursorIndexOfApproveState == -1) {
            _tmpApproveState = null;
        } else {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfApproveState);
            _tmpApproveState = typeConverter.parseApproveState(_tmp_1);
        }
        final String _tmpApproveRemarks;
        if (_cursorIndexOfApproveRemarks == -1) {
            _tmpApproveRemarks = null;
        } else {
            _tmpApproveRemarks = _cursor.getString(_cursorIndexOfApproveRemarks);
        }
        final String _tmpApplicationType;
        if (_cursorIndexOfApplicationType == -1) {
            _tmpApplicationType = null;
        } else {
            _tmpApplicationType = _cursor.getString(_cursorIndexOfApplicationType);
        }
        final int _tmpOrgNo;
        if (_cursorIndexOfOrgNo == -1) {
            _tmpOrgNo = 0;
        } else {
            _tmpOrgNo = _cursor.getInt(_cursorIndexOfOrgNo);
        }
        final org.joda.time.DateTime _tmpModeTime;
        if (_cursorIndexOfModeTime == -1) {
            _tmpModeTime = null;
        } else {
            // The long is turned back into a DateTime by wrapLong, the reverse of the unwrapLong
            // used when writing.
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfModeTime);
            _tmpModeTime = (typeConverter.wrapLong(_tmp_2));
        }
        final ProgramResolution _tmpResolution;
        // 只要有一个分辨率列存在且非空就构造分辨率
        if ((_cursorIndexOfResolutionName != -1 && !_cursor.isNull(_cursorIndexOfResolutionName)) ||
                (_cursorIndexOfImageWidth != -1 && !_cursor.isNull(_cursorIndexOfImageWidth)) ||
                (_cursorIndexOfImageHeight != -1 && !_cursor.isNull(_cursorIndexOfImageHeight))) {
            // Reached when at least one of the three columns has a value; each part is still read
            // on its own. With resolutionName absent from the cursor, imageWidth 1920 and
            // imageHeight 1080, the result is a ProgramResolution of null, 1920 and 1080.
            final Resolution _tmpResolution_1;
            if (_cursorIndexOfResolutionName == -1) {
                _tmpResolution_1 = null;
            } else {
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfResolutionName);
                _tmpResolution_1 = resolutionConverter.parseResolution(_tmp_3);
            }
            final Integer _tmpImageWidth;
            // Width and height are Integer so that a NULL column stays null rather than being read
            // through getInt. The -1 test comes first so that isNull is only asked of a column
            // that exists.
            if (_cursorIndexOfImageWidth == -1 || _cursor.isNull(_cursorIndexOfImageWidth)) {
                _tmpImageWidth = null;
            } else {
                _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
            }
            final Integer _tmpImageHeight;
            if (_cursorIndexOfImageHeight == -1 || _cursor.isNull(_cursorIndexOfImageHeight)) {
                _tmpImageHeight = null;
            } else {
                _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
            }
            _tmpResolution = new ProgramResolution(_tmpResolution_1, _tmpImageWidth, _tmpImageHeight);
        } else {
            _tmpResolution = null;
        }
        // The constructor takes ten of the fields. The remaining three are set afterwards, and
        // only when their columns exist, so a missing column leaves whatever the constructor put
        // there.
        final ProgramRoomCompat _result = new ProgramRoomCompat(_tmpId, _tmpProgramName, _tmpProgramRemarks, _tmpShareProperty, _tmpApproveState, _tmpApproveRemarks, _tmpApplicationType, _tmpResolution, _tmpOrgNo, _tmpModeTime);
        if (_cursorIndexOfProgramType != -1) {
            final String _tmpProgramType;
            _tmpProgramType = _cursor.getString(_cursorIndexOfProgramType);
            _result.setProgramType(_tmpProgramType);
        }
        if (_cursorIndexOfCoordinateType != -1) {
            final String _tmpCoordinateType;
            _tmpCoordinateType = _cursor.getString(_cursorIndexOfCoordinateType);
            _result.setCoordinateType(_tmpCoordinateType);
        }
        if (_cursorIndexOfPageList != -1) {
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfPageList);
            // The stored JSON text goes back through parsePageRooms, the reverse of the toJson
            // used in bind.
            _result.setPageList(pageConverter.parsePageRooms(_tmp_4));
        }
        return _result;
    }

    /**
     * Inserts the program unless one with the same name exists. Returns -1 and writes nothing on a
     * duplicate name, otherwise the new program id.
     */
    @Override
    public int fillByEntity(ProgramRoomCompat entity) {
        // The name check and the insert share one transaction. It is marked successful in both
        // branches, so a duplicate name changes nothing but still commits. An exception skips
        // setTransactionSuccessful, and endTransaction then rolls back.
        database.beginTransaction();
        try {
            int lastId;
            // queryByName compares with programName = ?, and SQL's = never matches NULL, so an
            // entity with a null name always passes this check. Only the name is checked: an
            // entity with a new name but an existing id reaches INSERT OR REPLACE and, when
            // programId is the key, replaces that row.
            if (queryByName(entity.getProgramName()) != null) {
                lastId = -1;
            } else {
                // insertAndReturnId returns the inserted row's rowid as a long, which is narrowed
                // to int for the caller.
                lastId = (int) insertionAdapter.insertAndReturnId(entity);
            }
            database.setTransactionSuccessful();
            return lastId;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Rewrites the stored program under its own id. Returns false when no row has that id.
     */
    @Override
    public boolean fillByEntityForce(ProgramRoomCompat entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of rows the UPDATE changed. With entity id 7 and no row 7,
            // it returns 0, nothing is written, the method returns false and the empty transaction
            // still commits.
            final int count = updateAdapter.handle(entity);
            database.setTransactionSuccessful();
            return count > 0;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        // The single placeholder is bound at index 1. setTransactionSuccessful() is reached only if
        // the delete ran without throwing, while endTransaction() in finally runs either way.
        database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a fresh one if another call still
        // holds it. The release in finally returns it for reuse even when the delete throws.
        final androidx.sqlite.db.SupportSQLiteProgram _stmt = deleteQuery.acquire();
        int _argIndex = 1;
        // An id with no matching row deletes nothing and raises no error, and the method gives the
        // caller no count.
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            ((SupportSQLiteStatement) _stmt).executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // 释放共享语句
            deleteQuery.release((SupportSQLiteStatement) _stmt);
        }
    }

    @Override
    public void deleteByIds(int[] ids) {
        database.assertNotSuspendingTransaction();
        // The SQL is rebuilt on every call because the number of placeholders equals ids.length.
        // For ids {3, 5, 9} the text is DELETE FROM program WHERE programId IN (?,?,?), and
        // indexes 1, 2 and 3 receive 3, 5 and 9. An empty array gives IN (), which SQLite accepts
        // and which matches no row. A null array fails at ids.length before any SQL runs.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM program WHERE programId IN (");
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, ids.length);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // compileStatement prepares the text built above, and the loop binds each id in array
        // order starting at index 1.
        final androidx.sqlite.db.SupportSQLiteProgram _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (int _item : ids) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.beginTransaction();
        try {
            ((SupportSQLiteStatement) _stmt).executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<ProgramRoomCompat> queryByIds(int[] ids) {
        // Builds SELECT * FROM program WHERE programId IN with one placeholder per id, as
        // deleteByIds does. RoomSQLiteQuery.acquire takes a query object from Room's pool by
        // argument count, and the release in finally returns it.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM program WHERE programId IN (");
        final int _inputSize = ids.length;
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _item : ids) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            // Unlike fromCursor's getColumnIndex, getColumnIndexOrThrow throws if a column is
            // missing, so the row mapping below never handles a -1 index.
            final int _cursorIndexOfProgramType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
            final int _cursorIndexOfCoordinateType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coordinateType");
            final int _cursorIndexOfPageList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pageList");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
            final int _cursorIndexOfProgramName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "programName");
            final int _cursorIndexOfProgramRemarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "programRemarks");
            final int _cursorIndexOfShareProperty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shareProperty");
            final int _cursorIndexOfApproveState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approveState");
            final int _cursorIndexOfApproveRemarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approveRemarks");
            final int _cursorIndexOfApplicationType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "applicationType");
            final int _cursorIndexOfOrgNo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgNo");
            final int _cursorIndexOfModeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modeTime");
            final int _cursorIndexOfResolutionName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resolutionName");
            final int _cursorIndexOfImageWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
            final int _cursorIndexOfImageHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
            final List<ProgramRoomCompat> _result = new ArrayList<ProgramRoomCompat>(_cursor.getCount());
            // Each returned row becomes one program. Duplicate ids match the same row once, ids
            // with no row add nothing, and with no ORDER BY the list follows SQLite's order, not
            // the order of ids. For example, {4, 4, 99} with only row 4 present gives a
            // one-element list.
            while (_cursor.moveToNext()) {
                final ProgramRoomCompat _item_1;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpProgramName;
                _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
                final String _tmpProgramRemarks;
                _tmpProgramRemarks = _cursor.getString(_cursorIndexOfProgramRemarks);
                final ShareProperty _tmpShareProperty;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfShareProperty);
                _tmpShareProperty = typeConverter.parseShareProperty(_tmp);
                final ApproveState _tmpApproveState;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfApproveState);
                _tmpApproveState = typeConverter.parseApproveState(_tmp_1);
                final String _tmpApproveRemarks;
                _tmpApproveRemarks = _cursor.getString(_cursorIndexOfApproveRemarks);
                final String _tmpApplicationType;
                _tmpApplicationType = _cursor.getString(_cursorIndexOfApplicationType);
                final int _tmpOrgNo;
                _tmpOrgNo = _cursor.getInt(_cursorIndexOfOrgNo);
                final org.joda.time.DateTime _tmpModeTime;
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfModeTime);
                _tmpModeTime = (typeConverter.wrapLong(_tmp_2));
                final ProgramResolution _tmpResolution;
                // A resolution is built unless all three columns are NULL, the same rule
                // fromCursor applies; here every column exists, so only the NULL tests remain.
                if (_cursor.isNull(_cursorIndexOfResolutionName) && _cursor.isNull(_cursorIndexOfImageWidth) && _cursor.isNull(_cursorIndexOfImageHeight)) {
                    _tmpResolution = null;
                } else {
                    final Resolution _tmpResolution_1;
                    final String _tmp_3;
                    _tmp_3 = _cursor.getString(_cursorIndexOfResolutionName);
                    _tmpResolution_1 = resolutionConverter.parseResolution(_tmp_3);
                    final Integer _tmpImageWidth;
                    if (_cursor.isNull(_cursorIndexOfImageWidth)) {
                        _tmpImageWidth = null;
                    } else {
                        _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
                    }
                    final Integer _tmpImageHeight;
                    if (_cursor.isNull(_cursorIndexOfImageHeight)) {
                        _tmpImageHeight = null;
                    } else {
                        _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
                    }
                    _tmpResolution = new ProgramResolution(_tmpResolution_1, _tmpImageWidth, _tmpImageHeight);
                }
                _item_1 = new ProgramRoomCompat(_tmpId, _tmpProgramName, _tmpProgramRemarks, _tmpShareProperty, _tmpApproveState, _tmpApproveRemarks, _tmpApplicationType, _tmpResolution, _tmpOrgNo, _tmpModeTime);
                final String _tmpProgramType;
                _tmpProgramType = _cursor.getString(_cursorIndexOfProgramType);
                _item_1.setProgramType(_tmpProgramType);
                final String _tmpCoordinateType;
                _tmpCoordinateType = _cursor.getString(_cursorIndexOfCoordinateType);
                _item_1.setCoordinateType(_tmpCoordinateType);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfPageList);
                _item_1.setPageList(pageConverter.parsePageRooms(_tmp_4));
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, in a finally so both
            // happen even if a converter throws partway through a row.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ProgramRoomCompat queryById(int id) {
        // Maps a single row the same way queryByIds maps each row.
        final String _sql = "SELECT * FROM program WHERE programId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfProgramType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
            final int _cursorIndexOfCoordinateType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coordinateType");
            final int _cursorIndexOfPageList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pageList");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
            final int _cursorIndexOfProgramName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "programName");
            final int _cursorIndexOfProgramRemarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "programRemarks");
            final int _cursorIndexOfShareProperty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shareProperty");
            final int _cursorIndexOfApproveState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approveState");
            final int _cursorIndexOfApproveRemarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approveRemarks");
            final int _cursorIndexOfApplicationType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "applicationType");
            final int _cursorIndexOfOrgNo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgNo");
            final int _cursorIndexOfModeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modeTime");
            final int _cursorIndexOfResolutionName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resolutionName");
            final int _cursorIndexOfImageWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
            final int _cursorIndexOfImageHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
            final ProgramRoomCompat _result;
            // Only the first row is read; moveToFirst returns false on an empty result, which
            // becomes the null return.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpProgramName;
                _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
                final String _tmpProgramRemarks;
                _tmpProgramRemarks = _cursor.getString(_cursorIndexOfProgramRemarks);
                final ShareProperty _tmpShareProperty;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfShareProperty);
                _tmpShareProperty = typeConverter.parseShareProperty(_tmp);
                final ApproveState _tmpApproveState;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfApproveState);
                _tmpApproveState = typeConverter.parseApproveState(_tmp_1);
                final String _tmpApproveRemarks;
                _tmpApproveRemarks = _cursor.getString(_cursorIndexOfApproveRemarks);
                final String _tmpApplicationType;
                _tmpApplicationType = _cursor.getString(_cursorIndexOfApplicationType);
                final int _tmpOrgNo;
                _tmpOrgNo = _cursor.getInt(_cursorIndexOfOrgNo);
                final org.joda.time.DateTime _tmpModeTime;
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfModeTime);
                _tmpModeTime = (typeConverter.wrapLong(_tmp_2));
                final ProgramResolution _tmpResolution;
                if (_cursor.isNull(_cursorIndexOfResolutionName) && _cursor.isNull(_cursorIndexOfImageWidth) && _cursor.isNull(_cursorIndexOfImageHeight)) {
                    _tmpResolution = null;
                } else {
                    final Resolution _tmpResolution_1;
                    final String _tmp_3;
                    _tmp_3 = _cursor.getString(_cursorIndexOfResolutionName);
                    _tmpResolution_1 = resolutionConverter.parseResolution(_tmp_3);
                    final Integer _tmpImageWidth;
                    if (_cursor.isNull(_cursorIndexOfImageWidth)) {
                        _tmpImageWidth = null;
                    } else {
                        _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
                    }
                    final Integer _tmpImageHeight;
                    if (_cursor.isNull(_cursorIndexOfImageHeight)) {
                        _tmpImageHeight = null;
                    } else {
                        _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
                    }
                    _tmpResolution = new ProgramResolution(_tmpResolution_1, _tmpImageWidth, _tmpImageHeight);
                }
                _result = new ProgramRoomCompat(_tmpId, _tmpProgramName, _tmpProgramRemarks, _tmpShareProperty, _tmpApproveState, _tmpApproveRemarks, _tmpApplicationType, _tmpResolution, _tmpOrgNo, _tmpModeTime);
                final String _tmpProgramType;
                _tmpProgramType = _cursor.getString(_cursorIndexOfProgramType);
                _result.setProgramType(_tmpProgramType);
                final String _tmpCoordinateType;
                _tmpCoordinateType = _cursor.getString(_cursorIndexOfCoordinateType);
                _result.setCoordinateType(_tmpCoordinateType);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfPageList);
                _result.setPageList(pageConverter.parsePageRooms(_tmp_4));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ProgramRoomCompat queryByName(String name) {
        // Names match exactly with =, using SQLite's default binary comparison unless the column
        // declares another collation, so case and spacing must agree.
        final String _sql = "select * from program where programName=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name is bound as NULL, and programName = NULL is never true in SQL, so this
        // returns null even when programs with a null name exist.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfProgramType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
            final int _cursorIndexOfCoordinateType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coordinateType");
            final int _cursorIndexOfPageList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pageList");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
            final int _cursorIndexOfProgramName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "programName");
            final int _cursorIndexOfProgramRemarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "programRemarks");
            final int _cursorIndexOfShareProperty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shareProperty");
            final int _cursorIndexOfApproveState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approveState");
            final int _cursorIndexOfApproveRemarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "approveRemarks");
            final int _cursorIndexOfApplicationType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "applicationType");
            final int _cursorIndexOfOrgNo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgNo");
            final int _cursorIndexOfModeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modeTime");
            final int _cursorIndexOfResolutionName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resolutionName");
            final int _cursorIndexOfImageWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
            final int _cursorIndexOfImageHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
            final ProgramRoomCompat _result;
            // When several programs share the name, only the first row returned is mapped, and
            // with no ORDER BY which one that is isn't fixed; fillByEntity only needs to know
            // whether any exists.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpProgramName;
                _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
                final String _tmpProgramRemarks;
                _tmpProgramRemarks = _cursor.getString(_cursorIndexOfProgramRemarks);
                final ShareProperty _tmpShareProperty;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfShareProperty);
                _tmpShareProperty = typeConverter.parseShareProperty(_tmp);
                final ApproveState _tmpApproveState;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfApproveState);
                _tmpApproveState = typeConverter.parseApproveState(_tmp_1);
                final String _tmpApproveRemarks;
                _tmpApproveRemarks = _cursor.getString(_cursorIndexOfApproveRemarks);
                final String _tmpApplicationType;
                _tmpApplicationType = _cursor.getString(_cursorIndexOfApplicationType);
                final int _tmpOrgNo;
                _tmpOrgNo = _cursor.getInt(_cursorIndexOfOrgNo);
                final org.joda.time.DateTime _tmpModeTime;
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfModeTime);
                _tmpModeTime = (typeConverter.wrapLong(_tmp_2));
                final ProgramResolution _tmpResolution;
                if (_cursor.isNull(_cursorIndexOfResolutionName) && _cursor.isNull(_cursorIndexOfImageWidth) && _cursor.isNull(_cursorIndexOfImageHeight)) {
                    _tmpResolution = null;
                } else {
                    final Resolution _tmpResolution_1;
                    final String _tmp_3;
                    _tmp_3 = _cursor.getString(_cursorIndexOfResolutionName);
                    _tmpResolution_1 = resolutionConverter.parseResolution(_tmp_3);
                    final Integer _tmpImageWidth;
                    if (_cursor.isNull(_cursorIndexOfImageWidth)) {
                        _tmpImageWidth = null;
                    } else {
                        _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
                    }
                    final Integer _tmpImageHeight;
                    if (_cursor.isNull(_cursorIndexOfImageHeight)) {
                        _tmpImageHeight = null;
                    } else {
                        _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
                    }
                    _tmpResolution = new ProgramResolution(_tmpResolution_1, _tmpImageWidth, _tmpImageHeight);
                }
                _result = new ProgramRoomCompat(_tmpId, _tmpProgramName, _tmpProgramRemarks, _tmpShareProperty, _tmpApproveState, _tmpApproveRemarks, _tmpApplicationType, _tmpResolution, _tmpOrgNo, _tmpModeTime);
                final String _tmpProgramType;
                _tmpProgramType = _cursor.getString(_cursorIndexOfProgramType);
                _result.setProgramType(_tmpProgramType);
                final String _tmpCoordinateType;
                _tmpCoordinateType = _cursor.getString(_cursorIndexOfCoordinateType);
                _result.setCoordinateType(_tmpCoordinateType);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfPageList);
                _result.setPageList(pageConverter.parsePageRooms(_tmp_4));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
