package app.common.text.helper;

public final class TutorialHelper {

    public static String concat(String first, String second) {
        return first + second;
    }
}
