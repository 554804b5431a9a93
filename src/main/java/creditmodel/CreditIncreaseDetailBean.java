package creditmodel;

/**
 * One credit-increase material: its type and the urls sent for it. The local file the user picked
 * and the server path it was uploaded to stay on the device (transient: not sent).
 */
public class CreditIncreaseDetailBean {
    private int type;
    private String urls;
    private transient String currentLocalUrl;
    private transient String serverUrl;

    public CreditIncreaseDetailBean(int type, String currentLocalUrl) {
        this.type = type;
        this.currentLocalUrl = currentLocalUrl;
    }

    public int getType() {
        return type;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getCurrentLocalUrl() {
        return currentLocalUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
