package com.selbelor.fixbee_metals.metalsbusiness.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Key/value storage of the app in one SharedPreferences file. Objects are kept as the Base64 text
 * of their Java serialization.
 */
public class PreferencesUtils {
    public static final String PREFERENCE_NAME = "metalsbusiness";

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        getPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns "" when the key is missing, so the value can go straight into a request form.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    /**
     * Stores a Serializable object as Base64 of its serialized bytes; a null object removes the
     * key. Returns false if the object could not be serialized.
     */
    public static boolean putObject(Context context, String key, Serializable object) {
        if (object == null) {
            getPrefs(context).edit().remove(key).apply();
            return true;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            // Closing flushes the object stream, so bos holds every byte before it is encoded.
            oos.close();
            String text = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
            getPrefs(context).edit().putString(key, text).apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The object stored with putObject, or null when the key is missing or cannot be read back
     * (e.g. the class changed since it was stored).
     */
    public static Object getObject(Context context, String key) {
        String text = getPrefs(context).getString(key, null);
        // An empty stored string counts as no object, the same as a missing key.
        if (text == null || text.length() == 0) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            // The flags match the encoding in putObject.
            byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
            ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            FileUtil.closeQuietly(ois);
        }
    }
}
