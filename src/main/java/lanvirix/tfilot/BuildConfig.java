package lanvirix.tfilot;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
