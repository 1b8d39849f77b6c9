package model;

/**
 * Pay settings of the chapter last loaded: its source type and its book's public status.
 */
public class PayConfigInfo {
    private static String sSourceType;
    private static int sPublicStatus;

    public static void setSourceType(String sourceType) {
        sSourceType = sourceType;
    }

    public static void setPublicStatus(int publicStatus) {
        sPublicStatus = publicStatus;
    }
}
