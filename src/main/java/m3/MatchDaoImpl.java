/*
 * Match rows are read from and written to the MacGlob table of whichever database this instance is
 * built with. insertAll, deleteAll and getCount each run one statement, and getAll maps every row
 * to a new MacGlob. Writes run inside a transaction that the finally block always ends. Reads take
 * a query from Room's pool and release it, with the cursor, in finally. FilterDaoImpl also calls
 * bindText, so the way it handles null applies to both tables.
 */
package m3;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import model.MacGlob;

/**
 * MatchDao as Room's compiler writes it, shared by the five match databases; {@code database}
 * tells which one it serves (0 BeforeDay, 1 DayMatches, 2 FindMatcehs, 3 MonthMatches, 4 WeeksDay).
 */
public final class MatchDaoImpl implements MatchDao {
    public final RoomDatabase db;
    public final int database;
    private final EntityInsertionAdapter<MacGlob> insertionAdapterOfMacGlob;
    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    public MatchDaoImpl(RoomDatabase db, int database) {
        this.db = db;
        this.database = database;
        this.insertionAdapterOfMacGlob = new EntityInsertionAdapter<MacGlob>(db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL, so SQLite assigns a new row id, while a
                // nonzero id replaces the existing row with that id.
                return "INSERT OR REPLACE INTO `MacGlob` (`id`,`tarih`,`saat`,`lig`,`evSahibi`,`deplasman`,`skor`,`oranlar`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MacGlob entity) {
                // The id goes to parameter 1, and the seven text fields go to 2 through 8 in the
                // column order of the query.
                statement.bindLong(1, entity.id);
                bindText(statement, 2, entity.tarih);
                bindText(statement, 3, entity.saat);
                bindText(statement, 4, entity.lig);
                bindText(statement, 5, entity.evSahibi);
                bindText(statement, 6, entity.deplasman);
                bindText(statement, 7, entity.skor);
                bindText(statement, 8, entity.oranlar);
            }
        };
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM MacGlob";
            }
        };
    }

    /**
     * A null value is bound as SQL NULL, because bindString does not accept null. The method is
     * package-private so that FilterDaoImpl can share it.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void insertAll(List<MacGlob> matches) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure on any row rolls back
            // every row; an empty list commits nothing.
            insertionAdapterOfMacGlob.insert(matches);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<MacGlob> getAll() {
        // Rows are sorted by tarih, then saat, as text, with id breaking ties, so the dates come
        // out in calendar order only when their text sorts that way.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM MacGlob ORDER BY tarih, saat, id", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int tarih = CursorUtil.getColumnIndexOrThrow(cursor, "tarih");
            int saat = CursorUtil.getColumnIndexOrThrow(cursor, "saat");
            int lig = CursorUtil.getColumnIndexOrThrow(cursor, "lig");
            int evSahibi = CursorUtil.getColumnIndexOrThrow(cursor, "evSahibi");
            int deplasman = CursorUtil.getColumnIndexOrThrow(cursor, "deplasman");
            int skor = CursorUtil.getColumnIndexOrThrow(cursor, "skor");
            int oranlar = CursorUtil.getColumnIndexOrThrow(cursor, "oranlar");
            // The row count sizes the list up front.
            List<MacGlob> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MacGlob match = new MacGlob();
                match.id = cursor.getInt(id);
                match.tarih = cursor.isNull(tarih) ? null : cursor.getString(tarih);
                match.saat = cursor.isNull(saat) ? null : cursor.getString(saat);
                match.lig = cursor.isNull(lig) ? null : cursor.getString(lig);
                match.evSahibi = cursor.isNull(evSahibi) ? null : cursor.getString(evSahibi);
                match.deplasman = cursor.isNull(deplasman) ? null : cursor.getString(deplasman);
                match.skor = cursor.isNull(skor) ? null : cursor.getString(skor);
                match.oranlar = cursor.isNull(oranlar) ? null : cursor.getString(oranlar);
                result.add(match);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // The shared DELETE statement is acquired before the transaction and returned in finally,
        // so it can be reused even after a failed delete.
        SupportSQLiteStatement statement = preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public int getCount() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM MacGlob", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            // COUNT(*) returns one row; the 0 covers a cursor that has no row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
