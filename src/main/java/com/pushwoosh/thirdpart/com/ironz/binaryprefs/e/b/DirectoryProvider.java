/*
 * Each getter builds root/<name> and calls mkdirs on every call, so an existing directory is
 * returned unchanged and a missing one is created first.
 */
package com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.b;

import java.io.File;

/**
 * The directories of one preferences file under a base directory: the values, the backups and
 * the locks. They are made when missing.
 */
public final class DirectoryProvider {

    public final File root;

    public DirectoryProvider(File baseDir, String prefName) {
        // root is baseDir/prefName, so each preferences name gets its own tree.
        this.root = new File(baseDir, prefName);
    }

    public File getStoreDirectory() {
        return dir("values");
    }

    public File getBackupDirectory() {
        return dir("backup");
    }

    public File getLockDirectory() {
        return dir("lock");
    }

    private File dir(String name) {
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }
}
