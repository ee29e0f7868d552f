/*
 * Callback for meal rows that lets an adapter request editing or deletion by position.
 */
package belvarex.diet.tracker.update_version.Interface;

public interface meal_edit_delete_interface {

    void edit_meal(int position);

    void delete_meal(int position);
}
