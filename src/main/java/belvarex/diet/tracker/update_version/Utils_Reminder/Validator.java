/*
 * Treats null, blank strings and the words "false", "null" and "NV", in any case, as invalid.
 */
package belvarex.diet.tracker.update_version.Utils_Reminder;

public class Validator {

    public static boolean validateString(String vString) {
        boolean valid = true;
        // The null test comes first so the later calls never run on null.
        if (vString == null || vString.equalsIgnoreCase("false") || vString.equalsIgnoreCase("null") || vString.trim().length() <= 0 || vString.equalsIgnoreCase("NV")) {
            valid = false;
        }
        return valid;
    }
}
