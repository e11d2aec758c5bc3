/*
 * Assigns examinees' papers to markers, serves one paper at a time for marking, saves the scores
 * that markers give, and splits the workload between markers by percentage ratios. Paper-mark
 * records and marker rows come from ManualMarkDao. Questions and answers come from the exam paper
 * cache, which is found through the examinee paper's cache code. A mark state of null means a
 * paper has no assignment record, 1 means it is assigned but not marked, and 2 is set by
 * saveMarkResult. The ratios that averageMarkerRatio sets feed the caps in
 * cycleAssignExamineePaper and the quotas in anewAlloutPaper, so the ratios must exist before
 * either of those runs.
 */
package com.belvefen.pd.elearning.exam.service.mark.impl;

import com.belvefen.pd.elearning.exam.dao.cache.ExamPaperCacheDao;
import com.belvefen.pd.elearning.exam.dao.mark.ManualMarkDao;
import com.belvefen.pd.elearning.exam.dao.paper.ExamineePaperDao;
import com.belvefen.pd.elearning.exam.service.cache.ExamPaperCacheObject;
import com.belvefen.pd.elearning.exam.service.exam.ExamService;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeService;
import com.belvefen.pd.elearning.exam.service.mark.ExamineePaperAssignRule;
import com.belvefen.pd.elearning.exam.service.mark.ExamineePaperMark;
import com.belvefen.pd.elearning.exam.service.mark.ManualMarkQuery;
import com.belvefen.pd.elearning.exam.service.mark.ManualMarkService;
import com.belvefen.pd.elearning.exam.service.mark.MarkExam;
import com.belvefen.pd.elearning.exam.service.mark.MarkPaper;
import com.belvefen.pd.elearning.exam.service.mark.MarkResult;
import com.belvefen.pd.elearning.exam.service.mark.Marker;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaper;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaperService;
import com.belvefen.pd.elearning.exam.service.paper.Paper;
import com.belvefen.pd.elearning.exam.service.paper.PaperService;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ManualMarkServiceImpl implements ManualMarkService{
	
	@Autowired
	private ExamineePaperAssignRule assignRule;
	@Autowired
	private ManualMarkDao manualMarkDao;
	@Autowired
	private ExamineePaperDao examineePaperDao;
	@Autowired
	private PaperService paperService;
	@Autowired
	private ExamineePaperService examineePaperService;
	/**
	 * The cache is keyed by an examinee paper's cache code and holds that paper's question map and
	 * answer map, which this class reads and writes back.
	 */
	@Autowired
	private ExamPaperCacheDao examPaperCacheDao;
	@Autowired
	private ExamineeService examineeService;
	@Autowired
	private ExamService examService;

	
	
	/**
	 * Passes the query straight to the DAO; the manager and marker list methods differ only in
	 * which DAO query they call.
	 */
	@Override
	public List<MarkExam> listManualMarkManager(ManualMarkQuery<MarkExam> query) {

		return manualMarkDao.listManualMarkManager(query);
	}

	@Override
	public List<MarkExam> listManualMarkMarker(ManualMarkQuery<MarkExam> query) {

		return manualMarkDao.listManualMarkMarker(query);
	}

	/**
	 * Serves one paper for short-answer marking. It makes sure a marker row exists, picks the
	 * page, and assigns the paper if it has no record yet. It returns a one-item list whose paper
	 * carries its short-answer results and the exam counters. An empty page makes get(0) throw, so
	 * the page must exist.
	 */
	@Override
	public List<MarkPaper> manualMarkManager(ManualMarkQuery<MarkPaper> query) {
		// 查找并添加阅卷员
		ManualMarkQuery<Marker> markQuery = new ManualMarkQuery<>();
		markQuery.setSearchExamID(query.getSearchExamID());
		markQuery.setSearchMarkerAssociateID(query.getSearchMarkerAssociateID());
		// Only the first matching marker is used. When none exists, one is created from the
		// query's exam ID, associate ID and name, and its marker ID is read later when the paper
		// is assigned.
		List<Marker> markerList = this.listMarker(markQuery);
		Marker marker = null;
		if (markerList.size() == 0) {
			marker = new Marker();
			marker.setExamID(query.getSearchExamID());
			marker.setMarkerAssociateID(query.getSearchMarkerAssociateID());
			marker.setMarkerName(query.getSearchMarkerName());
			this.assignMarker(marker);
		} else {
			marker = markerList.get(0);
		}
				
		// 查找阅卷列表
		if(query.getCurrentPage() == -1) {
			// A current page of -1 means open the first paper still to mark. All papers are listed
			// unpaged, and each page below holds one paper, so index i maps to page i + 1. For
			// example, states [2, 2, 1, 2] give page 3. If every paper is marked, the page stays
			// at 1. The caller's query object is changed.
			query.setPageSize(-1);
			query.setCurrentPage(1);
			List<MarkPaper> temp = this.listManualMarkExamineePaper(query);
			for (int i = 0; i < temp.size(); i++) {
				if(temp.get(i).getMarkState() == null || temp.get(i).getMarkState().intValue() == 1) {
					query.setCurrentPage(i + 1);
					break;
				}
			}
		}

		// A page size of 1 makes the page number a paper position, and only item 0 is read.
		query.setPageSize(1);
		List<MarkPaper> markPaperList = this.listManualMarkExamineePaper(query);
		MarkPaper markPaper = markPaperList.get(0);

		// 分配试卷
		if(markPaper.getMarkState() == null) {
			// A null state means the paper has no mark record, so it is assigned to this marker
			// before it is shown. The local markPaper keeps its null state, so the loop below
			// still clears its scores.
			ExamineePaperMark examineePaperMark = new ExamineePaperMark();
			examineePaperMark.setExamineePaperID(markPaper.getExamineePaperID());
			examineePaperMark.setMarkerID(marker.getMarkerID());
			this.assignExamineePaper(examineePaperMark);
		}

		// 查询考生缓存信息
		ExamineePaper examineePaper = examineePaperDao.getExamineePaperByID(markPaper.getExamineePaperID());
		// The cache code links the examinee paper to its cached question set, and that set decides
		// which stored results are returned.
		String cacheCode = examineePaper.getCacheCode();
		ExamPaperCacheObject cacheObject = examPaperCacheDao.getExamPaper(cacheCode);

		Map<QuestionType, List<Question>> questionMap =	cacheObject.getQuestionMap();

		// 获取简答题试题列表
		List<Question> questionList = questionMap.get(QuestionType.SHORT_ANSWER);
		// The question IDs go into a map only for quick membership tests in the filter below;
		// duplicate IDs collapse into one entry.
		Map<String, Question> temp = new HashMap<>();
		for (Question q : questionList) {
			temp.put(q.getQuestionID(), q);
		}

		List<MarkResult> markResultList = manualMarkDao.listMarkPaperQuestion(markPaper.getExamineePaperID());
		// 过滤出简答题
		Iterator<MarkResult> it = markResultList.iterator();
		while(it.hasNext()){
			if(!temp.containsKey(it.next().getQuestionID())) {
				it.remove();
			}
		}

		// 组装返回的简答题数据
		for (MarkResult mr : markResultList) {
			// Scores are cleared when the state is null or 1, so an unmarked paper is shown
			// without scores; a paper in any other state keeps its saved scores.
			if(markPaper.getMarkState() != null && markPaper.getMarkState().intValue() != 1) {
				continue;
			}
			mr.setScore(null);
		}
		markPaper.setMarkResultList(markResultList);

		// 返回阅卷试卷信息
		MarkExam markExam = new MarkExam();
		// The counters are the number of papers assigned for the whole exam and the number of
		// papers this associate has completed.
		markExam.setAssignPaperNum(this.getAssignPaperNum(query.getSearchExamID()));
		markExam.setCompleteMarkNum(this.getCompleteMarkNum(query.getSearchExamID(), query.getSearchMarkerAssociateID()));
		markPaper.setMarkExam(markExam);

		return markPaperList;
	}

	/**
	 * Follows the same flow as manualMarkManager, except that it creates no marker and assigns no
	 * paper, so a paper with a null state is returned without a record. It covers four question
	 * types instead of short answer.
	 */
	@Override
	public List<MarkPaper> manualMarkMarker(ManualMarkQuery<MarkPaper> query) {

		if(query.getCurrentPage() == -1) {
			query.setPageSize(-1);
			query.setCurrentPage(1);
			List<MarkPaper> temp = this.listManualMarkExamineePaper(query);
			for (int i = 0; i < temp.size(); i++) {
				if(temp.get(i).getMarkState() == null || temp.get(i).getMarkState().intValue() == 1) {
					query.setCurrentPage(i + 1);
					break;
				}
			}
		}

		query.setPageSize(1);
		List<MarkPaper> markPaperList = this.listManualMarkExamineePaper(query);
		MarkPaper markPaper = markPaperList.get(0);

		// 查询考生缓存信息
		ExamineePaper examineePaper = examineePaperDao.getExamineePaperByID(markPaper.getExamineePaperID());
		String cacheCode = examineePaper.getCacheCode();
		ExamPaperCacheObject cacheObject = examPaperCacheDao.getExamPaper(cacheCode);

		Map<QuestionType, List<Question>> questionMap =	cacheObject.getQuestionMap();

		// 获取客观题和简答题题试题列表
		List<Question> questionList = questionMap.get(QuestionType.MULTIPLE_FILL);
		// Each of the four types must have an entry in the cached question map, because the
		// results of get feed addAll directly; the merged list starts from the fill-in list held
		// in that map.
		questionList.addAll(questionMap.get(QuestionType.THEME_SHORT_ANSWER));
		questionList.addAll(questionMap.get(QuestionType.DISCUSS_ANSWER));
		questionList.addAll(questionMap.get(QuestionType.CASE_ANSWER));
		Map<String, Question> temp = new HashMap<>();
		for (Question q : questionList) {
			temp.put(q.getQuestionID(), q);
		}

		List<MarkResult> markResultList = manualMarkDao.listMarkPaperQuestion(markPaper.getExamineePaperID());
		// 过滤出客观题和简答题
		Iterator<MarkResult> it = markResultList.iterator();
		while(it.hasNext()){
			if(!temp.containsKey(it.next().getQuestionID())) {
				it.remove();
			}
		}

		// 组装返回的客观题和简答题数据
		for (MarkResult mr : markResultList) {
			if(markPaper.getMarkState() != null && markPaper.getMarkState().intValue() != 1) {
				continue;
			}
			mr.setScore(null);
		}
		markPaper.setMarkResultList(markResultList);

		// 返回阅卷试卷信息
		MarkExam markExam = new MarkExam();
		// The counters are the same as in manualMarkManager: papers assigned for the exam and
		// papers this associate has completed.
		markExam.setAssignPaperNum(this.getAssignPaperNum(query.getSearchExamID()));
		markExam.setCompleteMarkNum(this.getCompleteMarkNum(query.getSearchExamID(), 
				query.getSearchMarkerAssociateID()));
		markPaper.setMarkExam(markExam);

		return markPaperList;
	}

	@Override
	public List<MarkPaper> listManualMarkExamineePaper(ManualMarkQuery<MarkPaper> query) {

		return manualMarkDao.listManualMarkExamineePaper(query);
	}

	/**
	 * Saves one marker's scores. First the paper record is set to state 2 with the current time as
	 * mark date. Then each result's score and comment go into the database answer and the cached
	 * answer map. Last, the cache is stored back and the paper total is recomputed.
	 */
	@Override
	public void saveMarkResult(MarkPaper markPaper) {

		ExamineePaperMark examineePaperMark = new ExamineePaperMark();
		examineePaperMark.setExamineePaperID(markPaper.getExamineePaperID());
        examineePaperMark.setMarkDate(new Date());
        examineePaperMark.setMarkState(2);
        manualMarkDao.updateExamineePaperMark(examineePaperMark);

		String examineePaperID = markPaper.getExamineePaperID();
		// 查询缓存试卷信息
		ExamineePaper examineePaper = examineePaperService.getExamineePaper(examineePaperID);
		String cacheCode = examineePaper.getCacheCode();
		// 获取缓存试卷信息
		ExamPaperCacheObject examPaper = examPaperCacheDao.getExamPaper(cacheCode);

		for (MarkResult markResult : markPaper.getMarkResultList()) {
			// 获取该题考生答案
			ExamineeAnswer answer = (ExamineeAnswer) examPaper.getAnswerMap().get(markResult.getQuestionID());
			// With no cached answer, a new answer row is inserted instead of updated, and it
			// carries the score, the comment and one answer item holding an empty string.
			if (answer == null) {
				answer = new ExamineeAnswer();
				answer.setExamineePaperID(markResult.getExamineePaperID());
				answer.setQuestionID(markResult.getQuestionID());
				answer.setAnswerScore(markResult.getScore());
				answer.setComment(markResult.getComment());
				// 未作答的题目补一条空答案项
				List<ExamineeAnswerItem> examineeAnswerList = new ArrayList<>();
				ExamineeAnswerItem examineeAnswerItem = new ExamineeAnswerItem();
				examineeAnswerItem.setAnswerContent("");
				examineeAnswerList.add(examineeAnswerItem);
				answer.setExamineeAnswerList(examineeAnswerList);

				examineePaperDao.addExamineeAnswer(answer);
			} else {
				answer.setAnswerScore(markResult.getScore());
				answer.setComment(markResult.getComment());

				examineePaperDao.updateExamineeAnswer(answer);
			}
			
			// Both new and existing answers go into the cache map; the changed map reaches the
			// cache store only through setExamPaper after the loop.
			examPaper.getAnswerMap().put(markResult.getQuestionID(), answer);
		}

		examPaperCacheDao.setExamPaper(cacheCode, examPaper);
		// The total is recomputed last, after every score has been written.
		examineePaperService.markExamineePagperTotal(examineePaperID);
	}

	@Override
	public void assignMarker(Marker marker) {
		manualMarkDao.assignMarker(marker);
	}

	@Override
	public void assignMarker(List<Marker> markerList) {
		// A null or empty list does nothing, and the ratios stay as they were.
		if (markerList == null || markerList.size() <= 0) {
			return;
		}

		for (Marker marker : markerList) {
			assignMarker(marker);
		}
		
		// Ratios are rebalanced once, after all inserts, for the exam of the first marker in the
		// list. Every marker of that exam then gets an equal share, old and new alike.
		String examID = markerList.get(0).getExamID();
		averageMarkerRatio(examID);
	}

	@Override
	public void deleteMarker(String[] markerIDs) {
		// The paper assignments of each marker are removed before the marker rows themselves.
		for (String markerID : markerIDs) {
			this.deleteExamineePaperMarkByMarkerID(markerID);
		}
		
		manualMarkDao.deleteMarker(markerIDs);
	}
	
	/**
	 * Rebuilds all of an exam's assignments by round robin. Existing records are deleted first,
	 * whether marked or not, so every paper returns to state 1.
	 */
	@Override
	public void assignExamineePaper(String examID) {
		// 删除所有论卷记录
		this.deleteExamineePaperMarkByExamID(examID);

		ManualMarkQuery<MarkPaper> markPaperQuery = new ManualMarkQuery<>();
		markPaperQuery.setSearchExamID(examID);
		markPaperQuery.setPageSize(-1);
		markPaperQuery.setSearchIsManager(1);
		List<MarkPaper> markPaperList = this.listManualMarkExamineePaper(markPaperQuery);

		ManualMarkQuery<Marker> markerQuery = new ManualMarkQuery<>();
		markerQuery.setSearchExamID(examID);
		markerQuery.setPageSize(-1);
		List<Marker> markerList = this.listMarker(markerQuery);

		// With no markers or no papers, the exam ends up with no assignment records at all,
		// because the deletion has already run.
		if(markerList.size() <= 0 || markPaperList.size() <= 0) {
			return;
		}

		// i walks the marker list and wraps to 0 after the last marker. For example, 5 papers and
		// markers A and B give A, B, A, B, A.
		int i = 0;
		for(MarkPaper markPaper : markPaperList) {
			ExamineePaperMark examineePaperMark = new ExamineePaperMark();
			examineePaperMark.setExamineePaperID(markPaper.getExamineePaperID());
			examineePaperMark.setMarkerID(markerList.get(i++).getMarkerID());
			this.assignExamineePaper(examineePaperMark);
			i = (i == markerList.size()) ? 0 : i;
		}
	}

	@Override
	public void assignExamineePaper(ExamineePaperMark examineePaperMark) {
		// Every assignment is stored with state 1, whatever state the caller set.
		examineePaperMark.setMarkState(1);
		manualMarkDao.assignExamineePaper(examineePaperMark);
	}

	@Override
	public void deleteExamineePaperMarkByExamID(String examID) {
		manualMarkDao.deleteExamineePaperMarkByExamID(examID);
	}

	@Override
	public void deleteExamineePaperMarkByMarkerID(String markerID) {
		manualMarkDao.deleteExamineePaperMarkByMarkerID(markerID);
	}

	/**
	 * The query is passed on untyped, so it works with a query of any element type.
	 */
	@Override
	public List<Marker> listMarker(ManualMarkQuery query) {
		return manualMarkDao.listMarker(query);
	}

	@Override
	public Integer getAssignPaperNum(String examID) {

		return manualMarkDao.getAssignPaperNum(examID);
	}

	// 已阅试卷数目
	@Override
	public Integer getCompleteMarkNum(String examID, String markerAssociateID) {
		
		return manualMarkDao.getCompleteMarkNum(examID, markerAssociateID);
	}

	@Override
	public boolean inMark(String examineeID) {

		return manualMarkDao.inMark(examineeID);
	}

	@Override
	public void updateMarkerRatio(String markerID, Integer markerRatio) {

		manualMarkDao.updateMarkerRatio(markerID, markerRatio);
	}

	/**
	 * Splits 100 percent across an exam's markers with integer division. The part left over by the
	 * division goes to the first marker.
	 */
	@Override
	public void averageMarkerRatio(String examID) {

		ManualMarkQuery<Marker> query = new ManualMarkQuery<>();
		query.setSearchExamID(examID);
		List<Marker> listMarker = manualMarkDao.listMarker(query);
		
		int size = listMarker.size();
		if (size == 0) {
			return;
		}
		int markerRatio = 100; //每个评卷员看卷比率
		if (size > 0) {
			markerRatio = 100/size;
		}

		Integer ratio = markerRatio;
		// Every marker first gets the floor share.
		listMarker.stream().forEach(maker -> 
			manualMarkDao.updateMarkerRatio(maker.getMarkerID(), ratio));
		
		//把剩余的分给第一个评分员,有相除不尽的情况
		Marker marker = listMarker.get(0);
		// The first marker's share becomes 100 minus the other markers' shares. For example, 3
		// markers get 100 / 3 = 33 each, then 100 - 99 + 33 = 34 goes to the first, for a total of
		// 100.
		int remainder = 100 - size*markerRatio + markerRatio;
		Integer ratio2 = remainder;
		manualMarkDao.updateMarkerRatio(marker.getMarkerID(), ratio2);
	}
	
	@Override
	public Marker findMarker(String examID, String markerAssociateID) {
		return manualMarkDao.findMarker(examID, markerAssociateID);
	}

	@Override
	public Integer countNoMarkNum(String markerAssociateID, Integer markState) {
		return manualMarkDao.countNoMarkNum(markerAssociateID, markState);
	}

	/**
	 * Assigns one examinee paper to a marker in rotation while respecting each marker's cap. The
	 * cap is maxNum * ratio / 100, where maxNum is the repeat count times the number of examinees
	 * in state 1. For example, a repeat count of 2, 50 examinees and a ratio of 34 give a cap of
	 * 100 * 34 / 100 = 34.
	 */
	@Override
	public void cycleAssignExamineePaper(String examineePaperID, String examID) {
		
		examService.getExam(examID);
		List<Paper> papers = paperService.getPaperByExamID(examID);
		// The repeat count comes only from the first paper of the exam.
		Paper paper = papers.get(0);
		Integer repeatExamNum = paper.getRepeatExamNum();
		Integer countExaminee = examineeService.countExamineeByState(examID, 1);
		int maxNum = repeatExamNum*countExaminee;
		
		ManualMarkQuery query =  new ManualMarkQuery<>();
		query.setSearchExamID(examID);
		query.setPageSize(-1);
		List<Marker> listMarker = manualMarkDao.listMarker(query);
		int size = listMarker.size();
		
		Integer assignPaperNum = manualMarkDao.getAssignPaperNum(examID);
		
		// The starting marker is the number of papers already assigned, modulo the marker count.
		// For example, 7 assigned papers and 3 markers start at index 1. The marker list must not
		// be empty.
		int order = assignPaperNum % size;
		Marker marker = listMarker.get(order);
		Integer markerRatio = marker.getMarkerRatio();
		Integer countMarkerMarkNum = manualMarkDao.countMarkerMarkNum(examID, marker.getMarkerAssociateID(), null);
		
		int markerMaxNum = maxNum*markerRatio/100;
		// The Integer unboxes against the int, so this is a value comparison. Only a count exactly
		// at the cap moves the paper on; otherwise the starting marker takes it.
		if (countMarkerMarkNum == markerMaxNum) {
			// The scan moves the order cyclically, and on its last pass it reaches the starting
			// marker again. If no marker has room, the paper goes to index 0.
			for(int i = 1; i <= size; i++) {
				if (++order >= size) {
					order = 0;
				}
				Marker marker1 = listMarker.get(order);
				boolean judgeMarker = this.judgeMarker(marker1,maxNum,examID);
				if (judgeMarker) {
					ExamineePaperMark examineePaperMark = new ExamineePaperMark(examineePaperID, marker1.getMarkerID(), 1);
					manualMarkDao.assignExamineePaper(examineePaperMark);
					return;
				}
				//所有评卷员都已达到分配上限时,把试卷分配给第一个评卷员
				if (size == i) {
					ExamineePaperMark examineePaperMark = new ExamineePaperMark(examineePaperID, listMarker.get(0).getMarkerID(), 1);
					manualMarkDao.assignExamineePaper(examineePaperMark);
				}
			}
		}else {
			ExamineePaperMark examineePaperMark = new ExamineePaperMark(examineePaperID, marker.getMarkerID(), 1);
			manualMarkDao.assignExamineePaper(examineePaperMark);
		}
		
	}
	
	/**
	 * A marker has room unless its count of assigned papers equals its cap exactly. The count
	 * covers all states, because the mark state passed is null.
	 */
	private boolean judgeMarker(Marker marker, int maxNum, String examID) {
		Integer markerRatio = marker.getMarkerRatio();
		Integer countMarkerMarkNum = manualMarkDao.countMarkerMarkNum(examID, marker.getMarkerAssociateID(), null);
		int markerMaxNum = maxNum*markerRatio/100;
		if (countMarkerMarkNum == markerMaxNum) {
			return false;
		}else {
			return true;
		}
	}

	@Override
	public Integer countMarkerMarkNum(String examID, String markerAssociateID, Integer markState) {
		
		return manualMarkDao.countMarkerMarkNum(examID, markerAssociateID, markState);
	}

	@Override
	public List<MarkExam> listMarkExam(ManualMarkQuery<MarkExam> query) {
		
		return manualMarkDao.listMarkExam(query);
	}

	@Override
	public Integer countSubmitExamineeNum(String examID) {
		
		return manualMarkDao.countSubmitExamineeNum(examID);
	}

	/**
	 * Loads the first paper of the requested page. Its results are grouped by four question types
	 * and also kept as one combined list, and the counters are set. Scores are hidden while the
	 * state is null or 1, and each result gets its examinee answer from the DAO.
	 */
	@Override
	public List<MarkPaper> listOpenMark(ManualMarkQuery query) {
		
		// 查询阅卷试卷列表
		List<MarkPaper> listMarkExamineePaper = this.listMarkExamineePaper(query);
		MarkPaper markPaper = listMarkExamineePaper.get(0);
		// 查询考生缓存信息
		ExamineePaper examineePaper = examineePaperDao.getExamineePaperByID(markPaper.getExamineePaperID());
		String cacheCode = examineePaper.getCacheCode();
		ExamPaperCacheObject cacheObject = examPaperCacheDao.getExamPaper(cacheCode);
		// 获取试卷的所有题目
		Map<QuestionType, List<Question>> questionMap =	cacheObject.getQuestionMap();
		// 客观题
		List<Question> questionList = questionMap.get(QuestionType.MULTIPLE_FILL);
		// 简答题
		List<Question> list = questionMap.get(QuestionType.THEME_SHORT_ANSWER);
		// 案例分析题
		List<Question> caselist = questionMap.get(QuestionType.CASE_ANSWER);
		// 讨论题
		List<Question> discusslist = questionMap.get(QuestionType.DISCUSS_ANSWER);
		// resultMap gets a key only for the types that are present and non-empty in the cached
		// paper.
		Map<QuestionType, List<MarkResult>> resultMap = new HashMap<>();
		
		// 客观题
		if (questionList != null &&  questionList.size() > 0) {
			List<String> listQuestionID = questionList.stream().map(question -> question.getQuestionID()).collect(Collectors.toList());
			List<MarkResult> listMarkResult = manualMarkDao.listMarkResult(examineePaper.getExamineePaperID(), listQuestionID.toArray(new String[0]));
			for (MarkResult markResult : listMarkResult) {
				if(markPaper.getMarkState() == null || markPaper.getMarkState().intValue() == 1) {
					markResult.setScore(null);
				}
				ExamineeAnswer examineeAnswer = examineePaperDao.getExamineeAnswer(markResult.getExamineePaperID(), markResult.getQuestionID());
				markResult.setExamineeAnswer(examineeAnswer);
			}
			resultMap.put(QuestionType.MULTIPLE_FILL, listMarkResult);
		} 
		
		// 简答题
		if (list != null && list.size() > 0) {
			List<String> listQuestionID = list.stream().map(question -> question.getQuestionID()).collect(Collectors.toList());
			List<MarkResult> listMarkResult = manualMarkDao.listMarkResult(examineePaper.getExamineePaperID(), listQuestionID.toArray(new String[0]));
			for (MarkResult markResult : listMarkResult) {
				if(markPaper.getMarkState() == null || markPaper.getMarkState().intValue() == 1) {
					markResult.setScore(null);
				}
				ExamineeAnswer examineeAnswer = examineePaperDao.getExamineeAnswer(markResult.getExamineePaperID(), markResult.getQuestionID());
				markResult.setExamineeAnswer(examineeAnswer);
			}
			resultMap.put(QuestionType.THEME_SHORT_ANSWER, listMarkResult);
		}
		
		//案例分析题
		if (caselist != null && caselist.size() > 0) {
			List<String> listQuestionID = caselist.stream().map(question -> question.getQuestionID()).collect(Collectors.toList());
			List<MarkResult> listMarkResult = manualMarkDao.listMarkResult(examineePaper.getExamineePaperID(), listQuestionID.toArray(new String[0]));
			for (MarkResult markResult : listMarkResult) {
				if(markPaper.getMarkState() == null || markPaper.getMarkState().intValue() == 1) {
					markResult.setScore(null);
				}
				ExamineeAnswer examineeAnswer = examineePaperDao.getExamineeAnswer(markResult.getExamineePaperID(), markResult.getQuestionID());
				markResult.setExamineeAnswer(examineeAnswer);
			}
			resultMap.put(QuestionType.CASE_ANSWER, listMarkResult);
		} 
		
		// 讨论题
		if (discusslist != null && discusslist.size() > 0) {
			List<String> listQuestionID = discusslist.stream().map(question -> question.getQuestionID()).collect(Collectors.toList());
			List<MarkResult> listMarkResult = manualMarkDao.listMarkResult(examineePaper.getExamineePaperID(), listQuestionID.toArray(new String[0]));
			for (MarkResult markResult : listMarkResult) {
				if(markPaper.getMarkState() == null || markPaper.getMarkState().intValue() == 1) {
					markResult.setScore(null);
				}
				ExamineeAnswer examineeAnswer = examineePaperDao.getExamineeAnswer(markResult.getExamineePaperID(), markResult.getQuestionID());
				markResult.setExamineeAnswer(examineeAnswer);
			}
			resultMap.put(QuestionType.DISCUSS_ANSWER, listMarkResult);
		}
		
		markPaper.setResultMap(resultMap);
		// The merged list starts from the first non-null type list and appends the others in
		// order: fill-in, short answer, case, then discussion. The combined query below returns
		// the results of all of them in one list.
		if(questionList == null) {
			questionList = list;
		} else if(list != null && list.size() > 0){
			questionList.addAll(list);
		}
		if(questionList == null) {
			questionList = caselist;
		} else if(caselist != null && caselist.size() > 0){
			questionList.addAll(caselist);
		}
		if(questionList == null) {
			questionList = discusslist;
		} else if(discusslist != null && discusslist.size() > 0){
			questionList.addAll(discusslist);
		}
		List<String> listQuestionID = questionList.stream().map(question -> question.getQuestionID()).collect(Collectors.toList());
		List<MarkResult> listMarkResult = manualMarkDao.listMarkResult(examineePaper.getExamineePaperID(), listQuestionID.toArray(new String[0]));
		for (MarkResult markResult : listMarkResult) {
			if(markPaper.getMarkState() == null || markPaper.getMarkState().intValue() == 1) {
				markResult.setScore(null);
			}
			ExamineeAnswer examineeAnswer = examineePaperDao.getExamineeAnswer(markResult.getExamineePaperID(), markResult.getQuestionID());
			markResult.setExamineeAnswer(examineeAnswer);
		}
		markPaper.setMarkResultList(listMarkResult);
		
		// 返回阅卷试卷信息
		MarkExam markExam = new MarkExam();
		// When explicit examinee paper IDs are given, the counters come from the full unpaged
		// list, which sets the caller's page size to -1. Otherwise they come from per-associate
		// counts of all papers, state 2 and state 1. For example, states [2, 1, 1] give 3
		// assigned, 1 complete and 2 not complete.
		if (query.getSearchExamineePaperIDs() != null && query.getSearchExamineePaperIDs().length > 0) {
			//不分页查询，统计完整列表
			query.setPageSize(-1);
			List<MarkPaper> allList = listMarkExamineePaper(query);
			markExam.setAssignPaperNum(allList.size());
			markExam.setCompleteMarkNum((int) allList.stream().filter(Item -> Item.getMarkState().intValue() == 2).count());
			markExam.setNoCompleteMarkNum((int)allList.stream().filter(entity -> entity.getMarkState().intValue() == 1).count());
		} else {
			markExam.setAssignPaperNum(this.countMarkerMarkNum(query.getSearchExamID(), query.getSearchMarkerAssociateID(), null));
			markExam.setCompleteMarkNum(this.countMarkerMarkNum(query.getSearchExamID(), query.getSearchMarkerAssociateID(), 2));
			markExam.setNoCompleteMarkNum(this.countMarkerMarkNum(query.getSearchExamID(), query.getSearchMarkerAssociateID(), 1));
		}
		markPaper.setMarkExam(markExam);
		return listMarkExamineePaper;
	}

	@Override
	public List<MarkPaper> listMarkExamineePaper(ManualMarkQuery query) {
		return manualMarkDao.listMarkExamineePaper(query);
	}

	@Override
	public List<String> listExamineeAssociateIDs(String examID, String markerAssociateID) {
		
		return manualMarkDao.listExamineeAssociateIDs(examID,markerAssociateID);
	}

	@Override
	public ExamineePaperMark findExamineePaperMark(String markerID, String examineePaperID) {
		return manualMarkDao.findExamineePaperMark(markerID, examineePaperID);
	}

	@Override
	public void updateExamineePaperMark(ExamineePaperMark examineePaperMark) {
		manualMarkDao.updateExamineePaperMark(examineePaperMark);
		
	}

	@Override
	public List<ExamineePaperMark> listExamineePaperMark(String examID, String markerID, Integer markState) {
		return manualMarkDao.listExamineePaperMark(examID, markerID, markState);
	}

	/**
	 * Moves the unmarked (state 1) records among the markers by their ratios; marked records are
	 * not touched.
	 */
	@Override
	public void anewAlloutPaper(String examID) {
		/*
		 * 重新分配试卷
		 * 1.未阅的集合根据评卷比率分成不同份数
		 * 2.获取相应份数的未阅集合重新插入未阅数据
		 */
		//获取考试所有评卷员
		ManualMarkQuery query = new ManualMarkQuery<>();
		query.setSearchExamID(examID);
		List<Marker> listMarker = listMarker(query);
		//获取所有试卷数
		Integer assignPaperNum = manualMarkDao.getAssignPaperNum(examID);
		//获取所有未阅卷数据
		List<ExamineePaperMark> listNoMarkPaper = manualMarkDao.listExamineePaperMark(examID, null, 1);
		
		//计算出每个阅卷员应该分派多少份未阅数据
		listMarker.forEach(maker -> {
			//比率
			Integer markerRatio = maker.getMarkerRatio();
			//应阅试卷数
			int shoudMarkNum = (int) Math.round(assignPaperNum*markerRatio/100.00);
			//已阅试卷数
			Integer countMarkerMarkNum = manualMarkDao.countMarkerMarkNum(examID, maker.getMarkerAssociateID(), 2);
			//初始化
			maker.setMarkPaperNum(0);
			// A marker's quota is its rounded share of all papers minus the papers it has already
			// marked. For example, 90 papers and a ratio of 34 give round(30.6) = 31; with 10
			// marked, the quota is 21. A marker at or above its share gets 0.
			if (countMarkerMarkNum < shoudMarkNum) {
				int num = shoudMarkNum - countMarkerMarkNum;
				maker.setMarkPaperNum(num);
			}
		});
		
		//分割listNoMarkPaper并update
		for (int i = 0; i < listMarker.size(); i++) {
			// Each marker except the last takes a prefix of the remaining records as long as its
			// quota, and the last marker takes all that is left, so every unmarked record is given
			// a marker. subList returns views, and a quota larger than the remaining count makes
			// it throw.
			int size = listMarker.size() -1;
			if (i == size) {
				for (ExamineePaperMark examineePaperMark : listNoMarkPaper) {
					examineePaperMark.setMarkerID(listMarker.get(i).getMarkerID());
					manualMarkDao.updatePaperMaker(examineePaperMark);
				}
			}else {
				List<ExamineePaperMark> newList = new ArrayList<>();
				newList = listNoMarkPaper.subList(0, listMarker.get(i).getMarkPaperNum());
				//删除已分配的
				listNoMarkPaper = listNoMarkPaper.subList(listMarker.get(i).getMarkPaperNum(), listNoMarkPaper.size());
				
				for (ExamineePaperMark examineePaperMark : newList) {
					examineePaperMark.setMarkerID(listMarker.get(i).getMarkerID());
					manualMarkDao.updatePaperMaker(examineePaperMark);
				}
			}
		}
		
		
	}

	@Override
	public Marker finfMarkerById(String markerID) {
		// Looks up a single marker by its marker ID.
		return manualMarkDao.finfMarkerById(markerID);
	}
}
