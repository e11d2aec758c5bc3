package com.belvefen.pd.elearning.exam;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Bound from configuration keys under the "exam" prefix. The field initializers are the defaults
 * used when a key is absent.
 */
@ConfigurationProperties(prefix = "exam")
public class ExamProperties {

    /**
     * Defaults to true.
     */
    private boolean savePause = true;//Whether the save pause is allowed when exam paper
    /**
     * Stored in seconds, so the default 1*60 is one minute.
     */
    private int saveIntervalSeconds = 1*60; //Action interval Save data
    /**
     * Defaults to true. The property name keeps this spelling, so the bound key must match it.
     */
    private boolean repeatSamePagper = true; //Whether the same test paper is allowed to repeat

    public boolean isSavePause() {
        return savePause;
    }

    public void setSavePause(boolean savePause) {
        this.savePause = savePause;
    }

    public int getSaveIntervalSeconds() {
        return saveIntervalSeconds;
    }

    public void setSaveIntervalSeconds(int saveIntervalSeconds) {
        this.saveIntervalSeconds = saveIntervalSeconds;
    }

    public boolean isRepeatSamePagper() {
        return repeatSamePagper;
    }

    public void setRepeatSamePagper(boolean repeatSamePagper) {
        this.repeatSamePagper = repeatSamePagper;
    }
}
