/*
 * Stores and reads terminal records in the `terminal` SQLite table through androidx Room, with one
 * database handle, one insertion adapter, one shared update statement and one enum converter set
 * up in the constructor and shared by every call. Writes bind the entity's fields into numbered
 * placeholders, turning enums into text through EnumConverters and flattening the nested IpAddress
 * and TerminalResolution into plain columns. Reads run a query, look up each column index once,
 * and rebuild every row into a TerminalRoomCompat with the reverse conversions. Each write runs
 * between beginTransaction and endTransaction and is committed only if setTransactionSuccessful is
 * reached, while reads take no explicit transaction. Each RoomSQLiteQuery and the shared update
 * statement are handed back in a finally block after use.
 */
package app.contract;

import android.database.Cursor;

import app.convert.enums.EnumConverters;

import com.hikvision.ralrato.obj.InsertState;
import com.hikvision.ralrato.obj.IpVersion;
import com.hikvision.ralrato.obj.OnlineState;
import com.hikvision.ralrato.obj.PlayState;
import com.hikvision.ralrato.obj.PublishState;
import com.hikvision.ralrato.obj.TerminalType;
import com.hikvision.ralrato.obj.dto.IpAddress;
import com.hikvision.ralrato.obj.dto.terminal.TerminalResolution;
import com.hikvision.ralrato.room.entity.terminal.TerminalRoomCompat;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are set in the constructor and only read afterwards, and each method opens its own
 * cursor or statement, so no method needs another to run first.
 */
public final class TerminalDaoImpl implements Marker {

    /**
     * Every method runs against this handle, and the adapter and shared statement below are
     * created on it too, so they use the same database.
     */
    public final RoomDatabase __db;

    /**
     * Built once and reused by each call of insert(); it supplies the INSERT OR REPLACE text and
     * binds a TerminalRoomCompat into it.
     */
    public final androidx.room.EntityInsertionAdapter<TerminalRoomCompat> __insertionAdapterOfTerminalRoomCompat;

    /**
     * Shared by the bind code and both read methods, so enum values are written and parsed back
     * with matching conversions.
     */
    public final EnumConverters converter = new EnumConverters();

    /**
     * Holds the UPDATE used by updateCredentialsBySerialNo; acquire() and release() in that method
     * reuse one compiled statement across calls.
     */
    public final SharedSQLiteStatement __updateSsidStatement;

