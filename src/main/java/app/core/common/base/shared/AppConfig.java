/*
 * Holds one mutable static setting, mode, which any code can change at run time and which starts
 * at 2.
 */
package app.core.common.base.shared;

/**
 * What this app shows: mode 2 shows the tipsters' bars and steps, mode 0 leaves them out.
 */
public final class AppConfig {

    public static int mode = 2;
}
