/*
 * Service logic for exam questions: it stores questions with their items, links them to papers and
 * exercises, counts them by type, difficulty or category, and reorders questions inside a paper.
 * Most methods pass straight through to QuestionDao. The add and update paths write the question
 * row first and then its items. Choice questions supply their option items. Fill questions supply
 * their right answers through SingleRightAnswer or MultipleRightAnswer. Category-based lookups
 * first resolve the category through QuestionCategoryService or QuestionCategoryDao, then build
 * the DAO query. Reordering shifts the neighbouring order numbers before it writes the moved
 * question's new position.
 */
package com.belvefen.pd.elearning.exam.service.question.impl;

import com.belvefen.pd.elearning.exam.dao.category.QuestionCategoryDao;
import com.belvefen.pd.elearning.exam.dao.question.QuestionDao;
import com.belvefen.pd.elearning.exam.dao.rule.RuleDimension;
import com.belvefen.pd.elearning.exam.exception.UnsupportedQuestionException;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategory;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategoryService;
import com.belvefen.pd.elearning.exam.service.question.ChoiceQuestion;
import com.belvefen.pd.elearning.exam.service.question.FillQuestion;
import com.belvefen.pd.elearning.exam.service.question.MultipleRightAnswer;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionQuery;
import com.belvefen.pd.elearning.exam.service.question.QuestionService;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.SingleRightAnswer;
import com.belvefen.pd.elearning.exam.service.question.item.QuestionItem;
import com.belvefen.pd.elearning.exam.web.model.QuestionModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

@Service
public class QuestionServiceImpl implements QuestionService {

    @Autowired
    private QuestionDao questionDao;
    @Autowired
    private QuestionCategoryService categoryService;
    @Autowired
    private QuestionCategoryDao categoryDao;

    @Override
    @Transactional
    public void addQuestion(Question question) {
        // Every new question starts with state 1 and frequency 0, whatever values the caller set.
        // getQuestionIdsForModel searches only state 1, so a freshly added question is picked up
        // there.
        question.setQuestionState(1);
        question.setUseFrequency(0);

        // The row goes in before its items because addQuestionItem reads the question's ID after
        // this call.
        questionDao.addQuestion(question);

        // Choice questions store their option items, fill questions store their right answers, and
        // any other subtype stores no items. Because the method is transactional, an Assert
        // failure during item insertion rolls back the question row too.
        if (question instanceof ChoiceQuestion) {
            addQuestionItem(question.getQuestionID(), question.getType(), ((ChoiceQuestion) question).getOptionItems());
        } else if (question instanceof FillQuestion) {
            fillQuestionItemProcessor(question);
        }
    }

    @Override
    public void updateQuestion(Question question) {
        questionDao.updateQuestion(question);
        // Items are replaced as a whole rather than matched one by one: all stored items for the
        // question are deleted, then the list carried by the question is inserted again.
        if (question instanceof ChoiceQuestion) {
            //1.删除选择题选项
            questionDao.deleteChoiceQuestionItemByQuestionID(question.getQuestionID());
            //2.添加选择题选项
            addQuestionItem(question.getQuestionID(), question.getType(), ((ChoiceQuestion) question).getOptionItems());
        } else if (question instanceof FillQuestion) {
            //1.删除填空题选项
            questionDao.deleteFillQuestionItemByQuestionID(question.getQuestionID());
            //2.添加填空题选项
            fillQuestionItemProcessor(question);
        }
    }

    @Override
    @Transactional
    public void addQuestion(String paperID, Question question) {
        // The outer transaction covers all three steps, so a question is never left linked to the
        // paper without its usage count being raised, or the reverse.
        addQuestion(question);
        questionDao.addPaperQuestion(paperID, question.getQuestionID());
        questionDao.updateUserFrequency(question.getQuestionID());
    }

    private void fillQuestionItemProcessor(Question question) {
        if (question instanceof SingleRightAnswer) {
            // The single right answer is wrapped in a one-element list so that both answer kinds
            // go through the same item insertion.
            addQuestionItem(question.getQuestionID(), question.getType(), Arrays.asList(new QuestionItem[]{((SingleRightAnswer) question).rightAnswer()}));
        } else if (question instanceof MultipleRightAnswer) {
            addQuestionItem(question.getQuestionID(), question.getType(), ((MultipleRightAnswer) question).rightAnswer());
        }
    }

    @Override
    public void addQuestion(String paperID, List<Question> questionList) {
        // Each question is added, linked to the paper and counted in turn.
        for (Question question : questionList) {
            addQuestion(paperID, question);
        }
    }

    @Override
    public void addQuestion(List<Question> questionList) {
        for (Question question : questionList) {
            addQuestion(question);
        }
    }

