/*
 * Checks the restaurant flow of the food hub. The first test grants coarse location and simulates
 * a network fix, opens the restaurant tab, and waits for two nearby places. It then taps one,
 * waits for its menu, taps a menu item and checks the extras of the intent meant for
 * MainActivity_food_show. The second test starts its own HTTP service that returns one branded
 * item, opens the menu screen directly, and checks that nutrients are matched by their attr_id and
 * not by their place in the list.
 */
package belvarex.diet.tracker.update_version.food;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Food_main_activity;
import belvarex.diet.tracker.update_version.Activity.MainActivity_food_show;
import belvarex.diet.tracker.update_version.Activity.Resturant_list_activity;
import servers.NutritionServer;

import static belvarex.diet.tracker.update_version.food.FoodScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: nearby restaurants, a restaurant's menu, and a menu item opened in the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantTest {

    /**
     * Started before each test and stopped after it, so each test gets a fresh server and none is
     * left running.
     */
    private NutritionServer server;

    @Before
    public void setUp() {
        server = server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void nearbyRestaurantMenuItemOpensInDetail() {
        app("CALORIE");
        // The permission, the enabled network provider and the simulated fix are all set before
        // the hub starts, so the restaurant tab has a location to search around.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(40.7128);
        here.setLongitude(-74.0060);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(here);

        Food_main_activity hub = start(Food_main_activity.class);
        hub.findViewById(R.id.tab_resturant_button).performClick();
        RecyclerView nearby = hub.findViewById(R.id.resturant_recycleview);
        // The adapter is checked for null first because the list may have no adapter until the
        // nearby places arrive; two places are expected.
        waitFor(() -> nearby.getAdapter() != null && nearby.getAdapter().getItemCount() == 2);
        // Row 1, the second place, is expected to be Taco Town, as the menu screen's "Brand_name"
        // extra then shows.
        clickRow(hub, nearby, 1);

        Resturant_list_activity menu = next(Resturant_list_activity.class);
        assertEquals("Taco Town", menu.getIntent().getStringExtra("Brand_name"));
        RecyclerView items = menu.findViewById(R.id.resturant_item_recycleview);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        // Row 1 of the menu is the Bean Burrito; its calories arrive as the string "350.0", a
        // number carrying one decimal place.
        clickRow(menu, items, 1);
        Intent detail = nextIntent();
        assertEquals(MainActivity_food_show.class.getName(), detail.getComponent().getClassName());
        assertEquals("Bean Burrito", detail.getStringExtra("item_name"));
        assertEquals("Taco Town", detail.getStringExtra("brand_name"));
        assertEquals("350.0", detail.getStringExtra("calories"));
    }

    @Test
    public void menuItemNutrientsAreTakenByTheirNumberNotTheirPlace() throws Exception {
        // the service's order: by USDA number, with others (207 ash, 255 water) in between
        HttpServer service = service("{\"branded\": [{\"food_name\": \"Bean Burrito\", \"brand_name\": \"Taco Town\", \"serving_qty\": 1, "
                + "\"serving_unit\": \"burrito\", \"nf_calories\": 350, \"full_nutrients\": [{\"attr_id\": 203, \"value\": 13}, "
                + "{\"attr_id\": 204, \"value\": 10}, {\"attr_id\": 205, \"value\": 52}, {\"attr_id\": 207, \"value\": 3}, "
                + "{\"attr_id\": 208, \"value\": 350}, {\"attr_id\": 255, \"value\": 120}, {\"attr_id\": 269, \"value\": 3}, "
                + "{\"attr_id\": 291, \"value\": 9}, {\"attr_id\": 307, \"value\": 1000}, {\"attr_id\": 606, \"value\": 3.5}]}]}");
        // The finally block stops the service even when an assertion fails, with no grace delay,
        // so its port is not left bound.
        try {
            app("CALORIE");
            // The menu screen is started directly with a "Brand_name" extra, which skips the
            // location steps of the first test.
            Resturant_list_activity menu = start(Resturant_list_activity.class,
                    new Intent(RuntimeEnvironment.getApplication(), Resturant_list_activity.class).putExtra("Brand_name", "Taco Town"));
            RecyclerView items = menu.findViewById(R.id.resturant_item_recycleview);
            waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 1);
            clickRow(menu, items, 0);

            Intent detail = nextIntent();
            // Traced by number: attr_id 291 holds 9, which gives "9.0"; 269 gives sugar 3.0 and
            // 606 gives saturated fat 3.5. If nutrients were read by position, the ash and water
            // entries in between would shift these values.
            assertEquals("9.0", detail.getStringExtra("fiber"));
            assertEquals("3.0", detail.getStringExtra("sugar"));
            assertEquals("3.5", detail.getStringExtra("saturatedfat"));
            // No entry in the reply is matched to cholesterol, so the screen is expected to fall
            // back to "0.0" rather than leave the extra empty.
            assertEquals("0.0", detail.getStringExtra("cholesterol"));   // not listed
        } finally {
            service.stop(0);
        }
    }
}
