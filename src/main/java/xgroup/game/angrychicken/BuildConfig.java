package xgroup.game.angrychicken;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
