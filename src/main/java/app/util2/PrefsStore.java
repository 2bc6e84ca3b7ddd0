/*
 * Wraps one private SharedPreferences file in a shared instance held by SingletonHolder.
 * getInstance fills in the CMApplication context when it is missing, so calls work before init.
 * Reads return false, an empty string or an empty set when a key is missing or an exception is
 * thrown. Writes commit synchronously and print any exception. getBoolean, getString and
 * getStringSet pass through to the methods ending in 2.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnelin.customermanager.CMApplication;

import java.util.HashSet;
import java.util.Set;

public class PrefsStore {

    /**
     * Every read and write opens this same file in MODE_PRIVATE, so all keys share one namespace.
     */
    public final String prefsName = "customermanager";
    public Context context;

    /**
     * Objects made here are separate from the shared instance and have a null context until init
     * is called on them.
     */
    public PrefsStore(){};
    public static final class SingletonHolder{
        /**
         * Created when SingletonHolder is first used; class initialization runs once, so only one
         * instance exists.
         */
        public static final PrefsStore INSTANCE = new PrefsStore();
        public static PrefsStore getInstance(){
            return SingletonHolder.INSTANCE;
        }
    }
    public static PrefsStore getInstance(){
        // A process restored straight into a later screen has not run init() yet.
        if (SingletonHolder.INSTANCE.context == null) {
            SingletonHolder.INSTANCE.context = CMApplication.getInstance();
        }
        return SingletonHolder.getInstance();
    }

    public boolean getBoolean(String key) {
        return getBoolean2(key);
    }

    public String getString(String key) {
        return getString2(key);
    }

    /**
     * A copy that may be changed and stored again; the preferences' own set must not be changed.
     */
    public Set<String> getStringSet(String key) {
        return new HashSet<>(getStringSet2(key));
    }

    public boolean getBoolean2(String key)
    {
        boolean bool = false;
        try
        {
            // A missing key and a failed read both give false.
            bool = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).getBoolean(key, false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bool;
    }

    public Set<String> getStringSet2(String key)
    {
        Set<String> empty = new HashSet();
        try
        {
            // A missing key returns the fresh empty default set.
            return context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).getStringSet(key, new HashSet<String>());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return empty;
    }

    public String getString2(String key)
    {
        String str = "";
        try
        {
            str = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).getString(key, "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return str;
    }

    public void putBoolean(String key, boolean value)
    {
        try
        {
            SharedPreferences.Editor editor = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, value);
            // commit writes before returning; its success result is ignored.
            editor.commit();
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void putStringSet(String key, Set<String> values)
    {
        try
        {
            SharedPreferences.Editor editor = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).edit();
            editor.putStringSet(key, values);
            editor.commit();
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void putString(String key, String value)
    {
        try
        {
            SharedPreferences.Editor editor = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.commit();
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public PrefsStore init() {
        // Sets this object's context unconditionally, then returns the shared instance, which is
        // this object only when init is called on the shared instance itself.
        context = CMApplication.getInstance();
        return getInstance();
    }

}