    /**
     * Precedence makes this (type is not one of the three free-form types) || items not empty.
     * Example: CASE_ANSWER with an empty list skips the insert. SINGLE_ANSWER with an empty list
     * enters the block and Assert.notEmpty throws IllegalArgumentException. For the free-form
     * types a null list fails on isEmpty() with NullPointerException.
     */
    private void addQuestionItem(String questionID, QuestionType type, List<? extends QuestionItem> items) {
        // 主题简答、案例、论述题允许没有题项
        if (type != QuestionType.THEME_SHORT_ANSWER && type != QuestionType.CASE_ANSWER && type != QuestionType.DISCUSS_ANSWER || !items.isEmpty()) {
            Assert.notEmpty(items, "至少包含一条题项");
            questionDao.addQuestionItem(questionID, type.toString(), items);
        }
    }

    @Override
    public void addQuestionItem(String questionID, List<? extends QuestionItem> items) {
        // The type is taken from the stored question, so callers only supply the ID and the items.
        Question question = questionDao.getQuestion(questionID);
        addQuestionItem(questionID, question.getType(), items);
    }

    @Override
    public void deleteQuestion(String[] ids) {
        questionDao.deleteQuestion(ids);
    }

    @Override
    public void deleteQuestionItem(QuestionType type, String[] ids) {
        // The type decides which item group the IDs are deleted from. Choice-like types use choice
        // items. Short answer, multiple fill and the three free-form types use fill items. Any
        // other type throws UnsupportedQuestionException.
        if (type == QuestionType.SINGLE_ANSWER || type == QuestionType.MULTIPLE_ANSWER ||
                type == QuestionType.CHOICE_FILL || type == QuestionType.TRUE_FALSE) {
            questionDao.deleteChoiceQuestionItem(ids);
        } else if (type == QuestionType.SHORT_ANSWER || type == QuestionType.MULTIPLE_FILL || type == QuestionType.THEME_SHORT_ANSWER || type == QuestionType.CASE_ANSWER || type == QuestionType.DISCUSS_ANSWER) {
            questionDao.deleteFillQuestionItem(ids);
        } else {
            throw new UnsupportedQuestionException("无法删除试题选项，不支持的题型：" + type);
        }
    }

    @Override
    public Question getQuestion(String questionID) {
        return questionDao.getQuestion(questionID);
    }

    @Override
    public Map<QuestionType, Long> countByQuestionType(String paperID, Integer difficult) {
        // Passing null for the category IDs makes this a count scoped by paper only.
        List<Map<String, Object>> countList = questionDao.countByType(paperID, null, difficult);

        return processCountTypeResult(countList);
    }

    private Map<QuestionType, Long> processCountTypeResult(List<Map<String, Object>> countList) {
        // EnumMap iterates keys in enum declaration order. A type with no row is absent from the
        // map rather than mapped to zero. Values are parsed from toString(), so any numeric column
        // type works. A type name that is not an enum constant makes valueOf throw
        // IllegalArgumentException. If two rows carry the same type, the later one overwrites the
        // earlier.
        Map<QuestionType, Long> resultMap = new EnumMap<>(QuestionType.class);

        for (Map<String, Object> map : countList) {
            resultMap.put(QuestionType.valueOf(map.get("QUESTION_TYPE").toString()), Long.valueOf(map.get("COUNT").toString()));
        }

        return resultMap;
    }

    @Override
    public Map<QuestionType, Long> countByQuestionType(String[] categoryIDs, Integer difficult) {
        List<Map<String, Object>> countList = questionDao.countByType(null, categoryIDs, difficult);

        return processCountTypeResult(countList);
    }

    @Override
    public Map<Integer, Long> countByDifficult(String paperID, QuestionType type) {
        List<Map<String, Object>> countList = questionDao.countByDifficult(paperID, null, type);

        return processCountDifficultResult(countList);
    }

    private Map<Integer, Long> processCountDifficultResult(List<Map<String, Object>> countList) {
        // HashMap gives no key order. Difficulty levels with no questions are simply absent.
        Map<Integer, Long> resultMap = new HashMap<>();

        for (Map<String, Object> map : countList) {
            resultMap.put(Integer.valueOf(map.get("DIFFICULT").toString()), Long.valueOf(map.get("COUNT").toString()));
        }

        return resultMap;
    }

    @Override
    public Map<Integer, Long> countByDifficult(String[] categoryIDs, QuestionType type) {
        List<Map<String, Object>> countList = questionDao.countByDifficult(null, categoryIDs, type);

        return processCountDifficultResult(countList);
    }

    @Override
    public List<Question> listAttachedQuestion(String paperID, QuestionQuery query) {
        return questionDao.listAttachedQuestion(paperID, query);
    }

    @Override
    public List<Question> listPaperQuestion(List<RuleDimension> rules, Map<String, Object> params, int num, int eachScore) {
        return questionDao.listPaperQuestion(rules, params, num, eachScore);
    }

