/*
 * Holds one period's figures as parallel lists: dates, labels for the x axis, and the PC, app and
 * total counts as strings. A week number goes with them. Values are set and read through plain
 * accessors.
 */
package com.belvefen.pd.elearning.operate.web.model;

import java.util.Date;
import java.util.List;

/**
 * The operation figures of a period: the dates and the visits from PC, app and in total.
 */
public class OperateResultModel {
    /**
     * Nothing here ties the lengths of xDates, xRoller, pc, app and total together, so callers
     * that line them up by index must keep them the same size.
     */
    private List<Date> xDates;
    private List<String> xRoller;
    /**
     * The counts are held as Strings, so any arithmetic on them needs parsing.
     */
    private List<String> pc;
    private List<String> app;
    private List<String> total;
    /**
     * A primitive int that reads as 0 when never set.
     */
    private int weekNum;

    public List<Date> getxDates() {
        return xDates;
    }

    public void setxDates(List<Date> xDates) {
        this.xDates = xDates;
    }

    public List<String> getxRoller() {
        return xRoller;
    }

    public void setxRoller(List<String> xRoller) {
        this.xRoller = xRoller;
    }

    public List<String> getPc() {
        return pc;
    }

    public void setPc(List<String> pc) {
        this.pc = pc;
    }

    public List<String> getApp() {
        return app;
    }

    public void setApp(List<String> app) {
        this.app = app;
    }

    public List<String> getTotal() {
        return total;
    }

    public void setTotal(List<String> total) {
        this.total = total;
    }

    public int getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(int weekNum) {
        this.weekNum = weekNum;
    }
}
