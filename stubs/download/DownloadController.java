// Stand-in for the iFlytek ad SDK's DownloadController: whether ad downloads ask the user first.
package download;

public class DownloadController {
    private static boolean downloadControl;

    public static void setDownloadControl(boolean control) {
        downloadControl = control;
    }

    public static boolean isDownloadControl() {
        return downloadControl;
    }
}
