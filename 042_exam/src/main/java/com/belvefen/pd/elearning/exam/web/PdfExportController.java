/*
 * Streams a printable PDF of one exam paper, chosen by paper ID, straight into the HTTP response.
 * The paper's assignment rules are folded into one RuleModel per question type, which gives each
 * section heading its question count, per-question score and total. The previewed question set is
 * written as a title, a summary line, then one section per question type with numbered questions
 * and lettered options. Question and option images are fetched through the file download client
 * and scaled to fit an A4 page. Helper methods turn counters into Chinese section numerals, option
 * letters and type labels.
 */
package com.belvefen.pd.elearning.exam.web;

import com.belvefen.pd.elearning.exam.feignclient.DownloadFileFeignClient;
import com.belvefen.pd.elearning.exam.service.cache.ExamPaperCacheObject;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.exam.ExamService;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaperService;
import com.belvefen.pd.elearning.exam.service.paper.Paper;
import com.belvefen.pd.elearning.exam.service.paper.PaperService;
import com.belvefen.pd.elearning.exam.service.question.ChoiceQuestion;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.item.OptionItem;
import com.belvefen.pd.elearning.exam.service.rule.AssignmentRule;
import com.belvefen.pd.elearning.exam.service.rule.AssignmentRuleService;
import com.belvefen.pd.elearning.exam.service.rule.AssignmentRuleValue;
import com.belvefen.pd.elearning.exam.utils.ItextPdfUtils;
import com.belvefen.pd.elearning.exam.web.model.RuleModel;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/papershow")
@Api(tags = "workbench试卷预览导出")
public class PdfExportController {
	@Autowired
	private ExamService examService;//考试
	@Autowired
	private PaperService paperService;//试卷
	@Autowired
	private AssignmentRuleService ruleService;//抽题规则
	@Autowired
	private  ExamineePaperService examineePaperService;//发布试卷
	@Autowired
	private DownloadFileFeignClient downloadFileFeignClient;

