package belvarex.diet.tracker.update_version.Recipy;

import belvarex.diet.tracker.update_version.datamodel.edmom.Recipe;

/**
 * Implemented by the recipe list screen; a tapped search result hands its recipe here so the
 * host can open the detail screen for it.
 */
public interface launch_detail_recipy {

    /**
     * Gets the Recipe object itself, not an id, so no lookup is needed.
     */
    void launch(Recipe recipe);
}
