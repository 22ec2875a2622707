/*
 * Stand-in for the EaseMob chat SDK's com.easemob.util.PathUtil: where the chat keeps its pictures (under
 * the app's files directory, set when the chat service starts).
 */
package com.easemob.util;

import android.content.Context;

import java.io.File;

public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    private File imagePath;

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public void initDirs(Context context) {
        imagePath = new File(context.getFilesDir(), "chat/image");
        imagePath.mkdirs();
    }

    public File getImagePath() {
        return imagePath;
    }
}
