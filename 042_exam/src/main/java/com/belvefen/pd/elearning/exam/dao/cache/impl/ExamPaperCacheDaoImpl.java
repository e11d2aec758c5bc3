/*
 * Keeps exam papers in the shared CacheHolder as JSON strings, and the ObjectMapper converts
 * between ExamPaperCacheObject and text on every put and get. Per-code entries are keyed as
 * CACHE_PREFIX plus the code. A read returns null when nothing is cached and throws an unchecked
 * exception when the stored text cannot be parsed.
 */
package com.belvefen.pd.elearning.exam.dao.cache.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.pd.elearning.exam.dao.cache.ExamPaperCacheDao;
import com.belvefen.pd.elearning.exam.service.cache.ExamPaperCacheObject;

import java.io.IOException;

public class ExamPaperCacheDaoImpl  implements ExamPaperCacheDao {

    private static final String CACHE_PREFIX = "EXAM_PAPER_";
    private static final String FIXED_CACHE_PREFIX = "FIXED_EXAM_PAPER_";

    /**
     * One mapper per instance is reused for every conversion in both directions.
     */
    private ObjectMapper objectMapper = new ObjectMapper();

    @Override
    public ExamPaperCacheObject getExamPaper(String code) {
        String jsonString = (String)CacheHolder.get(CACHE_PREFIX + code);
        return getCachePaper(jsonString);
    }

    @Override
    public void setExamPaper(String code, ExamPaperCacheObject examPaper) {
        String jsonString = setCachePaper(examPaper);
        CacheHolder.put(CACHE_PREFIX + code, jsonString);
    }

    @Override
    public boolean containsExamPaper(String code) {
        return CacheHolder.exist(CACHE_PREFIX + code);
    }

    @Override
    public void deleteExamPaper(String code) {
        CacheHolder.remove(code);
    }

    @Override
    public ExamPaperCacheObject getFixedExamPaper(String paperID) {
        String jsonString = (String) CacheHolder.get(FIXED_CACHE_PREFIX + paperID);
        return getCachePaper(jsonString);
    }

    @Override
    public void setFixedExamPaper(String paperID, ExamPaperCacheObject examPaper) {
        // Examinee-specific IDs are nulled and paperID is forced, so the stored copy belongs to no
        // single examinee. This mutates the object the caller passed in, not a copy.
        examPaper.setExamineeID(null);
        examPaper.setExamineePaperID(null);
        examPaper.setPaperID(paperID);

        String jsonString = setCachePaper(examPaper);
        CacheHolder.put(CACHE_PREFIX + paperID, jsonString);
    }

    /**
     * Wraps Jackson's checked exception in a RuntimeException, so callers of the setters need no
     * checked handling.
     */
    private String setCachePaper(ExamPaperCacheObject examPaper){
        try {
            String jsonString =  objectMapper.writeValueAsString(examPaper);
            return jsonString;

        } catch (JsonProcessingException e) {
            throw new RuntimeException("生成试卷转成json错误", e);
        }
    }

    private ExamPaperCacheObject getCachePaper(String jsonString){
        // A missing key comes back from CacheHolder as null, and it is returned as a cache miss
        // without being parsed.
        if(jsonString == null){
            return null;
        }

        try {
            ExamPaperCacheObject cacheObject = objectMapper.readValue(jsonString, ExamPaperCacheObject.class);
            return cacheObject;
        } catch (IOException e) {
            // The raw JSON is appended to the message so the failing entry can be seen in the
            // error.
            throw new RuntimeException("试卷缓存反序列化错误："+ jsonString, e);
        }
    }
}
