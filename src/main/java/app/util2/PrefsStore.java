package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnelin.customermanager.CMApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Wrapper over the "customermanager" preferences file. Every read and write catches all
 * exceptions, so a failure shows up only as a default value or a dropped write.
 */
public class PrefsStore {

    public final String prefsName = "customermanager";
    public Context context;

    public PrefsStore(){};
    public static final class SingletonHolder{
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

    public boolean getBoolean2(String paramString)
    {
        boolean bool = false;
        try
        {
            // Mode 0 is Context.MODE_PRIVATE. A missing key and a failed read both give false.
            bool = this.context.getSharedPreferences(this.prefsName, 0).getBoolean(paramString, false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bool;
    }

    public Set<String> getStringSet2(String paramString)
    {
        Set<String> localSet = new HashSet();
        try
        {
            return context.getSharedPreferences(this.prefsName, 0).getStringSet(paramString, new HashSet<String>());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return localSet;
    }

    public String getString2(String paramString)
    {
        String str = "";
        try
        {
            // A missing key and a failed read both give "".
            str = this.context.getSharedPreferences(this.prefsName, 0).getString(paramString, "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return str;
    }

    public void putBoolean(String paramString, boolean paramBoolean)
    {
        try
        {
            SharedPreferences.Editor localEditor = this.context.getSharedPreferences(this.prefsName, 0).edit();
            localEditor.putBoolean(paramString, paramBoolean);
            // commit() writes synchronously on the calling thread, and its success flag is
            // ignored.
            localEditor.commit();
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    public void putStringSet(String paramString, Set<String> paramSet)
    {
        try
        {
            SharedPreferences.Editor localEditor = this.context.getSharedPreferences(this.prefsName, 0).edit();
            localEditor.putStringSet(paramString, paramSet);
            localEditor.commit();
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    public void putString(String paramString1, String paramString2)
    {
        try
        {
            SharedPreferences.Editor localEditor = this.context.getSharedPreferences(this.prefsName, 0).edit();
            localEditor.putString(paramString1, paramString2);
            localEditor.commit();
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    /**
     * Must run before any get or put. Until then context is null, reads return their default and
     * writes are silently lost. It sets context on this object but returns the singleton, so call
     * it on getInstance().
     */
    public PrefsStore init() {
        context = CMApplication.getInstance();
        return getInstance();
    }

}
