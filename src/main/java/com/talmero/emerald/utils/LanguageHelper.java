/*
 * Picks the app's UI language, stores it through PersistenceManager and applies it to the resource
 * configuration, then uses the stored choice to localize event names, topic names, strings and
 * video lists. getDefaultLanguage is the common entry point: it returns the stored code or, on
 * first use, picks one from the system locale and stores it. Most other methods depend on it, and
 * initLanguage should run before the defaultIs checks, which read the stored value directly.
 */
package com.talmero.emerald.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.talmero.emerald.R;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.VideoListResponse.VideoListItem;
import com.talmero.emerald.server.responses.VideoListResponse.VideoListResponse;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageHelper {

    /**
     * Supported language codes. An index here is what getPositionByLanguageCode returns, and
     * languagesCode3Letters lists the counterparts in the same order.
     */
    public final static String[] languagesCode = {"en", "iw", "zh", "de", "ru", "uk", "es", "fr", "nl", "ar", "it", "hu", "pl", "ro", "cs", "pt"};

    public final static String[] languagesCode3Letters = {"eng", "heb", "chn", "ger", "rus", "ukr", "spn", "fre", "ned", "arb", "ita", "hun", "pol", "rum", "cze", "prt"};

    public static void initLanguage(Context context) {
        String sysLanguage = getDefaultLanguage();
        setLanguage(context, sysLanguage);
    }

    /**
     * Returns the stored selection if there is one; otherwise the system locale's language when it
     * is in languagesCode, else "en". The result is stored, so later calls take the first branch.
     * For example a system language of "fr" stores "fr", while one not in the list, such as "ja",
     * stores "en".
     */
    public static String getDefaultLanguage() {

        String ret = PersistenceManager.getInstance().getSelectedLanguage();
        if (ret != null) {
            return ret;
        }
        String sysLanguage = Locale.getDefault().getLanguage();
        for (String languageCode : languagesCode) {
            if (languageCode.equals(sysLanguage)) {
                PersistenceManager.getInstance().setSelectedLanguage(sysLanguage);
                return sysLanguage;
            }
        }

        PersistenceManager.getInstance().setSelectedLanguage("en");

        return "en";
    }

    /**
     * Reads the stored selection directly rather than through getDefaultLanguage, so a language
     * must already be stored, as initLanguage ensures.
     */
    public static boolean defaultIsEng() {
        return PersistenceManager.getInstance().getSelectedLanguage().equals("en");
    }

    public static boolean defaultIsHebrew() {
        return PersistenceManager.getInstance().getSelectedLanguage().equals("iw");
    }

    public static boolean defaultIsRtl() {
        return defaultIsHebrew() || PersistenceManager.getInstance().getSelectedLanguage().equals("ar");
    }

    /**
     * Index of the current language in languagesCode, e.g. "de" gives 3. Returns 0, the slot of
     * "en", when no entry matches.
     */
    public static int getPositionByLanguageCode() {
        String currentLanguage = getDefaultLanguage();
        int i = 0;
        while (i < languagesCode.length) {
            if (languagesCode[i].equals(currentLanguage)) {
                return i;
            }
            i++;
        }
        return 0;
    }

    /**
     * Keeps the current country, then sets both the JVM default locale and the app resources, so
     * resource lookups made afterwards resolve in the new language.
     */
    private static void setLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = new Locale(language, config.locale.getCountry());
        Locale.setDefault(locale);
        config.setLocale(locale);
        resources.updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Only when Hebrew is selected, maps the eight known event names to string resources, which
     * resolve in Hebrew once initLanguage has applied it; any other name then yields an empty
     * string. For every other language the text is returned unchanged.
     */
    public static String translateEventDetails(Context context,String details) {
        //get current language
        if (LanguageHelper.getDefaultLanguage().equals("iw")) {
            switch (details) {
                case "Working":
                    return context.getResources().getString(R.string.working);
                case "Working Setup":
                    return context.getResources().getString(R.string.working_setup);
                case "Stop Setup":
                    return context.getResources().getString(R.string.stop_setup);
                case "No Communication":
                    return context.getResources().getString(R.string.no_communication_p);
                case "Parameter Deviation":
                    return context.getResources().getString(R.string.parameter_deviation);
                case "Idle":
                    return context.getResources().getString(R.string.idle);
                case "Stop":
                    return context.getResources().getString(R.string.stop);

                case "Working No Production":
                    return context.getResources().getString(R.string.working_no_production);
            }
            return "";
        }
        return details;
    }

    /**
     * hu, ro, cs and pt are in languagesCode but have no case here, so they, like any unmatched
     * code, get the English list.
     */
    public static ArrayList<VideoListItem> getVideoLanguage(VideoListResponse videoItems) {
        String language = getDefaultLanguage();

        switch (language) {
            case "en":
                return videoItems.getEng();
            case "iw":
                return videoItems.getHeb();
            case "zh":
                return videoItems.getChn();
            case "de":
                return videoItems.getGer();
            case "ru":
                return videoItems.getRus();
            case "uk":
                return videoItems.getUkr();
            case "es":
                return videoItems.getSpn();
            case "fr":
                return videoItems.getFre();
            case "nl":
                return videoItems.getNed();
            case "ar":
                return videoItems.getArb();
            case "it":
                return videoItems.getIta();
            case "pl":
                return videoItems.getPol();
        }

        return videoItems.getEng();
    }

    /**
     * Translates by position: the index where the topic matches in topics_list selects the entry
     * in topics_list_translated, so both arrays must keep the same order. Text from the first
     * underscore on is dropped first, e.g. "partitionning_-2" is looked up as "partitionning".
     * With no match the trimmed topic is returned.
     */
    public static String translateTopics(Context context, String topic) {
        if (getDefaultLanguage().equals("en")) {
            return topic;
        }

        if (topic.contains("_")) {
            //partitionning_-2
            topic = topic.substring(0, topic.indexOf("_"));
        }

        String[] topicList = context.getResources().getStringArray(R.array.topics_list);
        String[] topicListTrans = context.getResources().getStringArray(R.array.topics_list_translated);

        for (int i = 0; i < topicList.length; i++) {
            if (topic.equals(topicList[i])) {
                return topicListTrans[i];
            }
        }
        return topic;
    }

    /**
     * Resolves the string through a separate context set to the selected language only, with no
     * country, leaving the app's own configuration unchanged.
     */
    public static String getStringForDifferentLocal(Context context, int resId) {
        Configuration conf = new Configuration(context.getResources().getConfiguration());
        conf.setLocale(new Locale(getDefaultLanguage()));
        Context localizedContext = context.createConfigurationContext(conf);
        return localizedContext.getResources().getString(resId);
    }

    /**
     * Reverse of translateTopics: matches against the translated array and returns the English
     * entry at that index. Every result is lowercased and stripped of all characters except ASCII
     * letters, digits, underscore and hyphen, so "Mold Change!" becomes "moldchange". In English
     * the underscore suffix is kept, so "partitionning_-2" stays as is.
     */
    public static String translateToEng(Context context, String topic) {
        if (getDefaultLanguage().equals("en")) {
            return topic.toLowerCase().replaceAll("[^a-zA-Z0-9_-]","");
        }

        if (topic.contains("_")) {
            topic = topic.substring(0, topic.indexOf("_"));
        }

        String[] topicList = context.getResources().getStringArray(R.array.topics_list);
        String[] topicListTrans = context.getResources().getStringArray(R.array.topics_list_translated);

        for (int i = 0; i < topicListTrans.length; i++) {
            if (topic.equals(topicListTrans[i])) {
                return topicList[i].toLowerCase().replaceAll("[^a-zA-Z0-9_-]","");
            }
        }

        return topic.toLowerCase().replaceAll("[^a-zA-Z0-9_-]","");

    }

}
