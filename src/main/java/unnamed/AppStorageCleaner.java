/*
 * Deletes app data files by name from the app's data directory. clearDatabases and
 * clearSharedPrefs remove files whose exact names are listed, from the databases and shared_prefs
 * folders. clearMatchingPrefs removes preference files whose names start with one of the given
 * prefixes. Each method works on its own with only the stored Context, and does nothing when the
 * folder is absent or cannot be listed.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AppStorageCleaner {
    public final Context context;

    public AppStorageCleaner(Context context) {
        this.context = context;
    }

    public final void clearDatabases() {
        // Names must match exactly; each database is listed together with its -wal and -shm
        // companion files, so none of them stays behind next to a deleted database.
        List<String> databaseFiles = CollectionsKt.listOf(new String[]{
                "BeforeMac.db", "MacDay.db", "aktarfiltre.db", "findmatches.db",
                "MonthMac.db", "MacWeeks.db", "BeforeMac.db-wal", "BeforeMac.db-shm",
                "MacDay.db-wal", "MacDay.db-shm", "aktarfiltre.db-wal", "aktarfiltre.db-shm",
                "findmatches.db-wal", "findmatches.db-shm", "MonthMac.db-wal", "MonthMac.db-shm",
                "MacWeeks.db-wal", "MacWeeks.db-shm"
        });
        File databasesDir = new File(context.getApplicationInfo().dataDir, "databases");
        if (databasesDir.exists() && databasesDir.isDirectory()) {
            File[] files = databasesDir.listFiles();
            // listFiles returns null when the path is not a directory or on an I/O error, so null
            // means there is nothing to delete.
            if (files != null) {
                for (File file : files) {
                    if (databaseFiles.contains(file.getName())) {
                        // The boolean result is not checked; a file that cannot be deleted stays
                        // in place and no error is raised.
                        file.delete();
                    }
                }
            }
        }
    }

    public final void clearSharedPrefs() {
        java.util.List<String> sharedPrefFiles = CollectionsKt.listOf(new String[]{
                "AnalizMakinesi.xml", "AnalizMakinesiBilling.xml",
                "androidx.security.crypto.prefs.MasterKeyAlias.xml",
                "androidx.security.crypto.prefs.MasterKeys.xml"
        });
        File sharedPrefsDir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        if (sharedPrefsDir.exists() && sharedPrefsDir.isDirectory()) {
            File[] files = sharedPrefsDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (sharedPrefFiles.contains(file.getName())) {
                        file.delete();
                    }
                }
            }
        }
    }

    public final void clearMatchingPrefs() {
        java.util.List<String> prefixesToDelete = CollectionsKt.listOf(new String[]{
                "android.support.v7.preference.PreferenceFragment.PREFERENCE_ROOT",
                "com.google.android.gms.appid", "com.google.android.gms.measurement.prefs",
                "com.google.firebase.crashlytics"
        });
        File sharedPrefsDir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        if (sharedPrefsDir.exists() && sharedPrefsDir.isDirectory()) {
            File[] files = sharedPrefsDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!prefixesToDelete.isEmpty()) {
                        Iterator<String> iterator = prefixesToDelete.iterator();
                        while (iterator.hasNext()) {
                            // The prefix match is case-sensitive (ignoreCase is false); break
                            // stops at the first matching prefix, so the deleted file is not tried
                            // again.
                            if (StringsKt.startsWith(file.getName(), iterator.next(), false)) {
                                file.delete();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
