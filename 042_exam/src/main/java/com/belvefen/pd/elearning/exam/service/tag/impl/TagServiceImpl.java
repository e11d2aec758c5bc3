/*
 * Delegates tag work to TagDao, with each public method running in a Spring transaction from the
 * class annotation. Linking tags to a question and clearing the tags of questions both loop over
 * their arrays with one DAO call per element, so a runtime exception part way through rolls back
 * the calls already made.
 */
package com.belvefen.pd.elearning.exam.service.tag.impl;

import com.belvefen.pd.elearning.exam.dao.tag.TagDao;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionQuery;
import com.belvefen.pd.elearning.exam.service.tag.Tag;
import com.belvefen.pd.elearning.exam.service.tag.TagQuery;
import com.belvefen.pd.elearning.exam.service.tag.TagService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TagServiceImpl implements TagService {

    @Autowired
    private TagDao tagDao;

    @Override
    public void addTag(Tag tag) {
        tagDao.addTag(tag);
    }

    @Override
    public void updateTagName(String tagID, String tagName) {
        tagDao.updateTagName(tagID, tagName);
    }

    @Override
    public void deleteTag(String[] tagIDs) {
        tagDao.deleteTag(tagIDs);
    }

    @Override
    public Tag getTag(String tagID) {
        return tagDao.getTag(tagID);
    }

    @Override
    public Tag getTagByTagName(String tagName) {
        return tagDao.getTagByTagName(tagName);
    }

    @Override
    public List<Tag> listTag(TagQuery query) {
        return tagDao.listTag(query);
    }

    @Override
    public void addTagQuestion(String[] tagIDs, String questionID) {
        // An empty array makes no call, and a tag ID listed twice is passed to addTagQuestion
        // twice.
        for (String tagID : tagIDs) {
            tagDao.addTagQuestion(tagID, questionID);
        }
    }

    @Override
    public void deleteTagQuestion(String tagID, String questionID) {
        tagDao.deleteTagQuestion(tagID, questionID);
    }

    @Override
    public void clearQuestionTag(String[] questionIDs) {
        // Each question's tags are cleared by a separate call, and an empty array makes no call.
        for (String questionID : questionIDs) {
            tagDao.clearQuestionTag(questionID);
        }
    }

    @Override
    public List<Question> listQuestionByTag(QuestionQuery query, String tagID) {
        return tagDao.listQuestionByTag(query, tagID);
    }

    @Override
    public List<Tag> listTagByQuestionID(TagQuery query, String questionID) {
        return tagDao.listTagByQuestionID(query, questionID);
    }
}
