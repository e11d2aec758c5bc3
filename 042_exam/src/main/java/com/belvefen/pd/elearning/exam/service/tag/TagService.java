/*
 * Operations on question tags: creating, renaming, deleting and finding tags, and linking tags to
 * questions.
 */
package com.belvefen.pd.elearning.exam.service.tag;

import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionQuery;

import java.util.List;

/**
 * Tags of questions.
 */
public interface TagService {

    void addTag(Tag tag);

    void updateTagName(String tagID, String tagName);

    void deleteTag(String[] tagIDs);

    Tag getTag(String tagID);

    Tag getTagByTagName(String tagName);

    List<Tag> listTag(TagQuery query);

    /**
     * Links each of the given tags to one question.
     */
    void addTagQuestion(String[] tagIDs, String questionID);

    void deleteTagQuestion(String tagID, String questionID);

    /**
     * Removes all tag links of each listed question.
     */
    void clearQuestionTag(String[] questionIDs);

    /**
     * Questions carrying the given tag, paged by the query.
     */
    List<Question> listQuestionByTag(QuestionQuery query, String tagID);

    List<Tag> listTagByQuestionID(TagQuery query, String questionID);
}
