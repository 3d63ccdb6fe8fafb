package me.jessyan.autosize;

/**
 * Stand-in for AndroidAutoSize's configuration (the library is not served by Maven Central). It
 * keeps the settings the app makes; screens are laid out at the device's own density.
 */
public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean excludeFontScale;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setExcludeFontScale(boolean exclude) {
        excludeFontScale = exclude;
        return this;
    }
}
