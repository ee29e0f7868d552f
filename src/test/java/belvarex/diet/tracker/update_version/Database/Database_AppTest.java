package belvarex.diet.tracker.update_version.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

/**
 * Tests of the bundled diary database against a real SQLite file under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class Database_AppTest {

    @Test
    public void bundledDatabaseOpensAndBreakfastRowReadsBackForItsDay() {
        Context context = RuntimeEnvironment.getApplication();
        Database_App database_app = new Database_App(context);
        // as on the first start: the helper makes the (empty) file, then the bundled copy replaces it
        database_app.getReadableDatabase().close();
        database_app.openDatabase();
        assertTrue(context.getDatabasePath(Database_App.DATABASE_NAME).exists());

        DatamodelApiVersion1 food = new DatamodelApiVersion1();
        food.setItem_name("Oatmeal");
        food.setNf_calories("150");
        food.setDate("14/12/2026");
        database_app.insertBreckfast(food, null, 1);

        List<DatamodelApiVersion1> day = database_app.getbreakfast("14/12/2026");
        // the list ends with one blank item
        assertEquals(2, day.size());
        assertEquals("Oatmeal", day.get(0).getItem_name());
        assertEquals("150", day.get(0).getNf_calories());
        // A day with no rows still yields the single blank item, so the size is 1, not 0.
        assertEquals(1, database_app.getbreakfast("15/12/2026").size());
    }

    @Test
    public void quickFoodTableFromBeforeMealTypesGetsTheColumnOnOpen() {
        Context context = RuntimeEnvironment.getApplication();
        Database_App database_app = new Database_App(context);
        database_app.getReadableDatabase().close();
        database_app.openDatabase();
        // The bundled copy is put in place first, then its quick_food table is swapped for the old
        // layout.
        database_app.closeDatabase();
        // an install from before quick foods had a meal: its quick_food table lacks the meal type
        SQLiteDatabase db = database_app.getWritableDatabase();
        db.execSQL("DROP TABLE quick_food");
        db.execSQL("CREATE TABLE quick_food ( ID INTEGER PRIMARY KEY ,quick_food_name TEXT,quick_food_value TEXT,quick_food_date TEXT,quick_food_program TEXT)");
        db.close();

        // This second open meets the old table. It must add the meal type column, and the table is
        // empty, so 0 rows come back.
        database_app.openDatabase();
        // the diary's breakfast quick foods, which select on the meal type
        assertEquals(0, database_app.getQuickFoodsForBrakFast("14/12/2026").size());
    }
}
