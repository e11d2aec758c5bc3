/*
 * Storage contract for generated exam papers. Per-code papers can be read, written, checked for
 * presence and deleted. Fixed papers are read and written by paper ID.
 */
package com.belvefen.pd.elearning.exam.dao.cache;

import com.belvefen.pd.elearning.exam.service.cache.ExamPaperCacheObject;

public interface ExamPaperCacheDao {

    ExamPaperCacheObject getExamPaper(String code);

    void setExamPaper(String code, ExamPaperCacheObject examPaper);

    ExamPaperCacheObject getFixedExamPaper(String paperID);

    void setFixedExamPaper(String paperID, ExamPaperCacheObject examPaper);

    void deleteExamPaper(String code);

    boolean containsExamPaper(String code);
}
