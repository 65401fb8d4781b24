/*
 * Saved filters are stored in and read from the AktarFiltre table. Insert runs one INSERT OR
 * REPLACE inside a transaction, and getAll turns every row, ordered by id, into a new AktarFiltre.
 * The twelve key and value fields pass through a fixed order that bind, the column lookup and the
 * field assignments all depend on, so adding a field means changing all three together. Null text
 * is written and read back as SQL NULL.
 */
package m3;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import model.AktarFiltre;

/** FilterDao as Room's compiler writes it, for DataBaseCreateFilter. */
public final class FilterDaoImpl implements FilterDao {
    private static final String[] COLUMNS = {"firstKey", "firstValue", "secondKey", "secondValue",
            "thirdKey", "thirdValue", "fourthKey", "fourthValue", "fifthKey", "fifthValue",
            "sixthKey", "sixthValue"};

    public final RoomDatabase db;
    private final EntityInsertionAdapter<AktarFiltre> insertionAdapterOfAktarFiltre;

    public FilterDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfAktarFiltre = new EntityInsertionAdapter<AktarFiltre>(db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id; any
                // other id replaces the row with that id. For example, id 0 adds a new filter, and
                // id 5 overwrites filter 5.
                return "INSERT OR REPLACE INTO `AktarFiltre` (`id`,`firstKey`,`firstValue`,`secondKey`,`secondValue`,`thirdKey`,`thirdValue`,`fourthKey`,`fourthValue`,`fifthKey`,`fifthValue`,`sixthKey`,`sixthValue`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AktarFiltre entity) {
                statement.bindLong(1, entity.id);
                String[] values = {entity.firstKey, entity.firstValue, entity.secondKey,
                        entity.secondValue, entity.thirdKey, entity.thirdValue, entity.fourthKey,
                        entity.fourthValue, entity.fifthKey, entity.fifthValue, entity.sixthKey,
                        entity.sixthValue};
                for (int i = 0; i < values.length; i++) {
                    // Parameter 1 holds the id, so the text values start at index 2: values[0]
                    // binds to 2 and values[11] to 13.
                    MatchDaoImpl.bindText(statement, i + 2, values[i]);
                }
            }
        };
    }

    @Override
    public void insert(AktarFiltre filter) {
        // The finally block always ends the transaction; if the insert throws before
        // setTransactionSuccessful, the insert is rolled back.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapterOfAktarFiltre.insert(filter);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<AktarFiltre> getAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AktarFiltre ORDER BY id", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            // Column indices are looked up once, before the loop, and a missing column throws.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int[] columns = new int[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                columns[i] = CursorUtil.getColumnIndexOrThrow(cursor, COLUMNS[i]);
            }
            List<AktarFiltre> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String[] v = new String[COLUMNS.length];
                for (int i = 0; i < COLUMNS.length; i++) {
                    // The isNull check keeps SQL NULL as a Java null.
                    v[i] = cursor.isNull(columns[i]) ? null : cursor.getString(columns[i]);
                }
                AktarFiltre filter = new AktarFiltre();
                filter.id = cursor.getInt(id);
                filter.firstKey = v[0];
                filter.firstValue = v[1];
                filter.secondKey = v[2];
                filter.secondValue = v[3];
                filter.thirdKey = v[4];
                filter.thirdValue = v[5];
                filter.fourthKey = v[6];
                filter.fourthValue = v[7];
                filter.fifthKey = v[8];
                filter.fifthValue = v[9];
                filter.sixthKey = v[10];
                filter.sixthValue = v[11];
                result.add(filter);
            }
            return result;
        } finally {
            // The cursor is closed and the pooled query released even when reading throws.
            cursor.close();
            statement.release();
        }
    }
}
