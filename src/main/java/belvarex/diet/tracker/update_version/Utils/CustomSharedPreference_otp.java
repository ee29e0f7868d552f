/*
 * Gives typed read and write access to the same "mypref" file that CustomSharedPreference uses, so
 * a key set here is visible there and the reverse. Each setter calls commit(), which writes
 * synchronously. The constructor stores itself in the static p, overwriting any earlier instance.
 */
package belvarex.diet.tracker.update_version.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class CustomSharedPreference_otp {
    public static CustomSharedPreference_otp p;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * Creates one editor and keeps it for every setter; each commit() ends that batch of changes,
     * so the same editor can be used again for the next write.
     */
    public CustomSharedPreference_otp(Context context) {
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
    /**
     * Returns 1 for an absent key, while getintkeyvalue returns 0 in the same case; both read the
     * same int entries.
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

    /**
     * When no set is stored under the key, deValue is returned as given, null included.
     */
    public Set<String> getArraykeyvalue(String key, Set<String> deValue){

        return preferences.getStringSet(key,deValue);
    }
    public void setfitnesskeyvalue(String key, String value){

        editor.putString(key, value);
        editor.commit();
    }


    public String getfitnesskeyvalue(String key){

        return preferences.getString(key,"FitBit");
    }
    public void clearpref(){
        editor.clear();
        editor.commit();
    }
    /**
     * Reopens the file and replaces both fields before removing the key, so later setters go
     * through this fresh editor.
     */
    public void removepref(Context context ,String key){
        preferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }
}
