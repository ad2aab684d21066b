// Stand-in for the MagicWindow deep-link SDK: keeps the configuration and makes the router.
package cn.magicwindow;

public class MagicWindowSDK {
    private static MWConfiguration configuration;

    public static void initSDK(MWConfiguration config) {
        configuration = config;
        MLink.getInstance(config.context);
    }
}
