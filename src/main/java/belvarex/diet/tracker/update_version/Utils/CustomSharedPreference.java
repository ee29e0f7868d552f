/*
 * Wraps the app's private "mypref" preference file in typed setters and getters. Each setter
 * writes one value and commits it, so the change is stored before the call returns. Each
 * constructor call replaces the static p with the newest instance, which other code can then reach
 * without a Context.
 */
package belvarex.diet.tracker.update_version.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class CustomSharedPreference {
    /**
     * Holds the most recently constructed instance; it is null until the constructor has run once.
     */
    public static CustomSharedPreference p;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public CustomSharedPreference(Context context) {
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
    /**
     * Reads the same stored ints as getIntkeyvalue but falls back to 0 instead of 1 when the key
     * is absent, so pick the getter by the default you need.
     */
    public int getintkeyvalue(String key){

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
    public void setfitnesskeyvalue(String key, String value){

        editor.putString(key, value);
        editor.commit();
    }


    /**
     * Works like getkeyvalue, except that a missing key yields "FitBit" rather than an empty
     * string.
     */
    public String getfitnesskeyvalue(String key){

        return preferences.getString(key,"FitBit");
    }
    /**
     * Wipes every key in "mypref", including values written through CustomSharedPreference_otp and
     * ProgramCustomSP, which open the same file.
     */
    public void clearpref(){
        editor.clear();
        editor.commit();
    }
    public void removepref(Context context ,String key){
        preferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }
}
