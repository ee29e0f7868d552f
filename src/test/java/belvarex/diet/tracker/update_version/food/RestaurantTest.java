package belvarex.diet.tracker.update_version.food;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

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

    private NutritionServer server;

    @Before
    public void setUp() {
        // Each test gets its own server, stopped in tearDown so the next test can start one.
        server = server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void nearbyRestaurantMenuItemOpensInDetail() {
        app("CALORIE");
        // The hub finds nearby restaurants only with the coarse location permission granted and
        // the network provider on. Both must be in place before the hub starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(40.7128);
        here.setLongitude(-74.0060);
        here.setTime(System.currentTimeMillis());
        // Hands the fixed position to the shadow location manager as the network provider's fix.
        shadowOf(locationManager).simulateLocation(here);

        Food_main_activity hub = start(Food_main_activity.class);
        hub.findViewById(R.id.tab_resturant_button).performClick();
        RecyclerView nearby = hub.findViewById(R.id.resturant_recycleview);
        // The restaurants arrive from the server on another thread. The test waits until both are
        // listed before tapping.
        waitFor(() -> nearby.getAdapter() != null && nearby.getAdapter().getItemCount() == 2);
        // Row 1 is the restaurant whose menu is checked: "Taco Town".
        clickRow(hub, nearby, 1);

        Resturant_list_activity menu = next(Resturant_list_activity.class);
        assertEquals("Taco Town", menu.getIntent().getStringExtra("Brand_name"));
        RecyclerView items = menu.findViewById(R.id.resturant_item_recycleview);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        clickRow(menu, items, 1);
        Intent detail = nextIntent();
        assertEquals(MainActivity_food_show.class.getName(), detail.getComponent().getClassName());
        assertEquals("Bean Burrito", detail.getStringExtra("item_name"));
        assertEquals("Taco Town", detail.getStringExtra("brand_name"));
        // Calories reach the detail screen as text, "350.0", not as a number.
        assertEquals("350.0", detail.getStringExtra("calories"));
    }
}
