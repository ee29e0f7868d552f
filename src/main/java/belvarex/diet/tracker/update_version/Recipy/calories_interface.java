package belvarex.diet.tracker.update_version.Recipy;

/**
 * Marker for the activity hosting the recipe filter pages (Filter_fragment); the pages refuse to
 * attach to any other host. The host reads each page's selection through the page itself
 * (getlist(), getlist_allergy(), ...), so no callback is declared.
 */
public interface calories_interface {
}