	/**
	 * Rules are loaded and summarised before the document opens, so a rule with an incomplete
	 * value list fails the request before any PDF bytes are written. The paper is loaded only for
	 * its exam ID, and the exam only supplies the title.
	 */
	@GetMapping(value ="/export")
	@ApiOperation(value="分页查询考试情况统计信息",notes="Exam描述")
	@ApiImplicitParams({
		@ApiImplicitParam(name="paperID",value="试卷ID",paramType="query"),
	})
	public void downloadPaper(@RequestParam("paperID") String paperID,
			HttpServletRequest request, HttpServletResponse response){

		List<AssignmentRule> listAssignmentRule = ruleService.listAssignmentRule(paperID);

		List<RuleModel> ruleModelList = getAllRuleModel(listAssignmentRule);

		ExamPaperCacheObject cacheObject = examineePaperService.previewExamPaper(paperID);

		Paper  paper = paperService.getPaper(paperID);

		Exam  exam = examService.getExam(paper.getExamID());

		Map<QuestionType, List<Question>> questionMap = cacheObject.getQuestionMap();

		Document document = ItextPdfUtils.newDoc("A4", false);
		try {
			// The response is reset and given its PDF content type and attachment name before the
			// writer takes the output stream, so the headers are in place before any bytes go out.
			response.reset();
			response.setContentType("application/pdf;charset=utf-8");
			response.addHeader("Content-Disposition", "attachment;filename="+"examPaper.pdf");
			PdfWriter writer = PdfWriter.getInstance(document, response.getOutputStream());
			// Strict image sequence makes iText keep each image in the order it was added, rather
			// than placing later text ahead of an image that does not fit on the current page.
			writer.setStrictImageSequence(true);
			document.open();

			 Font mainContentFont = ItextPdfUtils.setFont(20);
			 // 设置字体大小
		     Font titleFont = ItextPdfUtils.setFont(30);
		     Paragraph title = ItextPdfUtils.setParagraph(exam.getExamName(),titleFont);
		     document.add(title);

		     Font contentFont = ItextPdfUtils.setFont(20);
		     Paragraph content = ItextPdfUtils.setParagraph("本考试共"+paper.getExamDuration()+"分钟，总分"+paper.getTotalScore()+"分，及格分为"+paper.getPassScore()+"分。请严格遵守考试纪律，祝您取得好的成绩！",contentFont, 3, 30, 5, 5);
			 document.add(content);
			 // The section counter rises only for types that have questions, so numerals stay
			 // consecutive. For example, if only SINGLE_ANSWER and TRUE_FALSE have questions,
			 // their sections become 一、 and 二、.
			 Integer gl = 1;
			 // Types are visited in QuestionType declaration order, which fixes the order of
			 // sections in the PDF.
			 for(QuestionType questionType:QuestionType.values()) {//遍历题型
				 Integer questionNum = 0;
				 Integer scoreCount = 0;
				 Integer scoreEach = 0;
				 if(questionMap.get(questionType) != null) {
					 // The enum name is matched against the rule's question type string. Because
					 // rule models are keyed by type, at most one matches; with no match the
					 // heading shows 0 questions and 0 points.
					 for(RuleModel rule: ruleModelList) {
						 if(questionType.toString().equals(rule.getQuestType())) {
							 // The count sums all three difficulties. For example, 4 simple, 3
							 // medium and 1 hard at 2 points each gives 8 questions and 16 points.
							 questionNum =  rule.getSimple()+rule.getMedium()+rule.getHard();
							 scoreCount = questionNum*rule.getEachScore();
							 scoreEach = rule.getEachScore();
						 }
					 }
					 Paragraph contentType = ItextPdfUtils.setParagraph(getCatgoryOrder(gl)+getQuestionType(questionType)+"（共"+questionNum+"题，"+"每题"+scoreEach+"分，"+"共"+scoreCount+"分）",mainContentFont, 3, 1, 5, 5);
					 document.add(contentType);
					 gl = gl + 1;

					 List<Question> questionList = questionMap.get(questionType);
					 for(int i=0;i<questionList.size();i++) {

						 int order =i + 1;

						 // An empty image ID means text only. Otherwise the text is followed by
						 // the downloaded image, scaled to fit an A4 rectangle with its aspect
						 // ratio kept.
						 if(questionList.get(i).getImageID().length() == 0) {
							 Paragraph question = ItextPdfUtils.setParagraph(order+"、"+questionList.get(i).getContent(),mainContentFont, 3, 5, 5, 5);
							 document.add(question);
						 }else {
							 Paragraph question = ItextPdfUtils.setParagraph(order+"、"+questionList.get(i).getContent(),mainContentFont, 3, 5, 5, 5);
							 document.add(question);
							 byte[] imageB = downloadFileFeignClient.loadFile(questionList.get(i).getImageID(),true);
							 Image questionImage = Image.getInstance(imageB);
							 questionImage.scaleToFit(new Rectangle(PageSize.A4));
							 document.add(questionImage);
						 }
						 //问题选项
						 List<OptionItem> questionItemList = getOrderQuestionItem(questionList.get(i));
						 for(OptionItem item :questionItemList) {
							 Font itext17 = ItextPdfUtils.setFont(17);
							 // For options, a null image ID means text only. An option with an
							 // image prints just its letter, followed by the scaled image.
							 if(item.getImageID() == null) {
								 Paragraph paragraph =  ItextPdfUtils.setParagraph(getOrder(item.getOrderNum())+item.getItemContent(),itext17, 3, 25, 5, 5);
								 document.add(paragraph);
							 }else {
								 Paragraph paragraph =  ItextPdfUtils.setParagraph(getOrder(item.getOrderNum()),itext17, 3, 25, 5, 5);
								 document.add(paragraph);
								 byte[] imageB = downloadFileFeignClient.loadFile(item.getImageID(),true);
								 Image questionImage = Image.getInstance(imageB);
								 questionImage.scaleToFit(new Rectangle(PageSize.A4));
								 document.add(questionImage);
							 }
						 }
					 }
				 }
			 }
		} catch (DocumentException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}finally {
			document.close();
		}
	}

