/*
 * A mutable option holder passed to FingerprintManager.init. Only appKey and enterpriseUrl have
 * setters, and both return this so calls can be chained. The class assigns no other field, so the
 * remaining getters return null for strings and 0 for ints.
 */
package cn.zenbedex.android.shell;

/**
 * Options the host app hands to FingerprintManager.init
 */
public class TDOption {
    private String appKey;
    private String partnerCode;
    private String appName;
    private String enterpriseUrl;
    private String platform;
    private String environment;
    private String domain;
    private String country;
    private String customProcessName;
    private String customFilePath;
    private String apkSignedSHA256;
    private String applicationIdSHA256;
    private String collectLevel;
    private String tdChannel;
    private String customMessage;
    /**
     * These four ints start at 0, and the class gives them no unit, range or setter.
     */
    private int waitTime;
    private int blackBoxMaxSize;
    private int httpTimeout;
    private int mask;

    /**
     * Stores the value as given; null or empty is not rejected here.
     */
    public TDOption setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    // The risk server's address
    public TDOption setEnterpriseUrl(String enterpriseUrl) {
        this.enterpriseUrl = enterpriseUrl;
        return this;
    }

    /**
     * The getters return stored values unchanged, so an unset string comes back as null, not as an
     * empty string.
     */
    public String getAppKey() { return appKey; }
    public String getPartnerCode() { return partnerCode; }
    public String getAppName() { return appName; }
    public String getEnterpriseUrl() { return enterpriseUrl; }
    public String getPlatform() { return platform; }
    public String getEnvironment() { return environment; }
    public String getDomain() { return domain; }
    public String getCountry() { return country; }
    public String getCustomProcessName() { return customProcessName; }
    public String getCustomFilePath() { return customFilePath; }
    public String getApkSignedSHA256() { return apkSignedSHA256; }
    public String getApplicationIdSHA256() { return applicationIdSHA256; }
    public String getCollectLevel() { return collectLevel; }
    public String getTDChannel() { return tdChannel; }
    public String getCustomMessage() { return customMessage; }
    public int getWaitTime() { return waitTime; }
    public int getBlackBoxMaxSize() { return blackBoxMaxSize; }
    public int getHttpTimeout() { return httpTimeout; }
    public int getMask() { return mask; }
}
