package com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.b;

import java.io.File;

/**
 * The directories of one preferences file under a base directory: a() the values, b() the
 * backups, c() the locks. They are made when missing.
 */
public final class b_2 {

    public final File root;

    public b_2(File baseDir, String prefName) {
        this.root = new File(baseDir, prefName);
    }

    public File a() {
        return dir("values");
    }

    public File b() {
        return dir("backup");
    }

    public File c() {
        return dir("lock");
    }

    private File dir(String name) {
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }
}
