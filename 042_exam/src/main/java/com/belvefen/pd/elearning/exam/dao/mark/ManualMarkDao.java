/*
 * Declares MyBatis statements for manual marking. It covers exam listings filtered through
 * ManualMarkQuery, Marker records tied to an exam and a markerAssociateID, ExamineePaperMark rows
 * linking a marker to an examinee paper, and counts of marked, unmarked and submitted papers. Each
 * method runs the mapped statement with the same id. Each @Param name is the name that statement
 * uses, so renaming one breaks the binding without any compile error.
 */
package com.belvefen.pd.elearning.exam.dao.mark;

import com.belvefen.pd.elearning.exam.service.mark.ExamineePaperMark;
import com.belvefen.pd.elearning.exam.service.mark.ManualMarkQuery;
import com.belvefen.pd.elearning.exam.service.mark.MarkExam;
import com.belvefen.pd.elearning.exam.service.mark.MarkPaper;
import com.belvefen.pd.elearning.exam.service.mark.MarkResult;
import com.belvefen.pd.elearning.exam.service.mark.Marker;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ManualMarkDao {

    /**
     * This and listManualMarkMarker both receive the query under the name query, so their
     * statements read filter values as query properties rather than as bare names.
     */
    List<MarkExam> listManualMarkManager(@Param("query") ManualMarkQuery<MarkExam> query);

    List<MarkExam> listManualMarkMarker(@Param("query") ManualMarkQuery<MarkExam> query);

    void assignMarker(Marker marker);

    void updateMarkerRatio(@Param("markerID") String markerID, @Param("markerRatio") Integer markerRatio);

    void deleteMarker(@Param("markerIDs") String[] markerIDs);

    /**
     * Runs as a single-row select. MyBatis returns null when nothing matches and throws
     * TooManyResultsException when several rows do, so examID plus markerAssociateID must pick out
     * at most one marker.
     */
    Marker findMarker(@Param("examID") String examID, @Param("markerAssociateID") String markerAssociateID);

    List<Marker> listMarker(@Param("query") ManualMarkQuery query);

    Marker finfMarkerById(@Param("id") String id);

    void assignExamineePaper(ExamineePaperMark examineePaperMark);

    void deleteExamineePaperMarkByExamID(@Param("examID") String examID);

    void deleteExamineePaperMarkByMarkerID(@Param("markerID") String markerID);

    List<MarkPaper> listManualMarkExamineePaper(@Param("query") ManualMarkQuery<MarkPaper> query);

    List<MarkResult> listMarkPaperQuestion(@Param("examineePaperID") String examineePaperID);

    void updateExamineePaperMark(ExamineePaperMark examineePaperMark);

    Integer getAssignPaperNum(@Param("examID") String examID);

    Integer getCompleteMarkNum(@Param("examID") String examID, @Param("markerAssociateID") String markerAssociateID);

    /**
     * Declared as primitive boolean, so the statement must always yield a value. MyBatis throws a
     * BindingException rather than returning null into a primitive return type.
     */
    boolean inMark(@Param("examineeID") String examineeID);

    /**
     * Integer counts here and in the neighbouring methods come back null when the statement yields
     * no row, so check them before unboxing into arithmetic.
     */
    Integer countNoMarkNum(@Param("markerAssociateID") String markerAssociateID,
                           @Param("markState") Integer markState);

    Integer countMarkerMarkNum(@Param("examID") String examID,
                               @Param("markerAssociateID") String markerAssociateID,
                               @Param("markState") Integer markState);

    List<MarkExam> listMarkExam(@Param("query") ManualMarkQuery<MarkExam> query);

    Integer countSubmitExamineeNum(@Param("examID") String examID);

    List<MarkPaper> listMarkExamineePaper(@Param("query") ManualMarkQuery query);

    List<MarkResult> listMarkResult(@Param("examineePaperID") String examineePaperID, @Param("questionIDs") String[] questionIDs);

    List<String> listExamineeAssociateIDs(@Param("examID") String examID,
                                          @Param("markerAssociateID") String markerAssociateID);

    /**
     * The single-row rule from findMarker applies: markerID together with examineePaperID must
     * match at most one mark row, or MyBatis throws.
     */
    ExamineePaperMark findExamineePaperMark(@Param("markerID") String markerID,
                                            @Param("examineePaperID") String examineePaperID);

    List<ExamineePaperMark> listExamineePaperMark(@Param("examID") String examID,
                                                  @Param("markerID") String markerID,
                                                  @Param("markState") Integer markState);

    void updatePaperMaker(ExamineePaperMark examineePaperMark);
}