    @Override
    public List<Question> listAttachedPaperQuestion(List<RuleDimension> rules, Map<String, Object> params, int num, int eachScore, String paperID) {
        return questionDao.listAttachedPaperQuestion(rules, params, num, eachScore, paperID);
    }

    /**
     * 统计指定目录下题目总数
     * @param categoryID
     * @return
     */
    @Override
    public Integer countQuestionByCategory(String categoryID) {
        //统计引用区的目录
        List<String> listRecommendID = categoryDao.listRecommendID(categoryID);
        // The total is the sum over every recommended category plus the category itself. Example:
        // recommended counts 3 and 5 with 4 questions directly in the category give 12. Each count
        // is unboxed, so a null count from the DAO would throw NullPointerException.
        Integer count = 0;
        for (String recommendID:listRecommendID){
            Integer countQuestionByCategory = questionDao.countQuestionByCategory(recommendID);
            count += countQuestionByCategory ;
        }
        //统计目录下题目总数
        Integer questionByCategory = questionDao.countQuestionByCategory(categoryID);
        count += questionByCategory;
        return count;
    }

    /**
     * 统计试卷所有题目数量
     * @param paperID
     * @return
     */
    @Override
    public Integer countQuestionByPaper(String paperID) {
        return questionDao.countQuestionByPaper(paperID);
    }

    @Override
    public List<Question> listQuestion(QuestionQuery query){
        // The category's node path and node value are turned into a prefix pattern ending in %, so
        // questions in the category and below it match. Example: node path "/a" and value "b" give
        // "/a/b%". ROOT_CATEGORY joins the two without a slash. The caller's query object is
        // modified in place.
        if(query.getSearchCategoryID() != null && !query.getSearchCategoryID().equals("")){
            QuestionCategory questionCategory = categoryService.getQuestionCategory(query.getSearchCategoryID());
            if("ROOT_CATEGORY".equals(query.getSearchCategoryID())){
                query.setSearchCategoryPath(questionCategory.getNodePath() + questionCategory.getNodeValue() + "%");
            }else{
                query.setSearchCategoryPath(questionCategory.getNodePath() + "/" + questionCategory.getNodeValue() + "%");
            }
        }
        return questionDao.listQuestion(query);
    }

    @Override
    public void enableOrDisable(String[] questionIDs, Integer questionState) {
        questionDao.enableOrDisable(questionIDs, questionState);
    }

    @Override
    @Transactional
    public void addPaperQuestion(String paperID, String[] questionIDs) {
        //删除试题信息
        if(questionIDs != null && questionIDs.length > 0){
            questionDao.deleteAttachedQuestion(paperID, questionIDs);
        }

        for(String questionID:questionIDs) {
            questionDao.addPaperQuestion(paperID, questionID);
            questionDao.updateUserFrequency(questionID);
        }
    }

    @Override
    @Transactional
    public void deleteAttachedQuestion(String paperID, String[] questionIDs) {
        // The return value is the number of IDs that deleteQuestionByAttached removed for this
        // paper.
        int deleteCount = questionDao.deleteQuestionByAttached(paperID, questionIDs);
        /**
         * 未查到题目,判断此次删除的题目为试卷添加的随机题目
         */
        if(deleteCount < questionIDs.length){
            questionDao.deleteAttachedQuestion(paperID, questionIDs);
        }
        // Order numbers are rebuilt after every deletion, so the paper's sequence has no gaps left
        // by the removed questions.
        questionDao.updateOrderNum(paperID);
    }

    @Override
    public Integer getOrderNumInCategory(String questionID) {
        // The full question is loaded so the DAO can place it by its stored fields instead of by
        // its ID alone.
        Question question = getQuestion(questionID);
        return questionDao.getOrderNumInCategory(question);
    }

    @Override
    public List<QuestionType> getTypeOrder() {
        return questionDao.getTypeOrder();
    }

