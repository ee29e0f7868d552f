/*
 * Keeps typed values in a separate preference file named "mic", so its keys never collide with the
 * "mypref" file that the other preference classes share. Unlike those classes it has no float or
 * fitness accessors. Each setter commits synchronously, and each constructor call becomes the
 * static p.
 */
package belvarex.diet.tracker.update_version.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class MicSharedPreference {
    public static MicSharedPreference p;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public MicSharedPreference(Context context) {
        p = this;
        preferences = context.getSharedPreferences("mic", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setkeyvalue(String key, String value){

        editor.putString(key, value);
        editor.commit();
    }
    public String getkeyvalue(String key){

        return preferences.getString(key,"");
    }
    public void setintkeyvalue(String key, int value){

        editor.putInt(key, value);
        editor.commit();
    }
    public int getintkeyvalue(String key){

        return preferences.getInt(key,0);
    }

    public void setIntkeyvalue(String key, int value){

        editor.putInt(key, value);
        editor.commit();
    }
    /**
     * A missing key reads as 1 here but as 0 through getintkeyvalue.
     */
    public int getIntkeyvalue(String key){

        return preferences.getInt(key,1);
    }

    public void setboolkeyvalue(String key, boolean value){

        editor.putBoolean(key, value);
        editor.commit();
    }
    public boolean getboolkeyvalue(String key){

        return preferences.getBoolean(key,false);
    }
    public void setArraykeyvalue(String key, Set<String> value){

        editor.putStringSet(key, value);
        editor.commit();
    }

    public Set<String> getArraykeyvalue(String key, Set<String> deValue){

        return preferences.getStringSet(key,deValue);
    }



    /**
     * Goes through the editor made in the constructor or in the latest removepref call; both point
     * at the "mic" file only.
     */
    public void clearpref(){
        editor.clear();
        editor.commit();
    }
    public void removepref(Context context ,String key){
        preferences = context.getSharedPreferences("mic", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }
}
