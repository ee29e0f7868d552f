/*
 * Gives the same typed access to the shared "mypref" file as CustomSharedPreference, minus the
 * fitness accessors. Each setter puts one value through the single stored editor and commits
 * synchronously, and each constructor call replaces the static p. Because the file is shared, a
 * key written here can be read or cleared through the other "mypref" classes.
 */
package belvarex.diet.tracker.update_version.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class ProgramCustomSP {
    public static ProgramCustomSP p;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public ProgramCustomSP(Context context) {
        p = this;
        preferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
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

        // An absent int reads as 0 here and as 1 through getIntkeyvalue, even though both read the
        // same entry.
        return preferences.getInt(key,0);
    }
    public void setfloatkeyvalue(String key, float value){

        editor.putFloat(key, value);
        editor.commit();
    }
    public float getfloatkeyvalue(String key){

        return preferences.getFloat(key,0);
    }

    public void setIntkeyvalue(String key, int value){

        editor.putInt(key, value);
        editor.commit();
    }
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
     * Removes every key in "mypref", not only the ones set through this class.
     */
    public void clearpref(){
        editor.clear();
        editor.commit();
    }
    /**
     * Swaps in a new preferences object and editor from the passed Context before removing the
     * key, and later calls keep using them.
     */
    public void removepref(Context context ,String key){
        preferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }
}
