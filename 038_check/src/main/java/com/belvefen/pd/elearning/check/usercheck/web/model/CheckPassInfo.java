/*
 * Per-object pass state: the constructor sets an int item flag and two booleans, while the overall
 * progress and the list of progress values are set afterwards and stay null until then.
 */
package com.belvefen.pd.elearning.check.usercheck.web.model;

import java.util.List;

/**
 * 一个考核对象的通过情况：当前指标组的完成度、组内是否全部完成、是否已通过、是否开始新的一组
 */
public class CheckPassInfo {

    private int itemFlag;
    private boolean flag;
    private boolean recount;
    /**
     * Nullable until setCheckProgress is called, unlike the three constructor fields, which are
     * primitives.
     */
    private Double checkProgress;
    private List<Double> progresses;

    public CheckPassInfo(int itemFlag, boolean flag, boolean recount) {
        this.itemFlag = itemFlag;
        this.flag = flag;
        this.recount = recount;
    }

    public int getItemFlag() {
        return itemFlag;
    }

    public void setItemFlag(int itemFlag) {
        this.itemFlag = itemFlag;
    }

    /**
     * Boolean getters use the get prefix, so bean tools see properties named flag and recount.
     */
    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getRecount() {
        return recount;
    }

    public void setRecount(boolean recount) {
        this.recount = recount;
    }

    public Double getCheckProgress() {
        return checkProgress;
    }

    public void setCheckProgress(Double checkProgress) {
        this.checkProgress = checkProgress;
    }

    public List<Double> getProgresses() {
        return progresses;
    }

    public void setProgresses(List<Double> progresses) {
        this.progresses = progresses;
    }
}
