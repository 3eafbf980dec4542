/*
 * Checks that SQLiteDB.replaceTable is all-or-nothing. After AppRule.download fills basedata.db, a
 * replace with one good row and one bad row must throw and leave the six rows of the messages
 * table in place. The count is read through a separate SQLiteDatabase handle, opened only after
 * SQLiteDB has been closed.
 */
package ir.zalnetia.air_quality.db;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.model.Message;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * Replacing a table with downloaded rows, as every download stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class SQLiteDBTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void aRowThatCannotBeStoredLeavesTheTableAsItWasAndTellsTheCaller() throws Exception {
        AppRule.download();
        // The first row is valid and the second has a null txt, so a replace that wrote rows one
        // at a time would leave a partial table behind.
        List<Message> messages = new Gson().fromJson("[{\"i\": 1, \"txt\": \"Good\"}, {\"i\": 2, \"txt\": null}]",
                new TypeToken<ArrayList<Message>>() {
                }.getType());
        SQLiteDB db = new SQLiteDB();
        db.open("basedata.db");
        assertThrows(RuntimeException.class, () -> db.replaceTable("messages", messages, Message.class.getDeclaredFields()));
        db.close();

        SQLiteDatabase stored = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("basedata.db").getPath(), null, 0);
        // Six is the row count the downloaded messages table holds, so a lost or added row changes
        // it.
        assertEquals(6, DatabaseUtils.queryNumEntries(stored, "messages"));
        stored.close();
    }
}
