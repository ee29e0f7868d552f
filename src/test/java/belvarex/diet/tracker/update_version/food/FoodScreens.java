package belvarex.diet.tracker.update_version.food;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.Config;
import belvarex.diet.tracker.update_version.Utils.Utils;
import servers.NutritionServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the food-logging tests share: the app's state, the nutrition server, and screen steps. */
final class FoodScreens {

    static final String DAY = "14/12/2026";

    private FoodScreens() {
    }

    /** A user on the given program, the diary on DAY, the bundled database in place. */
    static App app(String program) {
        App app = (App) RuntimeEnvironment.getApplication();
        Utils.sharedPreferences(app).edit()
                .putString("body_program", program)
                .putBoolean("food_show", true)
                // the body profile onboarding leaves: the dashboard opens on the diary, which reads it
                .putString("Gender_new", "Male").putString("Weight_new", "80").putString("Height_new", "1.80")
                .putInt("Age_new", 30).putString("Activity_new", "Sendentary").putString("Goal_new", "Lose Weight")
                .putString("Calories", "1736").putString("water_needed", "2.6666667").putString("Weekday", "Monday")
                .apply();
        Database_App database_app = new Database_App(app);
        database_app.getReadableDatabase().close();
        database_app.openDatabase();
        app.setDate_is(DAY);
        app.setMeal_name("");
        app.setDirect_insert(5);
        return app;
    }

    static NutritionServer server() {
        NutritionServer server = NutritionServer.start();
        Config.BASE_URL = server.url();
        return server;
    }

    /** A nutrition service on loopback that answers every request with this JSON. */
    static HttpServer service(String json) throws IOException {
        HttpServer service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        service.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        service.start();
        Config.BASE_URL = "http://127.0.0.1:" + service.getAddress().getPort() + "/v2/";
        return service;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** The screen comes back to the front (onPause, onResume), as after a screen it opened closes. */
    static void comeBack(ActivityController<?> controller) {
        controller.pause().resume();
        idle();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The activity the app asked to start next, started as the app asked. */
    static <T extends Activity> T next(Class<T> type) {
        return nextController(type).get();
    }

    static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        Intent intent = nextIntent();
        assertTrue("opened " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        return controller(type, intent);
    }

    static Intent nextIntent() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return intent;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the app's network replies arrive until the condition holds (at most 5 s). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Taps row position of a list on screen. */
    static void clickRow(Activity activity, RecyclerView list, int position) {
        row(activity, list, position).performClick();
        idle();
    }

    /** The view of row position of a list on screen. */
    static View row(Activity activity, RecyclerView list, int position) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /**
     * Swipes row position of a list to the left, as far as it goes, and taps the underlay button
     * that is index buttons from the right edge (0 = rightmost).
     */
    static void swipeAndTap(Activity activity, RecyclerView list, int position, int button) {
        View row = row(activity, list, position);
        float y = row.getTop() + row.getHeight() / 2f;
        float right = list.getWidth() - 5;
        long down = android.os.SystemClock.uptimeMillis();
        touch(list, down, down, MotionEvent.ACTION_DOWN, right, y);
        for (int step = 1; step <= 20; step++) {
            touch(list, down, down + step * 16L, MotionEvent.ACTION_MOVE, right - step * 50, y);
            idle();
        }
        touch(list, down, down + 400, MotionEvent.ACTION_UP, right - 1000, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // draw once, which is when the row lays out its buttons
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), Math.max(list.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        float width = 80 * activity.getResources().getDisplayMetrics().density;
        float x = list.getWidth() - width * button - width / 2;
        long tap = android.os.SystemClock.uptimeMillis();
        touch(list, tap, tap, MotionEvent.ACTION_DOWN, x, y);
        touch(list, tap, tap + 50, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    private static void touch(View view, long downTime, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Rows of a table, each as "column=value" pairs in column order. */
    static List<String> rows(String sql, String... args) {
        Context context = RuntimeEnvironment.getApplication();
        List<String> rows = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(Database_App.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(cursor.getColumnName(i)).append('=').append(cursor.getString(i)).append(' ');
                }
                rows.add(row.toString().trim());
            }
        } finally {
            db.close();
        }
        return rows;
    }
}
