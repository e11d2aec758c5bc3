/*
 * Implements the same paper storage contract on a database table reached through PaperRedisDao,
 * where each row pairs a prefixed key with the paper's JSON. A write looks the key up first and
 * then inserts or updates, so repeated saves of one code keep a single row. A missing row on a
 * read becomes null. The JSON conversion matches the cache-backed implementation.
 */
package com.belvefen.pd.elearning.exam.dao.cache.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.pd.elearning.exam.dao.cache.ExamPaperCacheDao;
import com.belvefen.pd.elearning.exam.dao.paperredis.PaperRedis;
import com.belvefen.pd.elearning.exam.dao.paperredis.PaperRedisDao;
import com.belvefen.pd.elearning.exam.service.cache.ExamPaperCacheObject;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;

public class ExamPaperMysqlDaoImpl  implements ExamPaperCacheDao {

    /**
     * Injected by Spring, so this class only works when it is created as a bean.
     */
    @Autowired
    private PaperRedisDao paperRedisDao;

    private static final String CACHE_PREFIX = "EXAM_PAPER_";
    private static final String FIXED_CACHE_PREFIX = "FIXED_EXAM_PAPER_";

    private ObjectMapper objectMapper = new ObjectMapper();

    @Override
    public ExamPaperCacheObject getExamPaper(String code) {
        // No row means the code was never stored, and this is reported as null rather than as an
        // error.
        PaperRedis paperRedis = paperRedisDao.getPaperRedis(CACHE_PREFIX + code);
        if (paperRedis == null) {
            return null;
        }
        return getCachePaper(paperRedis.getJsonString());
    }

    @Override
    public void setExamPaper(String code, ExamPaperCacheObject examPaper) {
        // Serializing first means a conversion failure throws before the table is touched. The
        // existing row decides whether the same key and JSON go to addPaperRedis or to
        // updatePaperRedis.
        String  jsonString = setCachePaper(examPaper);
        PaperRedis paperRedis = paperRedisDao.getPaperRedis(CACHE_PREFIX + code);
        if (paperRedis == null) {
            paperRedisDao.addPaperRedis(new PaperRedis(CACHE_PREFIX + code,jsonString));
        } else {
            paperRedisDao.updatePaperRedis(new PaperRedis(CACHE_PREFIX + code,jsonString));
        }

    }

    @Override
    public boolean containsExamPaper(String code) {
        // Presence is decided by fetching the whole row, and any returned row counts as present.
        PaperRedis paperRedis = paperRedisDao.getPaperRedis(CACHE_PREFIX + code);
        if(paperRedis != null){
            return  true;
        } else {
            return false;
        }

    }

    @Override
    public void deleteExamPaper(String code) {
        paperRedisDao.deletePaperRedis(code);
    }

    @Override
    public ExamPaperCacheObject getFixedExamPaper(String paperID) {
        String jsonString = (String) CacheHolder.get(FIXED_CACHE_PREFIX + paperID);
        return getCachePaper(jsonString);
    }

    @Override
    public void setFixedExamPaper(String paperID, ExamPaperCacheObject examPaper) {
        // Normalizes the paper the same way as the cache version: examinee IDs are cleared and
        // paperID is set on the caller's own object before the JSON is written.
        examPaper.setExamineeID(null);
        examPaper.setExamineePaperID(null);
        examPaper.setPaperID(paperID);

        String jsonString = setCachePaper(examPaper);
        PaperRedis paperRedis = paperRedisDao.getPaperRedis(CACHE_PREFIX + paperID);
        if (paperRedis == null) {
            paperRedisDao.addPaperRedis(new PaperRedis(CACHE_PREFIX + paperID,jsonString));
        } else {
            paperRedisDao.updatePaperRedis(new PaperRedis(CACHE_PREFIX + paperID,jsonString));
        }

    }

    private String setCachePaper(ExamPaperCacheObject examPaper){
        try {
            String jsonString =  objectMapper.writeValueAsString(examPaper);
            return jsonString;

        } catch (JsonProcessingException e) {
            throw new RuntimeException("生成试卷转成json错误", e);
        }
    }

    private ExamPaperCacheObject getCachePaper(String jsonString){
        // Null text means nothing is stored, so there is nothing to parse.
        if(jsonString == null){
            return null;
        }

        try {
            ExamPaperCacheObject cacheObject = objectMapper.readValue(jsonString, ExamPaperCacheObject.class);
            return cacheObject;
        } catch (IOException e) {
            throw new RuntimeException("试卷缓存反序列化错误："+ jsonString, e);
        }
    }
}
