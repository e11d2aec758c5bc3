/*
 * Handles the user's side of a questionnaire: opening and viewing a paper, saving draft answers as
 * temporary details, and final submission. Submission stores the details, scores single-choice
 * answers for some questionnaire types, marks the result submitted and may grant user points. Both
 * save paths first clear the user's temporary details through delResultDetailTemp, and both stamp
 * each detail with the resultID of the user's existing result row. Draft answers come back through
 * listUserAnswerTemp as a flat map, which openQuestionnairePaper hands to the basic service to
 * prefill questions. listQuestionnaire derives a display state for each row from its begin and end
 * dates.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaireportal.service.impl;

import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireOption;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireOptionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireOptionService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Question;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireBasicService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResult;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetail;
import com.belvefen.pd.elearning.questionnaire.questionnaireportal.dao.QuestionnairePortalDao;
import com.belvefen.pd.elearning.questionnaire.questionnaireportal.service.QuestionnairePortalService;
import com.belvefen.pd.elearning.questionnaire.questionnaireportal.web.model.QuestionnaireResultModel;
import com.belvefen.pd.elearning.zlb.userpoints.service.UserPoints;
import com.belvefen.pd.elearning.zlb.userpoints.service.UserPointsService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QuestionnairePortalServiceImpl implements QuestionnairePortalService {

	@Autowired
	private QuestionnairePortalDao questionnairePortalDao;
	
	@Autowired
	private QuestionnaireBasicService questionnaireBasicService;

	@Autowired
	private QuestionnaireOptionService questionnaireOptionService;

	@Autowired
	private UserPointsService userPointsService;

	@Autowired
	private ClassAssessmentService classAssessmentService;

	@Autowired
	private TrainingClassBasicService trainingClassBasicService;
	
	/**
	 * Persists the changed result row; saveResultDetail calls it after setting the submit state,
	 * the date and possibly the score.
	 */
	public void updateQuestionnaireResult(QuestionnaireResult questionnaireResult) {
		questionnairePortalDao.updateQuestionnaireResult(questionnaireResult);
	}

	@Override
	public void saveResultDetail(QuestionnaireResultModel questionnaireResult, String userID) {
		// Deletes the draft details stored under this user's result before the final details are
		// written.
		delResultDetailTemp(questionnaireResult.getQuestionnaireID(),userID);
		Questionnaire questionnaire = questionnaireBasicService.getQuestionnaireBasicInfo(questionnaireResult.getQuestionnaireID());
		// Types 3, 4, 6 and 7 are the ones whose single-choice answers (question type 1) get
		// scored from option scores in the loop below.
		boolean score = false;
		if(questionnaire.getQuestionnaireType()==3||
				questionnaire.getQuestionnaireType()==4||
				questionnaire.getQuestionnaireType()==6||
				questionnaire.getQuestionnaireType()==7){
			score = true;
		}
		// The user's result row must already exist; its resultID links every detail saved in the
		// loop.
		QuestionnaireResult result = questionnaireBasicService.getQuestionnaireResult(questionnaireResult.getQuestionnaireID(),userID);
		Double getScore = 0.00;
		for(QuestionnaireResultDetail resultDetail : questionnaireResult.getResultList()) {
			// Question type 4 carries several answers in an array, joined with the [questiontable]
			// separator, e.g. {"a","b","c"} becomes a[questiontable]b[questiontable]c; a null
			// array leaves an empty answer.
			if(resultDetail.getQuestionType()==4) {
				resultDetail.setUserAnswer("");
				if(resultDetail.getUserAnswers()!=null) {
					String userAnswer = "";
					for(int i=0;i<resultDetail.getUserAnswers().length;i++) {
						if(i==resultDetail.getUserAnswers().length-1) {
							userAnswer = userAnswer+resultDetail.getUserAnswers()[i];
						}else {
							userAnswer = userAnswer+resultDetail.getUserAnswers()[i]+"[questiontable]";
						}
					}
					resultDetail.setUserAnswer(userAnswer);
				}
			}

			// The chosen option is found by comparing its order value with userOption; the first
			// match sets the detail's score and adds it to the total, counting a null option score
			// as 0. If nothing matches, the detail stays unscored.
			if(score && resultDetail.getQuestionType()==1) {
				QuestionnaireOptionQuery query = new QuestionnaireOptionQuery();
				query.setSearchQuestionID(resultDetail.getQuestionID());
				List<QuestionnaireOption> optionList = questionnaireOptionService.listQuestionnaireOption(query);
				for(QuestionnaireOption option : optionList) {
					if(option.getOptionOrder().equals(resultDetail.getUserOption())) {
						resultDetail.setGetScore(option.getOptionScore());
						getScore = getScore + (option.getOptionScore()==null?0:option.getOptionScore());
						break;
					}
				}
			}
			resultDetail.setResultID(result.getResultID());
			questionnairePortalDao.saveResultDetail(resultDetail);
		}
		// Submit state 2 marks the result as submitted; openQuestionnairePaper refuses to reopen a
		// result in this state.
		result.setSubmitState(2);
		result.setSubmitDate(new Date());
		// The total is written only when its integer part is non-zero, so a sum of 0.5 truncates
		// to 0 and leaves the stored score as it was.
		if(getScore.intValue()!=0) {
			result.setGetScore(getScore);
		}
		updateQuestionnaireResult(result);
		// Only type 3 awards points: 10 points of points type 4. The questionnaire ID is the
		// business key, and the business name is that of the training class reached through the
		// questionnaire's class assessment.
		if(questionnaire.getQuestionnaireType() == 3){
			UserPoints userPoints = new UserPoints();
			userPoints.setUserId(userID);
			userPoints.setPointsType(4);
			userPoints.setPoints(10);
			userPoints.setBusiness(questionnaireResult.getQuestionnaireID());
			ClassAssessment classAssessment = classAssessmentService.getClassAssessmentByQuestionnaire(questionnaireResult.getQuestionnaireID());
			TrainingClass tc= trainingClassBasicService.getTrainingClass(classAssessment.getClassID());
			userPoints.setBusinessName(tc.getClassName());
			userPointsService.addUserPoints(userPoints);
		}
	}

	/**
	 * Draft save: replaces the user's temporary details for this questionnaire with the posted
	 * list, joining type 4 answers with the same separator as the final save. A null or empty list
	 * only clears the drafts.
	 */
	@Override
	public void saveResultDetailTemp(QuestionnaireResultModel questionnaireResult, String userID) {
		delResultDetailTemp(questionnaireResult.getQuestionnaireID(),userID);
		QuestionnaireResult result = questionnaireBasicService.getQuestionnaireResult(questionnaireResult.getQuestionnaireID(),userID);
		if(questionnaireResult.getResultList()!=null && questionnaireResult.getResultList().size()>0) {
			for(QuestionnaireResultDetail resultDetail : questionnaireResult.getResultList()) {
				if(resultDetail.getQuestionType()==4) {
					resultDetail.setUserAnswer("");
					if(resultDetail.getUserAnswers()!=null) {
						resultDetail.setUserAnswer(StringUtils.join(resultDetail.getUserAnswers(), "[questiontable]"));
					}
				}
				resultDetail.setResultID(result.getResultID());
				questionnairePortalDao.saveResultDetailTemp(resultDetail);
			}
		}
	}

	/**
	 * Looks up the user's result row and deletes every temporary detail stored under its resultID.
	 */
	public void delResultDetailTemp(String questionnaireID, String userID) {
		QuestionnaireResult result = questionnaireBasicService.getQuestionnaireResult(questionnaireID,userID);
		questionnairePortalDao.delResultDetailTemp(result.getResultID());
	}

	@Override
	public List<Questionnaire> listQuestionnaire(QuestionnaireQuery<Questionnaire> query) {
		// When a state filter is present, the current time is passed to the query as the reference
		// date.
		if(query.getSearchQuestionnaireState()!=null) {
			query.setSearchStateDate(new Date());
		}
		List<Questionnaire> resultList = questionnairePortalDao.listQuestionnaire(query);
		Date date = new Date();
		// Display state per row is 2 by default, 1 if the begin date is still ahead, and 3 if the
		// end date has passed; the end check runs last, so it wins if both apply.
		for(Questionnaire questionnaire :resultList){
			questionnaire.setQuestionnaireState(2);
			if(questionnaire.getBeginDate()!=null&&questionnaire.getBeginDate().after(date)) {
				questionnaire.setQuestionnaireState(1);
			}
			if(questionnaire.getEndDate()!=null&&questionnaire.getEndDate().before(date)) {
				questionnaire.setQuestionnaireState(3);
			}

			// For type 1 the shown submit state is the larger of the user's own and the org-level
			// one, with a null org value counted as 0; e.g. user 1 and org 2 gives 2.
			if(questionnaire.getQuestionnaireType()==1) {
				questionnaire.setSubmitState(Math.max(questionnaire.getSubmitState(), questionnaire.getSubmitStateOrg()==null?0:questionnaire.getSubmitStateOrg()));
			}

		}
		return resultList;
	}

	@Override
	public Integer listUserQuestionnaireNum(QuestionnaireQuery<Questionnaire> query) {
		return questionnairePortalDao.listUserQuestionnaireNum(query);
	}
	
	/**
	 * Key questionID maps to the concatenation of each row's option, or of its answer text when
	 * there is no option; key questionID+option maps to the text given with that option. E.g. rows
	 * (q1,A,null) and (q1,C,"x") give q1 -> "AC", q1A -> null, q1C -> "x".
	 */
	public Map<String,String> listUserAnswerTemp(String questionnaireID,String userID){
		List<QuestionnaireResultDetail> resultList = questionnairePortalDao.listUserAnswerTemp(questionnaireID,userID);
		Map<String,String> map = new HashMap<String,String>();
		for(QuestionnaireResultDetail result :resultList) {
			if(!map.containsKey(result.getQuestionID())) {
				map.put(result.getQuestionID(), "");
			}
			String userAnswer = result.getUserAnswer();
			if(result.getUserOption()!=null) {
				map.put(result.getQuestionID()+result.getUserOption(), result.getUserAnswer());
				userAnswer = result.getUserOption();
			}
			map.put(result.getQuestionID(), (map.get(result.getQuestionID()))+userAnswer);
		}
		return map;
	}

	/**
	 * Checks run in this order: the questionnaire exists, the user has a result row, the
	 * questionnaire is not revoked (state 2 or isEnable 2), now lies within the begin and end
	 * dates, and the result is not yet submitted. Each failure throws an Exception with a
	 * user-facing message.
	 */
	@Override
	public Questionnaire openQuestionnairePaper(String questionnaireID, String userID) throws Exception {
		Questionnaire questionnaire = questionnaireBasicService.getQuestionnaireBasicInfo(questionnaireID);
		QuestionnaireResult questionnaireResult = questionnaireBasicService.getQuestionnaireResult(questionnaireID,userID);
		if(questionnaire==null) {
			throw new Exception("未找到问卷");
		}
		if(questionnaireResult==null) {
			throw new Exception("您不在当前问卷调查范围内");
		}
		if(questionnaire.getState()==2||questionnaire.getIsEnable()==2) {
			throw new Exception("该问卷已撤销");
		}
		Date date = new Date();
		if(questionnaire.getBeginDate()!=null&&questionnaire.getBeginDate().after(date)) {
			throw new Exception("当前问卷尚未开始");
		}
		if(questionnaire.getEndDate()!=null&&questionnaire.getEndDate().before(date)) {
			throw new Exception("当前问卷已经结束");
		}
		if(questionnaireResult.getSubmitState()==2) {
			throw new Exception("您已经参加过该问卷");
		}
		// Questions are loaded and then prefilled from the user's draft answers, so an unfinished
		// attempt shows what was saved.
		List<Question> questionList = questionnaireBasicService.listQuestion(questionnaireID);
		Map<String,String> resultMap = listUserAnswerTemp(questionnaireID,userID);
		questionnaireBasicService.handleQuestionAnswer(questionList,resultMap);
		questionnaire.setQuestionList(questionList);
		return questionnaire;
	}

	/**
	 * Runs the same existence, scope and revocation checks as openQuestionnairePaper but skips the
	 * date and submit checks. It returns the questionnaire built by getUserQuestionnaireResult,
	 * not the basic info loaded here.
	 */
	@Override
	public Questionnaire viewQuestionnairePaper(String questionnaireID, String userID) throws Exception {
		Questionnaire questionnaire = questionnaireBasicService.getQuestionnaireBasicInfo(questionnaireID);
		QuestionnaireResult questionnaireResult = questionnaireBasicService.getQuestionnaireResult(questionnaireID,userID);
		if(questionnaire==null) {
			throw new Exception("未找到问卷");
		}
		if(questionnaireResult==null) {
			throw new Exception("您不在当前问卷调查范围内");
		}
		if(questionnaire.getState()==2||questionnaire.getIsEnable()==2) {
			throw new Exception("该问卷已撤销");
		}
		questionnaire = questionnaireBasicService.getUserQuestionnaireResult(questionnaireID,userID);
		return questionnaire;
	}

}
