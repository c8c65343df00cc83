package com.renvanix.util;

import android.content.Context;

import com.renvanix.AppApplication;
import com.renvanix.R;
import com.renvanix.db.RenvanixDB;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class DataBaseUtil {

    /**
     * Tells whether the database file that RenvanixDB opens is already there.
     */
    public static boolean checkDataBase() {
        return AppApplication.getInstance().getDatabasePath(RenvanixDB.DB_NAME).exists();
    }

    /**
     * Copies the bundled database (raw/daosmis) to the file that RenvanixDB opens.
     */
    public static void importDatabase(Context context) throws IOException {
        File file = context.getDatabasePath(RenvanixDB.DB_NAME);
        // The databases folder can be missing before any database exists; mkdirs makes it and does
        // nothing if it is there.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getResources().openRawResource(R.raw.daosmis)) {
            // Without REPLACE_EXISTING this throws FileAlreadyExistsException when the file
            // exists, so call it only when checkDataBase is false.
            Files.copy(in, file.toPath());
        }
    }
}
