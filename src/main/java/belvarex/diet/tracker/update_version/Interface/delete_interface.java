/*
 * Callback for list rows that can play a voice item or delete an entry by position and weight id.
 */
package belvarex.diet.tracker.update_version.Interface;

public interface delete_interface {

     void call_voice(int position);
     void delete_data(int position, int weightid);
}
