package novel.ad;

/**
 * The home page ad settings the host passes in: how many ads to show and whether the amount came
 * from the network.
 */
public class HomeAdConfig {

    public static int adAmount;
    public static boolean isFromNet;
}
