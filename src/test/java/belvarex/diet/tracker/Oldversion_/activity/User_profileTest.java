/*
 * Checks that User_profile works out the points target from the stored sex, age, weight, height
 * and activity factor, and shows the stored weight as it is.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belvarex.diet.tracker.R;

@RunWith(RobolectricTestRunner.class)
public class User_profileTest {

    @Test
    public void pointsTargetComesFromTheStoredProfile() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit()
                .putString("Sex", "Male").putString("Age", "30").putString("Weight", "70")
                .putLong("Height", Double.doubleToLongBits(1.75)).putLong("PA", Double.doubleToLongBits(1.0)).commit();

        User_profile profile = Robolectric.buildActivity(User_profile.class).setup().get();

        // TEE 2446.65, target about 1402 kcal, 1402 / 35 rounds to 40, shown as 40 - 11
        assertEquals("29", ((TextView) profile.findViewById(R.id.target_text_data)).getText().toString());
        // The weight field shows the stored string unchanged.
        assertEquals("70", ((TextView) profile.findViewById(R.id.weight_edittext)).getText().toString());
    }
}
