/*
 * Stores papers and builds their question lists from drawing rules. For each rule,
 * listQuestionByRule turns the rule's values into a list of dimension beans and a parameter map
 * whose keys line up with that list by index. It then asks the question service for the rule's
 * number of questions, each worth the rule's score. Cloning copies the paper row, its rules and
 * its attached questions under the new paper ID.
 */
package com.belvefen.pd.elearning.exam.service.paper.impl;

import com.belvefen.pd.elearning.exam.dao.paper.PaperDao;
import com.belvefen.pd.elearning.exam.dao.rule.RuleDimension;
import com.belvefen.pd.elearning.exam.dao.rule.RuleSqlBuilder;
import com.belvefen.pd.elearning.exam.service.paper.Paper;
import com.belvefen.pd.elearning.exam.service.paper.PaperService;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionQuery;
import com.belvefen.pd.elearning.exam.service.question.QuestionQueryBean;
import com.belvefen.pd.elearning.exam.service.question.QuestionService;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.rule.AssignmentRule;
import com.belvefen.pd.elearning.exam.service.rule.AssignmentRuleService;
import com.belvefen.pd.elearning.exam.service.rule.AssignmentRuleValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Papers of exams and the drawing of their questions: each rule of a paper names dimensions
 * (question type, difficulty, category, tag) with a value; the questions are drawn at random from
 * the bank, or for a fixed paper (type 1) from the questions attached to it.
 */
@Service
@Transactional
public class PaperServiceImpl implements PaperService {

    @Autowired
    private PaperDao paperDao;

    @Autowired
    private AssignmentRuleService ruleService;

    @Autowired
    private QuestionService questionService;

    /**
     * Every RuleDimension bean Spring finds; dimension picks one of them by its ruleName.
     */
    @Autowired
    private List<RuleDimension> ruleDimensions;

    @Override
    public void addPaper(String examId, Paper paper) {
        // The exam ID given here overrides any exam ID already on the paper.
        paper.setExamID(examId);
        paperDao.addPaper(paper);
    }

    @Override
    public void deletePaper(String[] paperIDs) {
        paperDao.deletePaper(paperIDs);
    }

    @Override
    public Paper getPaper(String paperID) {
        return paperDao.getPaper(paperID);
    }

    /**
     * A copy of the paper with its rules and attached questions; returns the copy's ID.
     */
    @Override
    public String clonePaper(String paperID) {
        Paper paper = paperDao.getPaper(paperID);
        // The ID is cleared so the copy is inserted as a new paper; the code then reads
        // paper.getPaperID() as the copy's ID, so addPaper must set the new ID on this object.
        paper.setPaperID(null);
        paperDao.addPaper(paper);
        List<AssignmentRule> rules = ruleService.listAssignmentRule(paperID);
        // Rule IDs are cleared too, so the rules are added as new rows under the copy.
        for (AssignmentRule rule : rules) {
            rule.setRuleID(null);
        }
        ruleService.addAssignmentRule(paper.getPaperID(), rules);
        QuestionQuery<Question> query = new QuestionQuery<>();
        query.setPageSize(-1);
        // Questions attached to the source paper are attached to the copy by ID; when there are
        // none, no attach call is made.
        List<Question> attached = questionService.listAttachedQuestion(paperID, query);
        if (!attached.isEmpty()) {
            questionService.addPaperQuestion(paper.getPaperID(),
                    attached.stream().map(Question::getQuestionID).toArray(String[]::new));
        }
        return paper.getPaperID();
    }

    @Override
    public List<Paper> getPaperByExamID(String examID) {
        return paperDao.getPaperByExamID(examID);
    }

    @Override
    public void updatePaper(Paper paper) {
        paperDao.updatePaper(paper);
    }

    @Override
    public List<Question> listQuestionByRule(String paperID) {
        return listQuestionByRule(paperDao.getPaper(paperID));
    }

    @Override
    public List<Question> listQuestionByRule(Paper paper) {
        // Questions from all rules are appended in rule order into one list.
        List<AssignmentRule> rules = ruleService.listAssignmentRule(paper.getPaperID());
        List<Question> questions = new ArrayList<>();
        for (AssignmentRule rule : rules) {
            List<RuleDimension> dimensions = new ArrayList<>();
            Map<String, Object> params = new HashMap<>();
            for (AssignmentRuleValue value : rule.getRuleValueList()) {
                // The key uses the list size before the add, so each value's key index equals its
                // dimension's index; for example, a type value then a difficulty value give keys
                // PARAM_NAME+"0" and PARAM_NAME+"1" for dimensions 0 and 1.
                params.put(RuleSqlBuilder.PARAM_NAME + dimensions.size(), value.getRuleValue());
                dimensions.add(dimension(value.getRuleName()));
            }
            // Comparing from Integer.valueOf(1) keeps a null paper type from throwing; a null or
            // any other type draws from the bank.
            if (Integer.valueOf(1).equals(paper.getPaperType())) {
                questions.addAll(questionService.listAttachedPaperQuestion(dimensions, params,
                        rule.getQuestionNum(), rule.getEachScore(), paper.getPaperID()));
            } else {
                questions.addAll(questionService.listPaperQuestion(dimensions, params,
                        rule.getQuestionNum(), rule.getEachScore()));
            }
        }
        return questions;
    }

    private RuleDimension dimension(String ruleName) {
        for (RuleDimension dimension : ruleDimensions) {
            if (dimension.ruleName().equals(ruleName)) {
                return dimension;
            }
        }
        // An unknown rule name throws, which aborts the whole draw for the paper.
        throw new IllegalArgumentException("未知的抽题规则：" + ruleName);
    }

    @Override
    public List<Question> listAttachedQuestion(String paperID, QuestionQuery query) {
        return questionService.listAttachedQuestion(paperID, query);
    }

    @Override
    public List<QuestionQueryBean> listQuestionByPaperID(String paperID) {
        // All QuestionType values are passed to the DAO.
        return paperDao.listQuestionByPaperID(paperID, QuestionType.values());
    }

    @Override
    public List<QuestionQueryBean> listQuestionNumByPaperID(String paperID) {
        return paperDao.listQuestionNumByPaperID(paperID, QuestionType.values());
    }

    @Override
    public Integer countPaperQuestionByRule(String paperID) {
        return paperDao.countPaperQuestionByRule(paperID);
    }

    @Override
    public List<String> listQuesCategoryByPaperID(String paperID) {
        return paperDao.listQuesCategoryByPaperID(paperID);
    }

    @Override
    public Integer countQuesNumByPIDANDCID(String paperID, String categoryID) {
        return paperDao.countQuesNumByPIDANDCID(paperID, categoryID);
    }

    @Override
    public Integer countRatioByPIDANDCID(String paperID, String categoryID) {
        return paperDao.countRatioByPIDANDCID(paperID, categoryID);
    }

    /**
     * The number of attached questions of the category by question type and difficulty, keyed by
     * the type name followed by the difficulty (e.g. "SINGLE_ANSWER1").
     */
    @Override
    public Map<String, Integer> countCategoryDifficultNum(String paperID, String categoryID) {
        Map<String, Integer> result = new HashMap<>();
        // Each row needs a numeric num. A null difficulty gives a key ending in "null". Rows with
        // the same type and difficulty overwrite one another, and the last one is kept.
        for (Map<String, Object> row : paperDao.countCategoryDifficultNum(paperID, categoryID)) {
            result.put(String.valueOf(row.get("questionType")) + row.get("difficult"),
                    ((Number) row.get("num")).intValue());
        }
        return result;
    }
}
