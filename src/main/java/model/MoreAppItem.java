package model;

/**
 * One app to promote: its icon URL, store id and name.
 */
public class MoreAppItem {
    private String imageUrl;
    private String appId;
    private String appName;

    public MoreAppItem() {
    }

    /**
     * The order is image URL, app id, name, as in new MoreAppItem("one.png", "app.one", "One").
     */
    public MoreAppItem(String imageUrl, String appId, String appName) {
        this.imageUrl = imageUrl;
        this.appId = appId;
        this.appName = appName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
