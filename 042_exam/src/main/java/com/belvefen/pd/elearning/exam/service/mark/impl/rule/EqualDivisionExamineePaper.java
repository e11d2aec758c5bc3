/*
 * Hands out papers to markers in turn: both assign overloads bump one shared atomic counter and
 * use it modulo the marker count, ignoring the IDs passed.
 */
package com.belvefen.pd.elearning.exam.service.mark.impl.rule;

import com.belvefen.pd.elearning.exam.service.mark.ExamineePaperAssignRule;
import com.belvefen.pd.elearning.exam.service.mark.Marker;

import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.stereotype.Service;

/**
 * 功能描述：平均分试卷规则
 */
@Service
public class EqualDivisionExamineePaper implements ExamineePaperAssignRule{

    private AtomicInteger paperCount = new AtomicInteger();

    @Override
    public Marker assign(Marker[] allMarker, String examineePaperID) {
        int markerNum = allMarker.length;

        // The first call gives 1, so three markers get indexes 1, 2, 0, 1; an empty array throws
        // ArithmeticException.
        int count = paperCount.incrementAndGet();
        return allMarker[count % markerNum];
    }

    @Override
    public Marker assign(Marker[] allMarker, String paperID, String questionID){
        int markerNum = allMarker.length;

        int count = paperCount.incrementAndGet();
        return allMarker[count % markerNum];
    }
}
