package app.sports.core.android.base.util;

/**
 * The app's image loader; team logos are not fetched.
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }
}
