/*
 * Collects text messages in memory under a collector id, in three separate buffers for info, error
 * and short-description lines, with each line ending in CRLF. getLogCollector keeps one instance
 * per id in a static map and creates it on the first request, so callers that share an id append
 * to the same buffers. The one-argument constructor also derives a file name from the id and the
 * creation time.
 */
package com.belvefen.pd.elearning.scheduler.collector;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

public  class LogCollector {
    private static final Logger log = LoggerFactory.getLogger(LogCollector.class);

    /**
     * The registry is only touched inside the synchronized getLogCollector, and this class never
     * removes entries, so a collector and its buffers stay reachable for as long as the class is
     * loaded.
     */
    private static Map<String,LogCollector> logCollectors = new HashMap<String,LogCollector>(16);
    private String logCollectorId;
    private String logFileName;
    private StringBuilder infoStringBuilder;
    private StringBuilder errorStringBuilder;

    private StringBuilder simpleDescriptionBuilder;


    public LogCollector(String logCollectorId) {
        this.logCollectorId = logCollectorId;
        infoStringBuilder = new StringBuilder();
        errorStringBuilder = new StringBuilder();
        simpleDescriptionBuilder = new StringBuilder();
        // The name is fixed here, so a reused collector keeps the time of its first creation; id
        // "sync" gives "sync_" plus a 14-digit yyyyMMddHHmmss stamp plus ".txt".
        logFileName = String.format("%s_%s.txt", logCollectorId,parseDate(new Date()));
    }

    /**
     * Check-then-put is atomic because the method is synchronized on the class, so two threads
     * asking for the same new id get one shared instance.
     */
    public static synchronized LogCollector getLogCollector(String logCollectorId) {
        if(logCollectors.containsKey(logCollectorId))
            return logCollectors.get(logCollectorId);
        LogCollector logCollector = new LogCollector(logCollectorId);
        logCollectors.put(logCollectorId, logCollector);
        return logCollector;
    }

    public void info(String message) {
        infoStringBuilder.append(message).append("\r\n");
    }

    public void error(String message) {
        errorStringBuilder.append(message).append("\r\n");
    }

    public void simpleDesc(String message) {
        simpleDescriptionBuilder.append(message).append("\r\n");
    }

    public String getSimpleDesc() {
        return simpleDescriptionBuilder.toString();
    }




    /**
     * A fresh SimpleDateFormat is built on each call because instances of that class must not be
     * shared across threads; a null date makes Assert throw IllegalArgumentException.
     */
    private static String parseDate(Date date){
        Assert.notNull(date, "date不能为空");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return dateFormat.format(date);
    }

    /**
     * Leaves the id, the file name and all three buffers null.
     */
    public LogCollector() {
    }

}
