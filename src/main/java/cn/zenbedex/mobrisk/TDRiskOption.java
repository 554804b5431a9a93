/*
 * A plain holder of the app's ids and the SDK's switches, read through getters. Only partnerCode,
 * appKey, country and platform have setters. Every other field keeps the value it starts with:
 * null for strings, 0 for most ints, -1 for four liveness timings and false for every boolean.
 */
package cn.zenbedex.mobrisk;

/**
 * What the app hands the risk bridge: its ids and the SDK's switches. A negative liveness
 * timeout is left out of the call; the app's start sets the ids, the rest keep their defaults.
 */
public class TDRiskOption {

    /**
     * Of these strings, only partnerCode, appKey, country and platform can be assigned through
     * this class. The getters of the others always return null.
     */
    private String partnerCode;
    private String partnerKey;
    private String appKey;
    private String appName;
    private String country;
    private String language;
    private String env;
    private String enterpriseUrl;
    private String domain;
    private String clientKey;
    private String customProcessName;
    private String channel;
    private String collectLevel;
    private String customMessage;
    private String mfaId;
    private String platform;
    /**
     * These five ints start at 0 and have no setter, so their getters return 0. The class states
     * no unit for any of them.
     */
    private int httpTimeOut;
    private int blackBoxMaxSize;
    private int waitTime;
    private int optionsMask;
    private int livenessDetectionThreshold;
    /**
     * These four start at -1 rather than 0 and have no setter, so their getters return -1. A
     * reader can therefore tell them apart from an explicit zero by the sign.
     */
    private int livenessHttpTimeOut = -1;
    private int faceMissingInterval = -1;
    private int prepareStageTimeout = -1;
    private int actionStageTimeout = -1;
    /**
     * All 24 booleans from forceTLSVersion to showFailResultPage start false and have no setter,
     * so each of their getters returns false.
     */
    private boolean forceTLSVersion;
    private boolean debugger;
    private boolean runningTasks;
    private boolean installPackageList;
    private boolean gps;
    private boolean readPhone;
    private boolean sensor;
    private boolean alwaysDemotion;
    private boolean useDemotionData;
    private boolean openLog;
    private boolean noFMDevice;
    private boolean needSeqid;
    private boolean tapToClose;
    private boolean hideLoadHud;
    private boolean hideWebCloseButton;
    private boolean skipCaptcha;
    private boolean wifiMacDisable;
    private boolean googleAidDisable;
    private boolean oaidDisable;
    private boolean storageIdDisable;
    private boolean showReadyPage;
    private boolean playAudio;
    private boolean showSuccessResultPage;
    private boolean showFailResultPage;

    /**
     * Getters return fields as stored and fill in no default for a null string.
     */
    public String getPartnerCode() { return partnerCode; }
    public void setPartnerCode(String partnerCode) { this.partnerCode = partnerCode; }
    public String getPartnerKey() { return partnerKey; }
    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getAppName() { return appName; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getLanguage() { return language; }
    public String getEnv() { return env; }
    public String getEnterpriseUrl() { return enterpriseUrl; }
    public String getDomain() { return domain; }
    public String getClientKey() { return clientKey; }
    public String getCustomProcessName() { return customProcessName; }
    public String getChannel() { return channel; }
    public String getCollectLevel() { return collectLevel; }
    public String getCustomMessage() { return customMessage; }
    public String getMfaId() { return mfaId; }
    /**
     * platform has a setter but no matching getter in this class.
     */
    public void setPlatform(String platform) { this.platform = platform; }
    public int getHttpTimeOut() { return httpTimeOut; }
    public int getBlackBoxMaxSize() { return blackBoxMaxSize; }
    public int getWaitTime() { return waitTime; }
    public int getOptionsMask() { return optionsMask; }
    public int getlivenessDetectionThreshold() { return livenessDetectionThreshold; }
    public int getLivenessHttpTimeOut() { return livenessHttpTimeOut; }
    public int getFaceMissingInterval() { return faceMissingInterval; }
    public int getPrepareStageTimeout() { return prepareStageTimeout; }
    public int getActionStageTimeout() { return actionStageTimeout; }
    public boolean getForceTLSVersion() { return forceTLSVersion; }
    public boolean getDebugger() { return debugger; }
    public boolean getRunningTasks() { return runningTasks; }
    public boolean getInstallPackageList() { return installPackageList; }
    public boolean getGPS() { return gps; }
    public boolean getReadPhone() { return readPhone; }
    public boolean getSensor() { return sensor; }
    public boolean getAlwaysDemotion() { return alwaysDemotion; }
    public boolean getUseDemotionData() { return useDemotionData; }
    public boolean getOpenLog() { return openLog; }
    public boolean getNoFMDevice() { return noFMDevice; }
    public boolean getNeedSeqid() { return needSeqid; }
    public boolean getTapToClose() { return tapToClose; }
    public boolean getHideLoadHud() { return hideLoadHud; }
    public boolean getHideWebCloseButton() { return hideWebCloseButton; }
    public boolean getSkipCaptcha() { return skipCaptcha; }
    /**
     * From here on the boolean getters use an is prefix, while the earlier ones use get. Callers
     * must match each name exactly.
     */
    public boolean isWifiMacDisable() { return wifiMacDisable; }
    public boolean isGoogleAidDisable() { return googleAidDisable; }
    public boolean isOaidDisable() { return oaidDisable; }
    public boolean isStorageIdDisable() { return storageIdDisable; }
    public boolean isShowReadyPage() { return showReadyPage; }
    public boolean isPlayAudio() { return playAudio; }
    public boolean isShowSuccessResultPage() { return showSuccessResultPage; }
    public boolean isShowFailResultPage() { return showFailResultPage; }
}
