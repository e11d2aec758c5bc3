/*
 * MyBatis mapper for tags and their links to questions: it creates, renames, finds, lists and
 * deletes tags, and adds, removes or clears tag-question links, listing questions by tag or tags
 * by question. Each @Param name is the key its mapped statement reads.
 */
package com.belvefen.pd.elearning.exam.dao.tag;

import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionQuery;
import com.belvefen.pd.elearning.exam.service.tag.Tag;
import com.belvefen.pd.elearning.exam.service.tag.TagQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TagDao {

    void addTag(Tag tag);

    void addTagQuestion(@Param("tagID") String tagID, @Param("questionID") String questionID);

    void updateTagName(@Param("tagID") String tagID,@Param("tagName") String tagName);

    /**
     * The tag ID is bound under the name id, not tagID.
     */
    Tag getTag(@Param("id") String tagID);

    List<Tag> listTag(@Param("tagQuery") TagQuery tagQuery);

    void deleteTag(@Param("ids") String[] tagIDs);

    Tag getTagByTagName(@Param("tagName") String tagName);


    List<Question> listQuestionByTag(@Param("query") QuestionQuery query,@Param("tagID") String tagID);

    List<Tag> listTagByQuestionID(@Param("query") TagQuery query,@Param("questionID") String questionID);

    void deleteTagQuestion(@Param("tagID") String tagID,@Param("questionID") String questionID);

    void clearQuestionTag(@Param("questionID") String questionID);
}
