/*
 * Builds questionnaire papers and a user's filled-in results out of flat DAO rows. listQuestion
 * folds rows that repeat a question once per option into distinct Question objects carrying option
 * lists, and for table questions (type 4) a grid of cells keyed "0", "1", and so on.
 * listUserAnswer flattens a user's answer rows into a string map keyed by question ID and by
 * question ID plus option order. handleQuestionAnswer marks questions, options and grid cells from
 * that map, so it must run after listQuestion. getUserQuestionnaireResult chains these steps, and
 * the remaining methods hand their arguments straight to the DAO.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.impl;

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

public class QuestionnaireBasicServiceImpl  implements QuestionnaireBasicService{
	@Autowired
	private QuestionnaireBasicDao questionnaireBasicDao;
	@Override
	public Questionnaire getQuestionnaireBasicInfo(String questionnaireID) {
		return questionnaireBasicDao.getQuestionnaire(questionnaireID);
	}
	@Override
	public Questionnaire getQuestionnairePaper(String questionnaireID) {
		// The Questionnaire returned by the DAO is modified in place by having its question list
		// attached.
		Questionnaire  questionnaire = this.getQuestionnaireBasicInfo(questionnaireID);
		List<Question> questionList = this.listQuestion(questionnaireID);
		questionnaire.setQuestionList(questionList);

		return questionnaire;
	}
	/**
	 * 查询问卷详情，处理问题选项
	 * 
	 */
	@Override
	public List<Question> listQuestion(String questionnaireID) {
		// The DAO yields one row per question/option pair, and the first row seen for each
		// question ID becomes the Question that is kept, so output order follows DAO row order.
		List<Question> tempList = questionnaireBasicDao.listQuestion(questionnaireID);

		List<Question> questionList = new ArrayList<Question>();
		Map<String,List<QuestionOption>> optionMap = new HashMap<String, List<QuestionOption>>();

		// optionMap doubles as the seen-set for de-duplication, so every kept question has an
		// entry, empty when none of its rows carried an option order.
		for(Question q:tempList) {
			//去重
			if(!optionMap.containsKey(q.getQuestionId())) {
				optionMap.put(q.getQuestionId(), new ArrayList<QuestionOption>());
				questionList.add(q);
			}
			//选项
			if(q.getOptionOrder() != null) {
				QuestionOption option = new QuestionOption();
				option.setOptionId(q.getOptionId());
				option.setOptionOrder(q.getOptionOrder());
				option.setOptionInfo(q.getOptionInfo());
				option.setIsOtherWrite(q.getIsOtherWrite());
				optionMap.get(q.getQuestionId()).add(option);
			}
			// Runs for every row of a type 4 question, not only the kept one, rebuilding the same
			// grid each time.
			if (q.getQuestionType()==4) {
				String[] questionRows = q.getQuestionRows().split("\\[questiontable\\]");
				String[] questionCols = q.getQuestionCols().split("\\[questiontable\\]");

				LinkedHashMap<String,List<String>> questionMap =new LinkedHashMap<String, List<String>>();
				// Counts how many of the A and B prefill strings hold text beyond the delimiters
				// (0 to 2); handleQuestionAnswer later keeps that many prefill cells after the row
				// label.
				Integer rowsNum = 0;
			
				String[] questionRowsA = new String[] {};
				if (q.getQuestionRowsA() != null) {
					questionRowsA =q.getQuestionRowsA().split("\\[questiontable\\]");
					if (q.getQuestionRowsA() != null && !q.getQuestionRowsA().replace("[questiontable]", "").equals("")) {
						rowsNum +=1;
					}
				}
				
				String[] questionRowsB = new String[] {};
				if (q.getQuestionRowsB() != null) {
					questionRowsB = q.getQuestionRowsB().split("\\[questiontable\\]");
					if (q.getQuestionRowsB() != null && !q.getQuestionRowsB().replace("[questiontable]", "").equals("")) {
						rowsNum +=1;
					}
				}

				// Key "0" holds the column headers, and keys 1..n hold a row label followed by one
				// cell per remaining column. With rows "R1[questiontable]R2", cols
				// "Item[questiontable]X[questiontable]Y[questiontable]Z" and A
				// "a1[questiontable]a2", row "1" is [R1, a1, "", ""].
				for (int i=0;i<=questionRows.length;i++) {
					if (i==0) {
						List<String> strList =new ArrayList<String>();
						for (int j=0;j<questionCols.length;j++) {
							strList.add(questionCols[j]);
						}
						questionMap.put(String.valueOf(i), strList);
					}else {
						List<String> strList = new ArrayList<>();
						strList.add(questionRows[i-1].toString());
						for (int j=0;j<questionCols.length-1;j++) {
							if (j==0) {
								if (questionRowsA.length>=i) {
									strList.add(questionRowsA[i-1]);
								}else {
									strList.add("");
								}
							}else if(j==1) {
								if (questionRowsB.length>=i) {
									strList.add(questionRowsB[i-1]);
								}else {
									strList.add("");
								}
							}else {
								strList.add("");
							}
						}
						
						questionMap.put(String.valueOf(i), strList);
					}
				}
				q.setRowsNum(rowsNum);
				q.setQuestionMap(questionMap);
			}
		}
		
		// Kept questions still hold their first row's option order and info, so these are cleared
		// once the full option list is attached.
		for(Question q:questionList){
			q.setOptionOrder(null);
			q.setOptionInfo(null);
			q.setOptionList(optionMap.get(q.getQuestionId()));
			if(q.getQuestionType() == 3) {
				if(optionMap.containsKey(q.getQuestionId())) {
					q.setIsOption(1);
				}else {
					q.setIsOption(0);
				}
			}
		}
		
		return questionList;
	}
	/**
	 * 查询用户问卷调查结果
	 */
	@Override
	public Map<String, String> listUserAnswer(String questionnaireID, String userID) {
		// Rows for Q1 with option A and no answer text, plus option C with text "t", give
		// "Q1"→"AC", "Q1A"→null and "Q1C"→"t". A row without an option adds its answer text to the
		// question's entry instead.
		List<QuestionnaireResultDetail> resultList = questionnaireBasicDao.listUserAnswer(questionnaireID, userID);
		
		Map<String, String> map = new HashMap<String, String>();
		for(QuestionnaireResultDetail result:resultList) {
			if(!map.containsKey(result.getQuestionID())) {
				map.put(result.getQuestionID(), "");
			}
			
			String userAnswer = result.getUserAnswer();
			if(result.getUserOption()!=null) {
				map.put(result.getQuestionID()+result.getUserOption(), result.getUserAnswer());
				userAnswer = result.getUserOption();
			}
			map.put(result.getQuestionID(), map.get(result.getQuestionID())+userAnswer);
		}
		
		
		return map;
	}
	@Override
	public Questionnaire getUserQuestionnaireResult(String questionnaireID, String userID) {
		Questionnaire questionnaire = this.getQuestionnairePaper(questionnaireID);
		Map<String, String> resultMap = this.listUserAnswer(questionnaireID, userID);
		
		this.handleQuestionAnswer(questionnaire.getQuestionList(), resultMap);
		return questionnaire;
	}
	/**
	 * 设置用户问卷填写结果
	 */
	@Override
	public void handleQuestionAnswer(List<Question> questionList, Map<String, String> resultMap) {
		// A null map returns before any flags are reset, so earlier marks on the questions stay as
		// they were.
		if(resultMap == null) {
			return;
		}
		
		for(Question q:questionList) {
			// Flags are reset first so that questions absent from the map end up unanswered and
			// unselected.
			q.setIsAnswer(false);
			if(q.getOptionList() != null && q.getOptionList().size() >0) {
				for(QuestionOption option:q.getOptionList()) {
					option.setSelect(false);
				}
			}
			
			if(resultMap.containsKey(q.getQuestionId())) {
				q.setIsAnswer(true);
				String answer = resultMap.get(q.getQuestionId());
				q.setUserAnswer(answer);
				
				if(q.getOptionList() != null && q.getOptionList().size() >0) {
					List<String> userOption = new ArrayList<String>();
					for(QuestionOption option:q.getOptionList()) {
						option.setSelect(false);
						// Selection is a substring test of the option order against the
						// concatenated answer string built by listUserAnswer.
						if(answer.contains(option.getOptionOrder())) {
							option.setSelect(true);
							userOption.add(option.getOptionOrder());
						}
						
						// Picks up the per-option text stored under question ID plus option order.
						option.setUserAnswer(resultMap.get(q.getQuestionId()+option.getOptionOrder()));
					}
					q.setUserOptions(userOption.toArray(new String[] {}));
				}

				
				if (q.getQuestionType()==4) {
					LinkedHashMap<String, List<String>> questionMap = q.getQuestionMap();
					
					int len = 0;
					for (String str:questionMap.keySet()) {		
							List<String> questionTableList = questionMap.get(str);
							// Table answers are looked up by question ID plus the row's first
							// cell, which is the row label (or the first header for row "0").
							if (resultMap.containsKey(q.getQuestionId()+questionTableList.get(0))) {
								String val = resultMap.get(q.getQuestionId()+questionTableList.get(0));
								List<String> strList = new ArrayList<String>();
								// Keeps the label and the first rowsNum prefill cells, then
								// appends the user's cells, so prefill and answer cells are not
								// duplicated.
								for(int i=0;i<=q.getRowsNum();i++) {
									strList.add(questionTableList.get(i));
								}
								len = questionTableList.size();
								// split drops trailing empty cells, so a space is appended to keep
								// one. With len 4, "x[questiontable]" splits to ["x"]; after the
								// append it splits to ["x", " "].
								if (val.split("\\[questiontable\\]").length<len-1) {
									val = val+" ";
								}
								
								strList.addAll(Arrays.asList(val.split("\\[questiontable\\]")));
								questionMap.put(str, strList);
							}	
					}
					
					// Keys that extend the question ID but name no existing grid row become extra
					// rows labelled by the remaining suffix; len here is the size of the last
					// matched row, or 0 if no row matched.
					for (Map.Entry<String, String> map:resultMap.entrySet()) {

						if (map.getKey().startsWith(q.getQuestionId()) && !map.getKey().equals(q.getQuestionId())) {
							String str = map.getKey().replace(q.getQuestionId(), "");
							
							if (!questionMap.containsKey(str)) {
								String val = map.getValue();
								List<String> strList = new ArrayList<String>();
								strList.add(str);
								if (val.split("\\[questiontable\\]").length<len-1) {
									val = val+" ";
								}
								strList.addAll(Arrays.asList(val.split("\\[questiontable\\]")));
								questionMap.put(str, strList);
							}
						}
					}
					
				}
			}			
		}
	}
	@Override
	public List<QuestionnaireResult> listQuestionnaireResult(QuestionnaireQuery<QuestionnaireResult> query) {
		return questionnaireBasicDao.listQuestionnaireResult(query);
	}
	@Override
	public List<Questionnaire> listQuestionnaireResultNum(QuestionnaireQuery<Questionnaire> query) {
		return questionnaireBasicDao.listQuestionnaireResultNum(query);
	}
	@Override
	public List<QuestionnaireResult> listQuestionnaireResult(String[] questionnaireIDs) {
		return questionnaireBasicDao.listQuestionnaireResultByIDs(questionnaireIDs);
	}
	@Override
	public List<QuestionnaireJoinExtend> getJoinExtendByQuestion(QuestionnaireQuery query) {
		return questionnaireBasicDao.getJoinExtendByQuestion(query);
	}
	@Override
	public QuestionnaireResult getQuestionnaireResult(String questionnaireID, String userID) {
		return questionnaireBasicDao.getQuestionnaireResult(questionnaireID, userID);
	}
}
