/*
 * Carries the liveness settings. Only the nested Builder writes the fields, and the getters return
 * them unchanged, with no checks on nulls or ranges.
 */
package com.telriren.liveness.cw.api;

/**
 * 活体参数，由 Builder 创建。超时单位：http 毫秒，各阶段秒。
 */
public class TDLivenessOption {
    /**
     * partnerCode, partnerKey, env, language, country and detectionThreshold stay null until they
     * are set.
     */
    private String partnerCode;
    private String partnerKey;
    private String env;
    private String language;
    private String country;
    /**
     * The four page and audio switches start as true, so the ready page, the audio and both result
     * pages are on unless turned off.
     */
    private boolean showReadyPage = true;
    private boolean playAudio = true;
    private boolean showSuccessResultPage = true;
    private boolean showFailResultPage = true;
    private String detectionThreshold;
    /**
     * Defaults to 15000 ms, that is 15 seconds.
     */
    private int httpTimeout = 15000;
    private int faceMissingInterval = 1000;
    /**
     * Starts at 0 and is counted in seconds, like the other stage timeout.
     */
    private int prepareStageTimeout = 0;
    /**
     * Counted in seconds, with 8 as the default.
     */
    private int actionStageTimeout = 8;

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPartnerKey() {
        return partnerKey;
    }

    public String getEnv() {
        return env;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public boolean isShowReadyPage() {
        return showReadyPage;
    }

    public boolean isPlayAudio() {
        return playAudio;
    }

    public boolean isShowSuccessResultPage() {
        return showSuccessResultPage;
    }

    public boolean isShowFailResultPage() {
        return showFailResultPage;
    }

    public String getDetectionThreshold() {
        return detectionThreshold;
    }

    public int getHttpTimeout() {
        return httpTimeout;
    }

    public int getFaceMissingInterval() {
        return faceMissingInterval;
    }

    public int getPrepareStageTimeout() {
        return prepareStageTimeout;
    }

    public int getActionStageTimeout() {
        return actionStageTimeout;
    }

    /**
     * Each setter writes directly into the one option created together with the builder, then
     * returns the builder so calls can be chained.
     */
    public static class Builder {
        private final TDLivenessOption option = new TDLivenessOption();

        public Builder partnerCode(String partnerCode) {
            option.partnerCode = partnerCode;
            return this;
        }

        public Builder partnerKey(String partnerKey) {
            option.partnerKey = partnerKey;
            return this;
        }

        public Builder env(String env) {
            option.env = env;
            return this;
        }

        public Builder language(String language) {
            option.language = language;
            return this;
        }

        public Builder country(String country) {
            option.country = country;
            return this;
        }

        public Builder showReadyPage(boolean showReadyPage) {
            option.showReadyPage = showReadyPage;
            return this;
        }

        public Builder playAudio(boolean playAudio) {
            option.playAudio = playAudio;
            return this;
        }

        public Builder showSuccessResultPage(boolean showSuccessResultPage) {
            option.showSuccessResultPage = showSuccessResultPage;
            return this;
        }

        public Builder showFailResultPage(boolean showFailResultPage) {
            option.showFailResultPage = showFailResultPage;
            return this;
        }

        public Builder detectionThreshold(String detectionThreshold) {
            option.detectionThreshold = detectionThreshold;
            return this;
        }

        public Builder httpTimeout(int httpTimeout) {
            option.httpTimeout = httpTimeout;
            return this;
        }

        public Builder faceMissingInterval(int faceMissingInterval) {
            option.faceMissingInterval = faceMissingInterval;
            return this;
        }

        public Builder prepareStageTimeout(int prepareStageTimeout) {
            option.prepareStageTimeout = prepareStageTimeout;
            return this;
        }

        public Builder actionStageTimeout(int actionStageTimeout) {
            option.actionStageTimeout = actionStageTimeout;
            return this;
        }

        /**
         * Returns the same instance every time, so two build calls give one object, and setters
         * called afterwards change an option that is already built.
         */
        public TDLivenessOption build() {
            return option;
        }
    }
}
