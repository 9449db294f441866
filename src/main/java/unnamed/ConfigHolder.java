package unnamed;

/** Whether the wall module (com.tools.wall.WallManager, which WallpaperHelper starts) is in the app. */
public final class ConfigHolder {
    private static final ConfigHolder INSTANCE = new ConfigHolder();

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    public boolean isWallAvailable() {
        try {
            Class.forName("com.tools.wall.WallManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