	/**
	 * Merges the rules into one RuleModel per question type. Each rule must carry exactly two
	 * values, or the Assert throws with the rule ID: value 0 is the question type and value 1 is
	 * the difficulty code. The first rule seen for a type sets its per-question score. Later rules
	 * for that type only set a difficulty count, and a repeated difficulty overwrites the earlier
	 * count.
	 */
	private List<RuleModel>  getAllRuleModel(List<AssignmentRule> listAssignmentRule){
			Map<String, RuleModel> modelMap = new HashMap<String, RuleModel>();
			for(AssignmentRule assignmentRule : listAssignmentRule) {
				List<AssignmentRuleValue>  ruleValueList = assignmentRule.getRuleValueList();
				Assert.isTrue(ruleValueList.size() == 2, "rule_Value表规则不完整,返回值为"+ruleValueList.size()+"不等于2,ruleID="+assignmentRule.getRuleID());
				String questType = ruleValueList.get(0).getRuleValue();
				RuleModel ruleModel = modelMap.get(questType);
				if(ruleModel == null){
					ruleModel = new RuleModel();
					ruleModel.setEachScore(assignmentRule.getEachScore());
					ruleModel.setQuestType(questType);
					modelMap.put(questType, ruleModel);
				}

				// Codes "1", "2" and "3" fill the simple, medium and hard counts; any other code
				// is ignored.
				String difficultType = ruleValueList.get(1).getRuleValue();
				if(difficultType.equals("1")) {
					ruleModel.setSimple(assignmentRule.getQuestionNum());
				}else if(difficultType.equals("2")) {
					ruleModel.setMedium(assignmentRule.getQuestionNum());
				}else if(difficultType.equals("3")) {
					ruleModel.setHard(assignmentRule.getQuestionNum());
				}
			}

			// The list follows HashMap iteration order, which is unspecified, but callers only
			// search it by type.
			List<RuleModel> ruleModelList = new ArrayList<RuleModel>(modelMap.size());
			ruleModelList.addAll(modelMap.values());

			return ruleModelList;
	}


	/**
	 * Maps option positions 1 to 7 to the letters A. to G.; any other value gives null.
	 */
	private String getOrder(Integer order) {
		if (order.intValue() == 1) {
			return "A.";
		} else if (order.intValue() == 2) {
			return "B.";
		} else if (order.intValue() == 3) {
			return "C.";
		} else if (order.intValue() == 4) {
			return "D.";
		} else if (order.intValue() == 5) {
			return "E.";
		} else if (order.intValue() == 6) {
			return "F.";
		} else if (order.intValue() == 7) {
			return "G.";
		}
		return null;
	}
	/**
	 * Maps the section counter 1 to 6 to Chinese numerals; a seventh section or beyond gives null.
	 */
	private String getCatgoryOrder(Integer order) {
		if (order.intValue() == 1) {
			return "一、";
		} else if (order.intValue() == 2) {
			return "二、";
		} else if (order.intValue() == 3) {
			return "三、";
		} else if (order.intValue() == 4) {
			return "四、";
		} else if (order.intValue() == 5) {
			return "五、";
		} else if (order.intValue() == 6) {
			return "六、";
		}
		return null;
	}

	/**
	 * Gives the Chinese label used in section headings; a type not listed here gives null.
	 */
	private String getQuestionType(QuestionType questionType) {
		if(questionType.equals(QuestionType.SINGLE_ANSWER)) {
			return "单选题";
		}
		if(questionType.equals(QuestionType.MULTIPLE_ANSWER)) {
			return "多选题";
		}
		if(questionType.equals(QuestionType.TRUE_FALSE)) {
			return "判断题";
		}
		if(questionType.equals(QuestionType.CHOICE_FILL)) {
			return "选择填空题";
		}
		if(questionType.equals(QuestionType.SHORT_ANSWER)) {
			return "简答题";
		}
		if(questionType.equals(QuestionType.CASE_ANSWER)) {
			return "案例题";
		}
		if(questionType.equals(QuestionType.DISCUSS_ANSWER)) {
			return "论述题";
		}
		return null;
	}


	/**
	 * The type is compared as a string. Items are renumbered 1, 2, 3 in list order on every call,
	 * changing the option objects themselves so getOrder can label them A., B., C.; the same list
	 * is returned.
	 */
	private List<OptionItem> getOrderQuestionItem(Question question) {
		if(!question.getType().equals("SINGLE_ANSWER")) {
			Integer order =1;
			ChoiceQuestion choiceQuestion = (ChoiceQuestion)question;
			for(OptionItem item : choiceQuestion.getOptionItems()) {
				item.setOrderNum(order);
				order = order+1;
			}
			return choiceQuestion.getOptionItems();
		}
		return null;
	}
}