    /**
     * No SQL runs here; the helpers only keep their query text and compile it against __db when
     * first used.
     */
    public TerminalDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTerminalRoomCompat = new androidx.room.EntityInsertionAdapter<TerminalRoomCompat>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes the placeholder numbers used by bind: 1 is terminalId, 13
                // to 16 are ssid, password, userName and userPassword, 17 to 19 the IP fields, and
                // 20 and 21 width and height. nullif(?, 0) turns an id of 0 into NULL, so an
                // entity with id 0 is inserted without a chosen id, while id 7 binds 7 and,
                // through OR REPLACE, replaces any row that clashes with it on a unique or key
                // constraint.
                return "INSERT OR REPLACE INTO `terminal` (`terminalId`,`terminalName`,`terminalType`,`terminalRemarks`,`orgName`,`onlineState`,`port`,`serialNo`,`softwareVersion`,`publishState`,`insertState`,`playState`,`ssid`,`password`,`userName`,`userPassword`,`ipVersion`,`ipV4`,`ipV6`,`width`,`height`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds all 21 placeholders in the order of the column list, each one either to a
            // value or to NULL.
            @Override
            public void bind(
                    SupportSQLiteStatement statement, TerminalRoomCompat value) {
                // The id is bound with no null branch; the query's nullif maps 0 to NULL.
                statement.bindLong(1, value.getId());
                // bindString does not take null, so each nullable string is split between bindNull
                // and bindString; the same pattern repeats for every text column below.
                if (value.getTerminalName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTerminalName());
                }
                String _tmp;
                // Enums are stored as the converter's text form; if the converter yields null the
                // column gets SQL NULL, and parseTerminalType turns the text back on read.
                _tmp = converter.terminalTypeToString(value.getTerminalType());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (value.getTerminalRemarks() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTerminalRemarks());
                }
                if (value.getOrgName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getOrgName());
                }
                String _tmp_1;
                _tmp_1 = converter.onlineStateToString(value.getOnlineState());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                // Port is bound directly with bindLong and has no null branch, so it is always
                // stored as a number.
                statement.bindLong(7, value.getPort());
                if (value.getSerialNo() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getSerialNo());
                }
                if (value.getSoftwareVersion() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getSoftwareVersion());
                }
                String _tmp_2;
                _tmp_2 = converter.publishStateToString(value.getPublishState());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                String _tmp_3;
                _tmp_3 = converter.insertStateToString(value.getInsertState());
                if (_tmp_3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_3);
                }
                String _tmp_4;
                _tmp_4 = converter.playStateToString(value.getPlayState());
                if (_tmp_4 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_4);
                }
                if (value.getSsid() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getSsid());
                }
                if (value.getPassword() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getPassword());
                }
                if (value.getUserName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getUserName());
                }
                if (value.getUserPassword() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getUserPassword());
                }
                // The nested IpAddress becomes three columns, and a null IpAddress writes NULL to
                // all three. The read methods treat three NULLs as no address, so an IpAddress
                // whose version, ipV4 and ipV6 all bind as NULL also comes back as null rather
                // than as an IpAddress object.
                final IpAddress _tmpIpAddress = value.getIpAddress();
                if (_tmpIpAddress != null) {
                    String _tmp_5;
                    _tmp_5 = converter.ipVersionToString(_tmpIpAddress.getIpVersion());
                    if (_tmp_5 == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmp_5);
                    }
                    if (_tmpIpAddress.getIpV4() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpIpAddress.getIpV4());
                    }
                    if (_tmpIpAddress.getIpV6() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpIpAddress.getIpV6());
                    }
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
                // Resolution becomes width and height; a null resolution stores two NULLs, which
                // the read methods turn back into a null TerminalResolution.
                final TerminalResolution _tmpTerminalResolution = value.getResolution();
                if (_tmpTerminalResolution != null) {
                    statement.bindLong(20, _tmpTerminalResolution.getWidth());
                    statement.bindLong(21, _tmpTerminalResolution.getHeight());
                } else {
                    statement.bindNull(20);
                    statement.bindNull(21);
                }
            }
        };
        // The update adapter is built but never kept or used.
        new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object object) {
                final TerminalRoomCompat value = (TerminalRoomCompat) object;
                statement.bindLong(1, value.getId());
                if (value.getTerminalName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTerminalName());
                }
                String _tmp;
                _tmp = converter.terminalTypeToString(value.getTerminalType());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (value.getTerminalRemarks() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTerminalRemarks());
                }
                if (value.getOrgName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getOrgName());
                }
                String _tmp_1;
                _tmp_1 = converter.onlineStateToString(value.getOnlineState());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                statement.bindLong(7, value.getPort());
                if (value.getSerialNo() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getSerialNo());
                }
                if (value.getSoftwareVersion() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getSoftwareVersion());
                }
                String _tmp_2;
                _tmp_2 = converter.publishStateToString(value.getPublishState());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                String _tmp_3;
                _tmp_3 = converter.insertStateToString(value.getInsertState());
                if (_tmp_3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_3);
                }
                String _tmp_4;
                _tmp_4 = converter.playStateToString(value.getPlayState());
                if (_tmp_4 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_4);
                }
                if (value.getSsid() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getSsid());
                }
                if (value.getPassword() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getPassword());
                }
                if (value.getUserName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getUserName());
                }
                if (value.getUserPassword() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getUserPassword());
                }
                final IpAddress _tmpIpAddress = value.getIpAddress();
                if (_tmpIpAddress != null) {
                    String _tmp_5;
                    _tmp_5 = converter.ipVersionToString(_tmpIpAddress.getIpVersion());
                    if (_tmp_5 == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmp_5);
                    }
                    if (_tmpIpAddress.getIpV4() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpIpAddress.getIpV4());
                    }
                    if (_tmpIpAddress.getIpV6() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpIpAddress.getIpV6());
                    }
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
                final TerminalResolution _tmpTerminalResolution = value.getResolution();
                if (_tmpTerminalResolution != null) {
                    statement.bindLong(20, _tmpTerminalResolution.getWidth());
                    statement.bindLong(21, _tmpTerminalResolution.getHeight());
                } else {
                    statement.bindNull(20);
                    statement.bindNull(21);
                }
                statement.bindLong(22, value.getId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `terminal` SET `terminalId` = ?,`terminalName` = ?,`terminalType` = ?,`terminalRemarks` = ?,`orgName` = ?,`onlineState` = ?,`port` = ?,`serialNo` = ?,`softwareVersion` = ?,`publishState` = ?,`insertState` = ?,`playState` = ?,`ssid` = ?,`password` = ?,`userName` = ?,`userPassword` = ?,`ipVersion` = ?,`ipV4` = ?,`ipV6` = ?,`width` = ?,`height` = ? WHERE `terminalId` = ?";
            }
        };
        this.__updateSsidStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder order here is ssid, password, userPassword, then serialNo in the
                // WHERE clause, which is not the parameter order of updateCredentialsBySerialNo;
                // its bind indexes follow this text.
                final String _query = "UPDATE terminal SET ssid= ?,password= ?,userPassword = ? WHERE serialNo= ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final TerminalRoomCompat obj) {
        // Room's check that this blocking call is not made where a suspending transaction is
        // tracked on this thread but not held; every method in the class runs it before touching
        // the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds obj through bind above, executes the insert and releases its
            // statement. If binding or execution throws, setTransactionSuccessful is skipped, so
            // the transaction ends without being marked successful and the insert is rolled back.
            final androidx.room.EntityInsertionAdapter<TerminalRoomCompat> _adapter = __insertionAdapterOfTerminalRoomCompat;
            _adapter.insert(obj);
            // Reached only when binding and execution both succeed. endTransaction() in the outer
            // finally block runs on every path.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<TerminalRoomCompat> getAll() {
        // Highest terminalId comes first; with no rows the loop never runs and an empty list is
        // returned, not null.
        final String _sql = "SELECT * FROM terminal ORDER BY terminalId DESC";
        // Zero argument slots, since the query has no placeholders; release() in finally gives the
        // pooled query object back to Room.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false tells Room not to copy the cursor into memory and null passes no cancellation
        // signal, so rows are read from the live cursor on this thread.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up once before the loop; getColumnIndexOrThrow throws if
            // the result lacks the column, so a renamed column fails here instead of filling the
            // wrong field.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "terminalId");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "terminalName");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
            final int _cursorIndexOfRemarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "terminalRemarks");
            final int _cursorIndexOfOrgName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
            final int _cursorIndexOfOnlineState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "onlineState");
            final int _cursorIndexOfPort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "port");
            final int _cursorIndexOfSerialNo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
            final int _cursorIndexOfSoftwareVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "softwareVersion");
            final int _cursorIndexOfPublishState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publishState");
            final int _cursorIndexOfInsertState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "insertState");
            final int _cursorIndexOfPlayState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "playState");
            final int _cursorIndexOfSsid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
            final int _cursorIndexOfPassword = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfUserPassword = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userPassword");
            final int _cursorIndexOfIpVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ipVersion");
            final int _cursorIndexOfIpV4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ipV4");
            final int _cursorIndexOfIpV6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ipV6");
            final int _cursorIndexOfWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            // getCount() sizes the list to the row count so it does not have to grow while
            // filling.
            final List<TerminalRoomCompat> _result = new ArrayList<TerminalRoomCompat>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TerminalRoomCompat _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpTerminalName;
                _tmpTerminalName = _cursor.getString(_cursorIndexOfName);
                final TerminalType _tmpTerminalType;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfType);
                // The stored text goes back through the converter; a column that bind wrote as
                // NULL is passed on as read, so parseTerminalType decides how a missing type comes
                // back.
                _tmpTerminalType = converter.parseTerminalType(_tmp);
                final String _tmpTerminalRemarks;
                _tmpTerminalRemarks = _cursor.getString(_cursorIndexOfRemarks);
                final String _tmpOrgName;
                _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
                final OnlineState _tmpOnlineState;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfOnlineState);
                _tmpOnlineState = converter.parseOnlineState(_tmp_1);
                final int _tmpPort;
                // Read with getInt, matching the bindLong on write; a port outside the int range
                // would not survive the round trip.
                _tmpPort = _cursor.getInt(_cursorIndexOfPort);
                final String _tmpSerialNo;
                _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
                final String _tmpSoftwareVersion;
                _tmpSoftwareVersion = _cursor.getString(_cursorIndexOfSoftwareVersion);
                final PublishState _tmpPublishState;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfPublishState);
                _tmpPublishState = converter.parsePublishState(_tmp_2);
                final InsertState _tmpInsertState;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfInsertState);
                _tmpInsertState = converter.parseInsertState(_tmp_3);
                final PlayState _tmpPlayState;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfPlayState);
                _tmpPlayState = converter.parsePlayState(_tmp_4);
                final String _tmpSsid;
                _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                final String _tmpPassword;
                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                final String _tmpUserPassword;
                _tmpUserPassword = _cursor.getString(_cursorIndexOfUserPassword);
                final IpAddress _tmpIp;
                // An IpAddress is built when at least one of the three IP columns is non-NULL; for
                // example, ipVersion set with ipV4 and ipV6 both NULL still yields an IpAddress
                // object. Only three NULLs give null.
                if (!(_cursor.isNull(_cursorIndexOfIpVersion) && _cursor.isNull(_cursorIndexOfIpV4) && _cursor.isNull(_cursorIndexOfIpV6))) {
                    final IpVersion _tmpIpVersion;
                    final String _tmp_5;
                    _tmp_5 = _cursor.getString(_cursorIndexOfIpVersion);
                    _tmpIpVersion = converter.parseIpVersion(_tmp_5);
                    final String _tmpIpV4;
                    _tmpIpV4 = _cursor.getString(_cursorIndexOfIpV4);
                    final String _tmpIpV6;
                    _tmpIpV6 = _cursor.getString(_cursorIndexOfIpV6);
                    _tmpIp = new IpAddress(_tmpIpVersion,_tmpIpV4,_tmpIpV6);
                } else {
                    _tmpIp = null;
                }
                final TerminalResolution _tmpResolution;
                // Same rule for resolution: if either width or height is non-NULL, a
                // TerminalResolution is built from both columns; both NULL give null.
                if (!(_cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
                    final int _tmpWidth;
                    _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                    final int _tmpHeight;
                    _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                    _tmpResolution = new TerminalResolution(_tmpWidth,_tmpHeight);
                } else {
                    _tmpResolution = null;
                }
                // Arguments follow TerminalRoomCompat's constructor, not the column order: the IP
                // address comes right after onlineState and the resolution right after playState,
                // ahead of the four credential strings.
                _item = new TerminalRoomCompat(_tmpId,_tmpTerminalName,_tmpTerminalType,_tmpTerminalRemarks,_tmpOrgName,_tmpOnlineState,_tmpIp,_tmpPort,_tmpSerialNo,_tmpSoftwareVersion,_tmpPublishState,_tmpInsertState,_tmpPlayState,_tmpResolution,_tmpSsid,_tmpPassword,_tmpUserName,_tmpUserPassword);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object is released; once released, the object
            // may be handed to another caller from Room's pool, so it must not be used afterwards.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Overwrites ssid, password and userPassword on every row whose serialNo equals the given
     * value and leaves the other columns unchanged; no count of changed rows is returned. A null
     * serialNo binds NULL, and because serialNo = NULL is never true in SQL, no row is updated.
     */
    @Override
    public void updateCredentialsBySerialNo(final String ssid, final String serialNo,
            final String password, final String userPassword) {
        __db.assertNotSuspendingTransaction();
        // acquire() hands out the shared compiled statement; values bound below stay on it until
        // release() at the end of the method.
        final SupportSQLiteStatement _stmt = __updateSsidStatement.acquire();
        if (ssid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, ssid);
        }
        if (password == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, password);
        }
        if (userPassword == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, userPassword);
        }
        // serialNo is the method's second parameter but the fourth placeholder, because it sits in
        // the WHERE clause after the three SET values.
        if (serialNo == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, serialNo);
        }
        // Binding happens before the transaction starts; only the execution runs inside it.
        __db.beginTransaction();
        try {
            // The number of changed rows that executeUpdateDelete returns is dropped here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // This call sits after endTransaction() in the finally block, so the statement is
            // handed back to __updateSsidStatement on every exit, including a failed execution.
            __updateSsidStatement.release(_stmt);
        }
    }

    /**
     * Returns the first matching row or null. A null serialNo binds NULL, which matches nothing,
     * so the result is null. If several rows share a serial number, the query has no ORDER BY, so
     * which one moveToFirst reaches is not fixed.
     */
    @Override
    public TerminalRoomCompat getBySerialNo(String serialNo) {
        final String _sql = "select * from terminal where serialNo =?";
        // One argument slot for the single ? in the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (serialNo == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, serialNo);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "terminalId");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "terminalName");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
            final int _cursorIndexOfRemarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "terminalRemarks");
            final int _cursorIndexOfOrgName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
            final int _cursorIndexOfOnlineState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "onlineState");
            final int _cursorIndexOfPort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "port");
            final int _cursorIndexOfSerialNo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
            final int _cursorIndexOfSoftwareVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "softwareVersion");
            final int _cursorIndexOfPublishState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publishState");
            final int _cursorIndexOfInsertState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "insertState");
            final int _cursorIndexOfPlayState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "playState");
            final int _cursorIndexOfSsid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
            final int _cursorIndexOfPassword = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfUserPassword = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userPassword");
            final int _cursorIndexOfIpVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ipVersion");
            final int _cursorIndexOfIpV4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ipV4");
            final int _cursorIndexOfIpV6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ipV6");
            final int _cursorIndexOfWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final TerminalRoomCompat _result;
            // Only the first row is read; any further matches are ignored, and the cursor is
            // closed in finally.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpTerminalName;
                _tmpTerminalName = _cursor.getString(_cursorIndexOfName);
                final TerminalType _tmpTerminalType;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfType);
                _tmpTerminalType = converter.parseTerminalType(_tmp);
                final String _tmpTerminalRemarks;
                _tmpTerminalRemarks = _cursor.getString(_cursorIndexOfRemarks);
                final String _tmpOrgName;
                _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
                final OnlineState _tmpOnlineState;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfOnlineState);
                _tmpOnlineState = converter.parseOnlineState(_tmp_1);
                final int _tmpPort;
                _tmpPort = _cursor.getInt(_cursorIndexOfPort);
                final String _tmpSerialNo;
                _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
                final String _tmpSoftwareVersion;
                _tmpSoftwareVersion = _cursor.getString(_cursorIndexOfSoftwareVersion);
                final PublishState _tmpPublishState;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfPublishState);
                _tmpPublishState = converter.parsePublishState(_tmp_2);
                final InsertState _tmpInsertState;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfInsertState);
                _tmpInsertState = converter.parseInsertState(_tmp_3);
                final PlayState _tmpPlayState;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfPlayState);
                _tmpPlayState = converter.parsePlayState(_tmp_4);
                final String _tmpSsid;
                _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                final String _tmpPassword;
                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                final String _tmpUserPassword;
                _tmpUserPassword = _cursor.getString(_cursorIndexOfUserPassword);
                final IpAddress _tmpIp;
                // Rebuilt with the same NULL rules as in getAll, so both read paths give equal
                // objects for the same row.
                if (!(_cursor.isNull(_cursorIndexOfIpVersion) && _cursor.isNull(_cursorIndexOfIpV4) && _cursor.isNull(_cursorIndexOfIpV6))) {
                    final IpVersion _tmpIpVersion;
                    final String _tmp_5;
                    _tmp_5 = _cursor.getString(_cursorIndexOfIpVersion);
                    _tmpIpVersion = converter.parseIpVersion(_tmp_5);
                    final String _tmpIpV4;
                    _tmpIpV4 = _cursor.getString(_cursorIndexOfIpV4);
                    final String _tmpIpV6;
                    _tmpIpV6 = _cursor.getString(_cursorIndexOfIpV6);
                    _tmpIp = new IpAddress(_tmpIpVersion,_tmpIpV4,_tmpIpV6);
                } else {
                    _tmpIp = null;
                }
                final TerminalResolution _tmpResolution;
                if (!(_cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
                    final int _tmpWidth;
                    _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                    final int _tmpHeight;
                    _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                    _tmpResolution = new TerminalResolution(_tmpWidth,_tmpHeight);
                } else {
                    _tmpResolution = null;
                }
                _result = new TerminalRoomCompat(_tmpId,_tmpTerminalName,_tmpTerminalType,_tmpTerminalRemarks,_tmpOrgName,_tmpOnlineState,_tmpIp,_tmpPort,_tmpSerialNo,_tmpSoftwareVersion,_tmpPublishState,_tmpInsertState,_tmpPlayState,_tmpResolution,_tmpSsid,_tmpPassword,_tmpUserName,_tmpUserPassword);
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
     * Returns the number of rows in the table. count(*) yields one row, and its value is read by
     * position 0 because the result column has no declared alias; the 0 in the else branch covers
     * an empty cursor.
     */
    @Override
    public long count2() {
        final String _sql = "select count(*) from terminal";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every row whose terminalId is in ids with one statement sized to ids.length. For ids
     * {3, 8} the SQL becomes DELETE FROM terminal WHERE terminalId IN (?,?), with 3 bound at
     * position 1 and 8 at position 2; ids with no matching row are passed over without error.
     */
    @Override
    public void deleteByIds(int... ids) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM terminal WHERE terminalId IN (");
        // appendPlaceholders writes one ? per element separated by commas, so the placeholder
        // count matches the number of values the loop below binds.
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, ids.length);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL text changes with the argument count, so it is compiled on each call instead of
        // through a shared statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite parameter indexes start at 1.
        int _argIndex = 1;
        for (int _item : ids) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The delete runs in its own transaction; if execution throws, endTransaction runs without
        // the success mark and the delete is rolled back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same flow as deleteByIds with text keys. A null element binds NULL, which IN never matches,
     * so it removes nothing while the other serial numbers still apply; every row sharing a listed
     * serial number is deleted.
     */
    @Override
    public void deleteBySerialNos(String... serialNos) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM terminal WHERE serialNo IN (");
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, serialNos.length);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : serialNos) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
