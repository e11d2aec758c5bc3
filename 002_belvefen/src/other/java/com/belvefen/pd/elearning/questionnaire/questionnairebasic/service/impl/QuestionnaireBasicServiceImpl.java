/*
 * Builds questionnaires for display: the base record, named after a linked course or class for
 * some types, then the questions with options and table grids, then one user's answers merged onto
 * them. getUserQuestionnaireResult runs getQuestionnairePaper, listUserAnswer and
 * handleQuestionAnswer in that order, and the last step relies on the questionMap and rowsNum that
 * listQuestion built. The answer map keys the joined answer by question id, and per-option or
 * per-row text by question id plus option order or row label. The remaining methods hand their
 * queries to the dao.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.impl;

import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.dao.QuestionnaireBasicDao;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Question;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionOption;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireBasicService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireJoinExtend;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResult;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QuestionnaireBasicServiceImpl implements QuestionnaireBasicService {

    @Autowired
    private QuestionnaireBasicDao questionnaireBasicDao;
    @Autowired
    private ClassAssessmentService classAssessmentService;
    @Autowired
    private CourseService courseService;
    @Autowired
    protected TrainingClassBasicService trainingClassBasicService;

    /**
     * For types 7 and 3 the assessment found for this questionnaire is read directly, so one must
     * exist; its course name or class foreign-language name replaces the questionnaire name, which
     * stays as loaded when no course or class is found.
     */
    @Override
    public Questionnaire getQuestionnaireBasicInfo(String questionnaireID){
        Questionnaire questionnaire = questionnaireBasicDao.getQuestionnaire(questionnaireID);
        if(questionnaire.getQuestionnaireType() == 7){
            //课程考核问卷
            ClassAssessment classAssessment = classAssessmentService.getClassAssessmentByQuestionnaire(questionnaire.getQuestionnaireID());

            Course course = courseService.getCourse(classAssessment.getFaceCourseId());
            if(course != null){
                questionnaire.setQuestionnaireName(course.getCourseName());
            }
        }
        if(questionnaire.getQuestionnaireType() == 3){
            //班级考核问卷
            ClassAssessment classAssessment = classAssessmentService.getClassAssessmentByQuestionnaire(questionnaire.getQuestionnaireID());
            TrainingClass tc = trainingClassBasicService.getTrainingClass(classAssessment.getClassID());
            if(tc != null){
                questionnaire.setQuestionnaireName(tc.getClassForeignLanguageName());
            }
        }
        return questionnaire;
    }

    /**
     * Header plus questions; getUserQuestionnaireResult then mutates this object's questions in
     * place.
     */
    @Override
    public Questionnaire getQuestionnairePaper(String questionnaireID){
        Questionnaire questionnaire = getQuestionnaireBasicInfo(questionnaireID);
        List<Question> questionList = listQuestion(questionnaireID);
        questionnaire.setQuestionList(questionList);
        return questionnaire;
    }

    /**
     * Folds the dao's flat rows, one per question and option pair, into one Question per
     * questionId in first-seen order, each with its options and, for table questions, a grid.
     */
    @Override
    public List<Question> listQuestion(String questionnaireID){
        List<Question> tempList = questionnaireBasicDao.listQuestion(questionnaireID);
        List<Question> questionList = new ArrayList<>();
        // A missing key marks the first row of a question; that row's object is the one returned,
        // and later rows only add options.
        Map<String, List<QuestionOption>> optionMap = new HashMap<>();

        for(Question q : tempList){
            if(!optionMap.containsKey(q.getQuestionId())){
                optionMap.put(q.getQuestionId(),new ArrayList<>());
                questionList.add(q);
            }
            // Rows with no option order add nothing, so a question without options gets an empty
            // list, not null.
            if(q.getOptionOrder() != null){
                //选项信息
                QuestionOption option = new QuestionOption();
                option.setOptionId(q.getOptionId());
                option.setOptionOrder(q.getOptionOrder());
                option.setOptionInfo(q.getOptionInfo());
                option.setIsOtherWrite(q.getIsOtherWrite());
                option.setOptionScore(q.getOptionScore());
                optionMap.get(q.getQuestionId()).add(option);
            }
            if(q.getQuestionType() == Question.QUESTION_BIAO){
                String[] questionRows = q.getQuestionRows().split(Question.QUESTION_TABLE_SPLIT);
                String[] questionCols = q.getQuestionCols().split(Question.QUESTION_TABLE_SPLIT);

                LinkedHashMap<String,List<String>> questionMap = new LinkedHashMap<>();
                Integer rowsNum = 0;
                String[] questionRowsA = new String[0];

                if(q.getQuestionRowsA() != null){
                    questionRowsA = q.getQuestionRowsA().split(Question.QUESTION_TABLE_SPLIT);
                    // "x[questiontable]" strips to "x" and counts; "[questiontable]" strips to ""
                    // and leaves rowsNum unchanged.
                    if(!q.getQuestionRowsA().replace(Question.QUESTION_TABLE_SPLIT_ADD,"").equals("")){
                        rowsNum++;
                    }
                }

                String[] questionRowsB = new String[0];
                if(q.getQuestionRowsB() != null){
                    questionRowsB = q.getQuestionRowsB().split(Question.QUESTION_TABLE_SPLIT);
                    if(!q.getQuestionRowsB().replace(Question.QUESTION_TABLE_SPLIT_ADD,"").equals("")){
                        rowsNum++;
                    }
                }

                // Runs n+1 times for n labels. Example: rows "r1[questiontable]r2", three header
                // cells h1 to h3 and questionRowsA "a1" give 0:[h1,h2,h3], 1:[r1,a1,""],
                // 2:[r2,"",""].
                for(int i=0;i<=questionRows.length;i++){
                    if(i == 0){
                        List<String> strList = new ArrayList<>();
                        for(int j=0;j<questionCols.length;j++){
                            strList.add(questionCols[j]);
                        }
                        questionMap.put(String.valueOf(i),strList);
                    }else{
                        List<String> strList = new ArrayList<>();
                        strList.add(questionRows[i-1].toString());

                        // After the label, c-1 cells follow: j = 0 from questionRowsA, j = 1 from
                        // questionRowsB, others "".
                        for(int j=0;j<questionCols.length-1;j++){
                            if(j==0){
                                if(questionRowsA.length >= i){
                                    strList.add(questionRowsA[i-1]);
                                }else{
                                    strList.add("");
                                }
                            }else if(j==1){
                                if(questionRowsB.length >= i){
                                    strList.add(questionRowsB[i-1]);
                                }else{
                                    strList.add("");
                                }
                            }else{
                                strList.add("");
                            }
                        }
                        questionMap.put(String.valueOf(i),strList);
                    }
                }
                q.setRowsNum(rowsNum);
                q.setQuestionMap(questionMap);
            }
        }

        // Clears the option fields left from the first row and attaches the grouped options.
        for(Question q : questionList){
            q.setOptionOrder(null);
            q.setOptionInfo(null);
            q.setOptionList(optionMap.get(q.getQuestionId()));
            if(q.getQuestionType() == 3){
                if(optionMap.containsKey(q.getQuestionId())){
                    q.setIsOption(1);
                }else{
                    q.setIsOption(0);
                }
            }
        }
        return questionList;
    }

    /**
     * 获取用户的答案
     * @return 答案
     */
    @Override
    public Map<String,String> listUserAnswer(String questionnaireID, String userID){
        List<QuestionnaireResultDetail> resultList = questionnaireBasicDao.listUserAnswer(questionnaireID,userID);
        // Example: rows (q1, option A, no text) and (q1, option C, "note") give q1 -> "AC", q1A ->
        // null and q1C -> "note"; for an option row the option order, not the text, is appended.
        Map<String,String> map = new HashMap<>();
        for(QuestionnaireResultDetail result : resultList){
            if(!map.containsKey(result.getQuestionID())){
                map.put(result.getQuestionID(),"");
            }
            String userAnswer = result.getUserAnswer();
            if(result.getUserOption() != null){
                map.put(result.getQuestionID()+result.getUserOption(),result.getUserAnswer());
                userAnswer = result.getUserOption();
            }
            map.put(result.getQuestionID(),map.get(result.getQuestionID())+ userAnswer);
        }
        return map;
    }

    /**
     * Builds a fresh paper and marks this user's answers onto its question objects.
     */
    @Override
    public Questionnaire getUserQuestionnaireResult(String questionnaireID, String userID) {
        Questionnaire questionnaire = getQuestionnairePaper(questionnaireID);
        Map<String,String> resultMap = listUserAnswer(questionnaireID,userID);
        handleQuestionAnswer(questionnaire.getQuestionList(),resultMap);
        return questionnaire;
    }

    /**
     * Does nothing for a null map. Otherwise each question starts unanswered with no options
     * selected, and each question whose id is in the map gets its answer, option selection and,
     * for tables, answer cells merged into the grid.
     */
    @Override
    public void handleQuestionAnswer(List<Question> questionList, Map<String,String> resultMap){
        if(resultMap != null){
            for(Question q : questionList){
                q.setIsAnswer(false);
                if(q.getOptionList() != null && q.getOptionList().size() > 0){
                    for(QuestionOption option : q.getOptionList()){
                        option.setSelect(false);
                    }
                }
                if(resultMap.containsKey(q.getQuestionId())){
                    q.setIsAnswer(true);
                    String answer = resultMap.get(q.getQuestionId());
                    q.setUserAnswer(answer);
                    if(q.getOptionList() != null && q.getOptionList().size() > 0){
                        List<String> userOption = new ArrayList<>();
                        for(QuestionOption option : q.getOptionList()){
                            option.setSelect(false);
                            // Substring match, so the answer "AC" selects both option "A" and
                            // option "C".
                            if(answer.contains(option.getOptionOrder())){
                                option.setSelect(true);
                                userOption.add(option.getOptionOrder());
                            }
                            option.setUserAnswer(resultMap.get(q.getQuestionId()+option.getOptionOrder()));
                        }
                        q.setUserOptions(userOption.toArray(new String[0]));
                    }
                    if(q.getQuestionType() == Question.QUESTION_BIAO){
                        LinkedHashMap<String,List<String>> questionMap = q.getQuestionMap();
                        int len = 0;
                        for(String str : questionMap.keySet()){
                            List<String> questionTableList = questionMap.get(str);
                            // A row is answered when the map holds the id plus its first cell. The
                            // row keeps rowsNum+1 cells, then the split answer. With len 3,
                            // "x[questiontable]" splits to [x], fewer than 2 pieces, so a space is
                            // appended and the cells become [x," "].
                            if(resultMap.containsKey(q.getQuestionId()+questionTableList.get(0))){
                                String val =  resultMap.get(q.getQuestionId()+questionTableList.get(0));
                                List<String> strList = new ArrayList<>();
                                for(int i=0;i<=q.getRowsNum();i++){
                                    strList.add(questionTableList.get(i));
                                }
                                len = questionTableList.size();
                                if(val.split(Question.QUESTION_TABLE_SPLIT).length < len-1){
                                    val = val + " ";
                                }
                                strList.addAll(Arrays.asList(val.split(Question.QUESTION_TABLE_SPLIT)));
                                questionMap.put(str,strList);
                            }

                        }
                        // Answer keys that start with this id and carry a suffix absent from the
                        // grid become extra rows: the suffix, then the split answer padded with
                        // the last len (0 if no row matched).
                        for(Map.Entry<String,String> map : resultMap.entrySet()){
                            if(map.getKey().startsWith(q.getQuestionId()) && !map.getKey().equals(q.getQuestionId())){
                                String str = map.getKey().replace(q.getQuestionId(),"");
                                if(!questionMap.containsKey(str)){
                                    String val = map.getValue();
                                    List<String> strList = new ArrayList<>();
                                    strList.add(str);
                                    if(val.split(Question.QUESTION_TABLE_SPLIT).length < len-1){
                                        val = val + " ";
                                    }
                                    strList.addAll(Arrays.asList(val.split(Question.QUESTION_TABLE_SPLIT)));
                                    questionMap.put(str,strList);
                                }

                            }
                        }
                    }


                }
            }
        }
    }

    @Override
    public List<QuestionnaireResult> listQuestionnaireResult(QuestionnaireQuery<QuestionnaireResult> query){
        return questionnaireBasicDao.listQuestionnaireResult(query);
    }

    @Override
    public List<Questionnaire> listQuestionnaireResultNum(QuestionnaireQuery<Questionnaire> query){
        return questionnaireBasicDao.listQuestionnaireResultNum(query);
    }

    /**
     * Overload for an id array, served by the dao's listQuestionnaireResultByIDs query.
     */
    @Override
    public List<QuestionnaireResult> listQuestionnaireResult(String[] questionnaireIDs) {
        return questionnaireBasicDao.listQuestionnaireResultByIDs(questionnaireIDs);
    }

    @Override
    public List<QuestionnaireJoinExtend> getJoinExtendByQuestion(QuestionnaireQuery query){
        return questionnaireBasicDao.getJoinExtendByQuestion(query);
    }

    @Override
    public QuestionnaireResult getQuestionnaireResult(String questionnaireID,String userID){
        return questionnaireBasicDao.getQuestionnaireResult(questionnaireID,userID);
    }
}