    /**
     * 通过试题model获取其包含的试题id集合
     * @param questionModel
     * @return
     */
    @Override
    public List<String> getQuestionIdsForModel(QuestionModel questionModel, String scopeCode) {
        // IDs are gathered from four sources in a fixed order: explicit IDs, enabled questions of
        // each listed category, then added selections, then removed selections. Nothing is
        // deduplicated.
        List<String> questionIDs = new ArrayList<>();
        if(questionModel.getQuestionIDs() != null){
            // The array is copied into an ArrayList because Arrays.asList is fixed-size, and IDs
            // are added and removed later.
            questionIDs = new ArrayList<>(Arrays.asList(questionModel.getQuestionIDs()));
        }
        String[] categoryIDs = questionModel.getCategoryIDs();
        if(categoryIDs != null){
            for(String categoryID : categoryIDs){
                QuestionQuery<Question> query = new QuestionQuery<>();
                QuestionCategory category = categoryService.getQuestionCategory(categoryID);
                // PUBLIC_AREAS searches its direct child categories. A non-root category whose
                // scope code is "/0/" searches its own ID. ROOT_CATEGORY is narrowed by the
                // caller's scope code when that code is not "/0/".
                if(categoryID.equals("PUBLIC_AREAS")){
                    List<QuestionCategory> questionCategoryByParentID = categoryService.getQuestionCategoryByParentID(categoryID);
                    List<String> categoryIDList = questionCategoryByParentID.stream().map(child -> child.getCategoryID()).collect(Collectors.toList());
                    query.setSearchCategoryIDs(categoryIDList.toArray(new String[0]));
                }else if(!categoryID.equals("ROOT_CATEGORY") && category.getScopeCode().equals("/0/")){
                    query.setSearchCategoryIDs(new String[] { categoryID});
                }
                if(categoryID.equals("ROOT_CATEGORY") && !scopeCode.equals("/0/")){
                    query.setSearchScopeCode(scopeCode);
                    query.setSearchScopeType(1);
                }
                // The category ID is set last so that listQuestion also builds the category path
                // pattern for this search.
                query.setSearchCategoryID(categoryID);
                query.setPageSize(-1);
                query.setSearchQuestionState(1);
                List<Question> listQuestion = this.listQuestion(query);
                // The loop is guarded against a null result from listQuestion.
                for(int i=0;listQuestion != null && i<listQuestion.size();i++){
                    questionIDs.add(listQuestion.get(i).getQuestionID());
                }
            }
        }
        if(questionModel.getSelectIds() != null){
            for(String selId:questionModel.getSelectIds()) {
                questionIDs.add(selId);
            }
        }
        if(questionModel.getSelectNotIds() != null){
            for(String selId:questionModel.getSelectNotIds()) {
                // List.remove(Object) removes only the first occurrence. Example: an ID given
                // explicitly and also found through a category appears twice, and one exclusion
                // leaves one copy.
                questionIDs.remove(selId);
            }
            return questionIDs;
        }

        return questionIDs;
    }

    @Override
    public void addExercisePaperQuestion(String questionID, String exerciseID) {
        questionDao.addExercisePaperQuestion(questionID, exerciseID);
    }

    @Override
    public void clearAttachedExerciseQuestion(String exerciseID) {
        questionDao.clearAttachedExerciseQuestion(exerciseID);
    }

    @Override
    public void deleteAttachedExerciseQuestion(String exerciseID, String[] questionIDs) {
        questionDao.deleteAttachedExerciseQuestion(exerciseID, questionIDs);
    }

    @Override
    public void updatePaperQuestionOrder(String paperID, String questionID, Integer orderNum) {
        Integer order = questionDao.getCurrentOrder(paperID,questionID);
        // Example: moving from 2 to 5 caps 5 at the paper's highest order, moves positions 3 to 5
        // down by one, then sets the question to 5. Moving from 5 to 2 moves positions 2 to 4 up
        // by one instead. Equal orders change nothing.
        if(orderNum.compareTo(order) != 0){
            if(orderNum.compareTo(order) > 0){
                // 如果大于 则将其中间的题目的序号减1 最小从原来的order序号开始递减到移动后的序号
                orderNum = checkMaxOrder(orderNum,paperID);
                questionDao.updateOrderMinus(order,orderNum,paperID);
            }else{
                // 如果小于 则将其中间的题目的序号加1 最小移动后的序号开始递加到原来的order序号
                questionDao.updateOrderAdd(orderNum,order,paperID);
            }
            // The moved question's own order is written last, after its neighbours have been
            // shifted out of the way.
            questionDao.upatePaperQuestionOrder(paperID,questionID, orderNum);
        }
    }

    /**
     * Returns the smaller of the requested order and the paper's highest order. Example: highest 8
     * and requested 10 give 8. The cap is applied only when a question moves towards a larger
     * order.
     */
    public Integer checkMaxOrder(Integer order, String paperID) {
        Integer maxOrder = questionDao.getMaxOrder(paperID);
        if(maxOrder.compareTo(order) < 0){
            return maxOrder;
        }else{
            return order;
        }
    }

    /**
     * 通过试题ID查询关联的试卷试题的试卷ID
     * @param fbId
     * @return
     */
    @Override
    public List<String> listPaperIDWithPaperQuestion(String fbId) {
        // The IDs of papers that link the given question come straight from the DAO, without
        // further processing.
        List<String> list = questionDao.listPaperIDWithPaperQuestion(fbId);
        return list;
    }

    /**
     * 通过试题id和试题状态统计数量
     * @param fbId
     * @param state
     * @return
     */
    @Override
    public Integer countQuestionNum(String fbId,Integer state){
        return questionDao.countQuestionNum(fbId,state);
    }
}
