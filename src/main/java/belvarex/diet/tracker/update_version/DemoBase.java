package belvarex.diet.tracker.update_version;

import androidx.fragment.app.Fragment;

/**
 * Base for chart screens: a fragment that can save its chart to the gallery.
 */
public abstract class DemoBase extends Fragment {

    /**
     * Saves the screen's chart as an image in the device gallery.
     */
    protected abstract void saveToGallery();
}
