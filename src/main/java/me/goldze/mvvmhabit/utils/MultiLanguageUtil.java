/*
 * Keeps the app's language choice and font-size step in SPUtils preferences and applies the chosen
 * locale to Android resources. The static init(Context) creates the single instance with the first
 * context given, then the instance init applies the locale and recreates the top activity;
 * getInstance returns null before that. getLanguageLocale turns the stored language id into a
 * Locale, and every configuration method and getLanguageStr read it there, so updateLanguage must
 * save the id before re-applying.
 */
package me.goldze.mvvmhabit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.os.ConfigurationCompat;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.Locale;

public class MultiLanguageUtil {

    private static MultiLanguageUtil instance;

    /**
     * 语言-英文
     */
    public static final int LANGUAGE_ENGLISH = 0;

    /**
     * 语言-中文
     */
    public static final int LANGUAGE_CHINESE = 1;

    /**
     * 语言-跟随系统
     */
    public static final int LANGUAGE_SYSTEM = 2;

    /**
     * 字体大小-myKey
     */
    public static final String KEY_FONT_SIZE = "font_size";

    public static final String KEY_LANGUAGE = "language";

    private Context mContext;

    /**
     * Only the first call's context is kept. Every call, including later ones, still re-applies
     * the locale and recreates the foreground activity.
     */
    public static void init(Context mContext) {
        if (instance == null) {
            synchronized (MultiLanguageUtil.class) {
                if (instance == null) {
                    instance = new MultiLanguageUtil(mContext);
                }
            }
        }
        instance.init();
    }

    public void init() {
        Locale locale = getLanguageLocale();
        // On API 24 and up the locale goes through updateLocal, which also sets the default
        // LocaleList. Older versions set the single locale and layout direction on the resources'
        // configuration, using the locale field below API 17.
        if (Build.VERSION.SDK_INT >= 24) {
            wrap(mContext);
        } else {
            Configuration config = mContext.getResources().getConfiguration();
            if (Build.VERSION.SDK_INT >= 17) {
                config.setLocale(locale);
            } else {
                config.locale = locale;
            }

            config.setLayoutDirection(locale);
            Resources resources = mContext.getResources();
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        // Recreating the foreground activity makes it reload its strings under the new locale.
        // With no activity running, only the resources change.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            activity.recreate();
        }
    }

    public static MultiLanguageUtil getInstance() {
        return instance;
    }

    private MultiLanguageUtil(Context context) {
        mContext = context;
    }

    /**
     * Unlike init, this updates only the resources' configuration: it sets no layout direction, no
     * default LocaleList, and recreates no activity.
     */
    public void setConfiguration() {
        Locale locale = getLanguageLocale();

        Configuration config = mContext.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= 17){
            config.setLocale(locale);
        }else{
            config.locale = locale;
        }

        Resources resources = mContext.getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Any stored id other than 0 or 1, including the default 2, falls back to the system locale.
     */
    public Locale getLanguageLocale() {
        int type = getLanguageId();
        if (type == LANGUAGE_ENGLISH) {
            return Locale.ENGLISH;
        } else if (LANGUAGE_CHINESE == type) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        return getSysLocale();
    }

    public int getLanguageType() {
        return getLanguageId();
    }

    public boolean isEnglish() {
        return "en".equals(getLanguageStr());
    }

    public String getStr(int id) {
        return mContext.getResources().getString(id);
    }

    /**
     * The display name depends on the device's default locale. Locale.ENGLISH reads "English" and
     * gives "en", a Chinese locale without those substrings reaches the language check and gives
     * "zh-Hans", and anything else gives "en".
     */
    public String getLanguageStr() {
        Locale locale = getLanguageLocale();
        if (locale.getDisplayName().contains("En") || locale.getDisplayName().contains("en") || locale.getDisplayName().contains("英语")) {
            return "en";
        } else if ("zh".equals(locale.getLanguage())) {
            return "zh-Hans";
        } else {
            return "en";
        }
    }

    private String getSystemLanguage(Locale locale) {
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * Reads Resources.getSystem(), not the app's resources, so the locale this class applies to
     * mContext does not feed back into the "system" choice. If that lookup throws or returns null,
     * it falls back to the default LocaleList or Locale.getDefault().
     */
    public Locale getSysLocale() {
        Locale zhHansLocale = null;
        try {
            zhHansLocale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        } catch (Exception e) {
        }
        if (zhHansLocale != null) {
            return zhHansLocale;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return android.os.LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    /**
     * The id is saved first because setConfiguration reads it back. Open activities are not
     * recreated here.
     */
    public void updateLanguage(int languageType) {
        setLanguageId(languageType);
        MultiLanguageUtil.getInstance().setConfiguration();
    }

    /**
     * Applies the saved locale to the given context's resources in place and returns that same
     * context.
     */
    public Context attachBaseContext(Context context) {
        Resources resources = context.getResources();
        updateLocal(context, resources);
        return context;
    }

    public ContextWrapper wrap(Context context) {
        Resources resources = context.getResources();
        updateLocal(context, resources);
        return new ContextWrapper(context);
    }


    /**
     * Changes the Configuration object taken from res and pushes it back through
     * updateConfiguration. On API 24 and up the chosen locale also becomes the process default
     * LocaleList.
     */
    public void updateLocal(Context context, Resources res) {
        Locale loc = getLanguageLocale();
        Configuration config = res.getConfiguration();
        if (Build.VERSION.SDK_INT >= 24) {
            config.setLocale(loc);
            LocaleList localeList = new LocaleList(loc);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            context.createConfigurationContext(config);
        } else {
            config.setLocale(loc);
            context.createConfigurationContext(config);
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public int getFontSizeScale() {
        return SPUtils.getInstance().getInt(KEY_FONT_SIZE, 1);
    }

    public void setFontSizeScale(int fontSizeScale) {
        SPUtils.getInstance().put(KEY_FONT_SIZE, fontSizeScale);
    }

    /**
     * Returns LANGUAGE_SYSTEM when nothing is stored, so the device language is followed until a
     * choice is saved.
     */
    public int getLanguageId() {
        return SPUtils.getInstance().getInt(KEY_LANGUAGE, LANGUAGE_SYSTEM);
    }

    public void setLanguageId(int languageType) {
        SPUtils.getInstance().put(KEY_LANGUAGE, languageType);
    }

}
