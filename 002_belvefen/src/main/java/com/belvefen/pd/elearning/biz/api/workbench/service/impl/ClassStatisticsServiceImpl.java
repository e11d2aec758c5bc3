/*
 * Computes evaluation statistics for training classes, grouped by training type, by organization,
 * by configured target, and as quarter-by-quarter line charts. syncClassTargetScore writes the
 * stored rows these reads depend on. It clears a class's rows, then averages questionnaire
 * question scores per target, computes a praise rate per target and a join rate for the class, and
 * writes them through the DAO. The read methods average the stored per-class values with
 * BigDecimal half-up rounding. hanleQuery fills in the year and the quarter's months before the
 * DAO queries, and several methods overwrite query fields inside loops, so the caller's query
 * object is changed after a call.
 */
package com.belvefen.pd.elearning.biz.api.workbench.service.impl;

import com.belvefen.pd.elearning.biz.api.workbench.dao.ClassStatisticsDao;
import com.belvefen.pd.elearning.biz.api.workbench.service.BodyList;
import com.belvefen.pd.elearning.biz.api.workbench.service.ClassRate;
import com.belvefen.pd.elearning.biz.api.workbench.service.ClassResponse;
import com.belvefen.pd.elearning.biz.api.workbench.service.ClassStatistics;
import com.belvefen.pd.elearning.biz.api.workbench.service.ClassStatisticsConfig;
import com.belvefen.pd.elearning.biz.api.workbench.service.ClassStatisticsQuery;
import com.belvefen.pd.elearning.biz.api.workbench.service.ClassStatisticsService;
import com.belvefen.pd.elearning.biz.api.workbench.service.ClassTargetScore;
import com.belvefen.pd.elearning.biz.api.workbench.service.KeyValue;
import com.belvefen.pd.elearning.biz.api.workbench.service.LineChartScore;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Organization;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireBasicService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireQuery;
import com.belvefen.pd.elearning.zlb.zlbtarget.service.ZlbTarget;
import com.belvefen.pd.elearning.zlb.zlbtarget.service.ZlbTargetService;
import com.norvarix.ms.api.dict.DictCacheHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class ClassStatisticsServiceImpl implements ClassStatisticsService {
	/**
	 * DAO behind every stored statistic this class reads or writes, including class lists, target
	 * scores, join rates and test rows.
	 */
	@Autowired
	private ClassStatisticsDao classStatisticsDao;
	/**
	 * Remote client used only for dictionary lists such as TRAINING_TYPE, the target groups and
	 * DATA_FILE.
	 */
	@Autowired
	private MsBasicFeignClient msBasicFeignClient;
	@Autowired
	private QuestionnaireBasicService questionnaireBasicService;
	/**
	 * Remote client used only to fetch the organization list that drives the per-organization
	 * rows.
	 */
	@Autowired
	private MsOuserFeignClient msOuserFeignClient;
	@Autowired
	private ZlbTargetService zlbTargetService;

	/**
	 * Two-digit month codes per quarter. hanleQuery sets them as search months directly, while
	 * getMonthsByQuarter prefixes the year, giving values like "2021-01".
	 */
	private static final String[] SPRING_QUARTER = { "01", "02", "03" };
	private static final String[] SUMMER_QUARTER = { "04", "05", "06" };
	private static final String[] AUTUMN_QUARTER = { "07", "08", "09" };
	private static final String[] WINTER_QUARTER = { "10", "11", "12" };
	/**
	 * Dictionary group whose codes become one header column each in the default (catalog) layout.
	 */
	public static final String CLASS_TARGET_GROUP = "CLASS_TARGET_GROUP";
	/**
	 * Dictionary group whose codes are all rolled into the single COURSE_CATALOG column.
	 */
	public static final String COURSE_TARGET_GROUP = "COURSE_TARGET_GROUP";
	/**
	 * Key of the combined course-teaching column. listClassResponse also compares it with the
	 * search dimension.
	 */
	private static final String COURSE_CATALOG = "course";

	/**
	 * 按班次类型统计：返回类型名称，总分，好评率，参与率；
	 * 没有统计数据的班次类型补充为初始值
	 */
	@Override
	public List<ClassStatistics> listClassStatistics(ClassStatisticsQuery query) {
		// Must run before the DAO call so the query already carries the year and the quarter's
		// months.
		hanleQuery(query);

		query.setPageSize(-1);
		List<ClassStatistics> classStatistics = classStatisticsDao.listClassStatistics(query);



		// Maps training-type code to display name. If a code appears twice, the later name wins.
		FeignListDate<Dict> dictData = msBasicFeignClient.listDict("TRAINING_TYPE", -1);
		Map<String, String> dictMap = new HashMap<>();
		for (Dict dict : dictData.getData()) {
			dictMap.put(dict.getDictCode(), dict.getDictName());
		}

		// keyList is a separate copy of the codes, so removing from it leaves dictMap intact.
		// Codes still left after the loop get zero-valued rows.
		Set<String> keys = dictMap.keySet();
		List<String> keyList = new ArrayList<>();
		keyList.addAll(keys);
		classStatistics.stream().forEach(item -> {
			// The shared query is narrowed to this row's training type. After the loop, it still
			// holds the last row's type.
			query.setSearchTrainingType(item.getBusinessID());
			query.setPageSize(-1);
			List<String> statisticsClassIDs = classStatisticsDao.getStatisticsClassIDs(query);
			String[] classIDs = statisticsClassIDs.stream().toArray(String[]::new);

			// The stream array is never null, so only the emptiness test matters. Only rows with
			// class IDs get rates, score and dictionary name, and only their codes leave keyList.
			if (classIDs != null && classIDs.length > 0) {
				item.setJoinRate(getClassJoinRate(classIDs));

				Double praiseRate = getClassPraiseRate(classIDs, null);
				item.setPraiseRate(praiseRate);

				Double classScore = getClassScore(classIDs, null);
				item.setScore(classScore);

				item.setName(dictMap.get(item.getBusinessID()));
				keyList.remove(item.getBusinessID());
			}
		});

		// Example: with dictionary codes A, B and C, and DAO rows for A only, rows for B and C are
		// appended with zeros and their dictionary names.
		for (String key : keyList) {
			ClassStatistics cs = getInitClassStatistics(dictMap.get(key));
			cs.setBusinessID(key);
			classStatistics.add(cs);
		}

		return classStatistics;

	}

	/**
	 * Normalizes the query in place. The year defaults to the current year. A quarter of 1 to 4
	 * replaces any given months with that quarter's months. When no month, month list or quarter
	 * is given, the current quarter's months are used.
	 */
	public void hanleQuery(ClassStatisticsQuery query) {
		Calendar instance = Calendar.getInstance();
		if (query.getSearchYear() == null) {
			int y = instance.get(Calendar.YEAR);
			query.setSearchYear(y);
		}

		// && binds tighter than ||, so this reads as: non-empty month list, or a single month, or
		// a quarter.
		if (query.getSearchMonths() != null && query.getSearchMonths().length != 0 || query.getSearchMonth() != null
				|| query.getSearchQuarter() != null) {
			// When only months or a single month are given, the month list is left as supplied. A
			// quarter outside 1 to 4 also changes nothing.
			if (query.getSearchQuarter() != null) {
				switch (query.getSearchQuarter()) {
				case 1:
					query.setSearchMonths(SPRING_QUARTER);
					break;
				case 2:
					query.setSearchMonths(SUMMER_QUARTER);
					break;
				case 3:
					query.setSearchMonths(AUTUMN_QUARTER);
					break;
				case 4:
					query.setSearchMonths(WINTER_QUARTER);
					break;
				default:
					break;
				}

			}
		} else {
			// 未指定月份或季度时，默认当前季度
			int i = instance.get(Calendar.MONTH);
			// Calendar.MONTH is zero-based. For example, May gives 4, which fails the <= 2 test
			// and passes <= 5, so the summer months "04" to "06" are chosen.
			if (i <= 2) {
				query.setSearchMonths(SPRING_QUARTER);
			} else if (i <= 5) {
				query.setSearchMonths(SUMMER_QUARTER);
			} else if (i <= 8) {
				query.setSearchMonths(AUTUMN_QUARTER);
			} else {
				query.setSearchMonths(WINTER_QUARTER);
			}
		}
	}

	/**
	 * 获取季度月份
	 * 
	 * @param year
	 * @param i 季度
	 * @return
	 */
	public String[] getMonthsByQuarter(int year, int i) {
		// Example: (2021, 3) gives ["2021-07", "2021-08", "2021-09"]. A quarter outside 1 to 4
		// gives an empty array.
		List<String> m = new ArrayList<>();
		switch (i) {
		case 1:
			for (String s : SPRING_QUARTER) {
				m.add(year + "-" + s);
			}
			break;
		case 2:
			for (String s : SUMMER_QUARTER) {
				m.add(year + "-" + s);
			}
			break;
		case 3:
			for (String s : AUTUMN_QUARTER) {
				m.add(year + "-" + s);
			}
			break;
		case 4:
			for (String s : WINTER_QUARTER) {
				m.add(year + "-" + s);
			}
			break;
		default:
			break;
		}

		return m.stream().toArray(String[]::new);
	}

	/**
	 * 查询班次列表及各班次的分数
	 */
	@Override
	public List<ClassResponse> listClassResponse(ClassStatisticsQuery query) {
		// The "course" dimension treats the business ID as a training type. Any other dimension,
		// including null, treats it as an organization scope code.
		if (COURSE_CATALOG.equals(query.getSearchDimension())) {
			query.setSearchTrainingType(query.getSearchBusinessID());
		} else {
			query.setSearchScopeCode(query.getSearchBusinessID());
		}
		hanleQuery(query);

		List<ClassResponse> classResponses = classStatisticsDao.listClassResponse(query);
		// Each class is scored on its own, so its score is the average of its stored target scores
		// rounded to one decimal.
		classResponses.stream().forEach(item -> {
			Double classScore = getClassScore(new String[] { item.getClassID() }, null);
			item.setScore(classScore);
		});

		return classResponses;

	}
	

	/**
	 * 按照组织架构统计
	 */
	@Override
	public List<ClassStatistics> listClassStatisticsByOrg(ClassStatisticsQuery query) {
		// Builds one row per organization. Each row is either zero-valued, or the first DAO
		// statistics row for that scope with recomputed join rate, praise rate and score.
		hanleQuery(query);

		List<Organization> data = msOuserFeignClient.querylistOrg("-1").getData();
		List<ClassStatistics> list = new ArrayList<>();
		for (Organization org : data) {
			String scopeCode = org.getScopeCode();
			// The shared query is re-scoped for each organization, so both DAO calls below see
			// only that organization's classes.
			query.setSearchScopeCode(scopeCode);
			List<ClassResponse> classResponses = classStatisticsDao.listClassResponse(query);

			if (classResponses == null || classResponses.isEmpty()) {
				ClassStatistics cs = getInitClassStatistics(org.getOrganizationName());
				cs.setBusinessID(org.getScopeCode());
				list.add(cs);
				continue;
			}

			// These IDs of the organization's classes drive all three rate calculations below.
			String[] classIDs = classResponses.stream().map(item -> {
				return item.getClassID();
			}).toArray(String[]::new);

			if (classIDs == null || classIDs.length <= 0) {
				continue;
			}

			// Only the first row is used. Its business ID and name are then replaced with the
			// organization's.
			List<ClassStatistics> classStatistics = classStatisticsDao.listClassStatistics(query);
			if (classStatistics == null || classStatistics.isEmpty()) {
				ClassStatistics cs = getInitClassStatistics(org.getOrganizationName());
				cs.setBusinessID(org.getScopeCode());
				list.add(cs);
				continue;
			}

			ClassStatistics cs = classStatistics.get(0);
			cs.setBusinessID(org.getScopeCode());
			cs.setName(org.getOrganizationName());
			cs.setJoinRate(getClassJoinRate(classIDs));

			Double praiseRate = getClassPraiseRate(classIDs, null);
			cs.setPraiseRate(praiseRate);

			Double classScore = getClassScore(classIDs, null);
			cs.setScore(classScore);
			list.add(cs);
		}

		return list;
	}

	/**
	 * 获取参与率
	 * 
	 * @param qids
	 * @return
	 */
	public Double getJoinRate(String[] qids) {
		// Averages per-questionnaire reply ratios. Each ratio is reply count over planned count,
		// rounded to two decimals. The divisor is the full result size, including rows skipped for
		// a zero or null plan. Example: 8/10 gives 0.80, and a second row with plan 0 is skipped,
		// so 0.80 / 2 = 0.40.
		if (qids == null || qids.length == 0) {
			return (double) 0;
		}
		QuestionnaireQuery<Questionnaire> qQuery = new QuestionnaireQuery<>();
		qQuery.setPageSize(-1);
		qQuery.setSearchQuestionnaireIDs(qids);
		List<Questionnaire> resultList = questionnaireBasicService.listQuestionnaireResultNum(qQuery);
		if (resultList == null || resultList.isEmpty()) {
			return (double) 0;
		}

		double total = 0;
		for (Questionnaire rs : resultList) {

			if (rs.getPlanSurveyUserNum() == null || rs.getPlanSurveyUserNum() == 0) {
				continue;
			}
			// String constructors avoid binary-fraction noise. A null reply count would become
			// "null" and make the constructor throw NumberFormatException.
			BigDecimal b1 = new BigDecimal(rs.getReplyPerson() + "");
			BigDecimal b2 = new BigDecimal(rs.getPlanSurveyUserNum() + "");
			total += b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();// 总参与率

		}
		BigDecimal b1 = new BigDecimal(total + "");
		BigDecimal b2 = new BigDecimal(resultList.size() + "");
		return b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();// 总参与率

	}

	/**
	 * 得分
	 * 
	 * @param questionScores
	 * @return
	 */
	public Double getScore(List<Double> questionScores) {
		// Mean rounded to one decimal through String.format. Example: [4, 5, 5] has mean 4.666…,
		// which formats as "4.7" and parses back to 4.7.
		if (questionScores.isEmpty()) {
			return (double) 0;
		}
		double v = questionScores.stream().mapToDouble(d -> d).average().orElse(0);
		String format = String.format("%.1f", v);
		return Double.parseDouble(format);
	}

	/**
	 * 好评率 = 满足好评的问题/问题数；
	 * 默认4分或以上表示好评，可由字典PRAISE_RATE配置
	 * 
	 * @param questionScores
	 * @return
	 */
	public Double getPraiseRate(List<Double> questionScores) {
		if (questionScores.isEmpty()) {
			return (double) 0;
		}
		// The threshold defaults to 4. The value under key PRAISE_RATE in the PRAISE_RATE
		// dictionary overrides it and must parse as a double.
		String praiseRateLimit = "4";
		Map<String, String> praiseRateMap = DictCacheHelper.getDictList("PRAISE_RATE");
		if (praiseRateMap != null) {
			if (praiseRateMap.get("PRAISE_RATE") != null) {
				praiseRateLimit = praiseRateMap.get("PRAISE_RATE").toString();
			}

		}
		double limit = Double.parseDouble(praiseRateLimit);
		
		// Scores equal to the limit count as praise. Example: [3, 4, 5, 5] with limit 4 gives 3 of
		// 4, so 0.75 at two decimals.
		List<Double> praiseRate = questionScores.stream().filter(item -> {
			return item >= limit;
		}).collect(Collectors.toList());

		if (praiseRate.isEmpty()) {
			return 0d;
		}
		return new BigDecimal(praiseRate.size()).divide(new BigDecimal(questionScores.size()),2,BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 初始化统计
	 * 
	 * @param headers
	 * @return
	 */
	public List<KeyValue> getInitClassStatisticsByConfig(List<KeyValue> headers) {
		// Gives every header, including the course column, the value "0.0". Zero rows then have
		// the same columns as computed rows.
		List<KeyValue> list = new ArrayList<>();

		headers.stream().forEach(item -> {
			KeyValue kv = new KeyValue();
			kv.setKey(item.getKey());
			kv.setValue("0.0");
			list.add(kv);
		});

		return list;

	}

	/**
	 * Zero-valued statistics row with only a name. Callers set the business ID themselves.
	 */
	public ClassStatistics getInitClassStatistics(String name) {
		ClassStatistics e = new ClassStatistics();
		e.setName(name);
		e.setScore((double) 0);
		e.setJoinRate((double) 0);
		e.setPraiseRate((double) 0);
		e.setClassNum(0);
		e.setUserNum(0);
		e.setUserFrequency(0);

		return e;
	}

	/**
	 * 指定其他指标
	 */
	@Override
	public ClassStatisticsConfig listClassStatisticsByConfig(ClassStatisticsQuery query) {
		// Produces a table: headers are the columns, and each organization is a body row holding
		// name, orgID, then one score per header in header order.
		hanleQuery(query);
		String[] courseTargetCodes = null;
		List<KeyValue> headers = new ArrayList<>();
		boolean isCatalog = false;
		// With no configured targets, header keys are dictionary codes that must be translated to
		// target IDs (isCatalog). Otherwise the comma-separated values are target IDs, looked up
		// one by one for their names.
		if (StringUtils.isEmpty(query.getSearchConfigs())) {
			isCatalog = true;
			KeyValue courseHeader = new KeyValue();
			courseHeader.setKey(COURSE_CATALOG);
			courseHeader.setValue("专题授课");

			headers.add(courseHeader);
			List<Dict> dicts = msBasicFeignClient.listDict(CLASS_TARGET_GROUP, -1).getData();
			for (Dict dict : dicts) {
				String dictName = dict.getDictName();

				KeyValue ch = new KeyValue();
				ch.setKey(dict.getDictCode());
				ch.setValue(dictName);
				headers.add(ch);
			}

			List<Dict> courseDicts = msBasicFeignClient.listDict(COURSE_TARGET_GROUP, -1).getData();
			// All course-group codes feed the single course column, so that column averages over
			// every course target at once.
			courseTargetCodes = courseDicts.stream().map(Dict::getDictCode).toArray(String[]::new);

		} else {
			String[] searchConfigs = query.getSearchConfigs().split(",");
			for (String id : searchConfigs) {
				// The looked-up target is used without a null check, so each configured ID is
				// expected to exist.
				ZlbTarget zlbTarget = zlbTargetService.getZlbTarget(id);
				KeyValue ch = new KeyValue();
				ch.setKey(zlbTarget.getTargetID());
				ch.setValue(zlbTarget.getTargetName());
				headers.add(ch);
			}

		}
		List<Organization> data = msOuserFeignClient.querylistOrg("-1").getData();
		List<BodyList> bodys = new ArrayList<>();
		for (Organization org1 : data) {
			BodyList body = new BodyList();
			body.setKey(org1.getOrganizationName());
			List<KeyValue> keyValues = new ArrayList<>();
			keyValues.add(new KeyValue("name", org1.getOrganizationName()));
			keyValues.add(new KeyValue("orgID", org1.getScopeCode()));
			String scopeCode = org1.getScopeCode();
			// The shared query is re-scoped for each organization before listing its classes.
			query.setSearchScopeCode(scopeCode);

			List<ClassResponse> classResponses = classStatisticsDao.listClassResponse(query);

			// Organizations without classes still get a row, with every header valued "0.0".
			if (classResponses == null || classResponses.isEmpty()) {
				keyValues.addAll(getInitClassStatisticsByConfig(headers));
				body.setKeyValues(keyValues);
				bodys.add(body);
				continue;
			}

			String[] classIDs = classResponses.stream().map(ClassResponse::getClassID).toArray(String[]::new);

			for (KeyValue header : headers) {
				String key = header.getKey();

				if (isCatalog) {
					List<ZlbTarget> zlbTargets = null;
					if (COURSE_CATALOG.equals(key)) {
						zlbTargets = classStatisticsDao.listZlbTargetByCodes(courseTargetCodes);
					} else {
						zlbTargets = classStatisticsDao.listZlbTargetByCodes(new String[] { key });
					}

					String[] targetIDs = zlbTargets.stream().map(ZlbTarget::getTargetID).toArray(String[]::new);
					// The score is stored as its Double string, for example "4.3".
					keyValues.add(new KeyValue(key, getClassScore(classIDs, targetIDs) + ""));
				} else {
					keyValues.add(new KeyValue(key, getClassScore(classIDs, new String[] { key }) + ""));
				}

			}

			body.setKeyValues(keyValues);
			bodys.add(body);
		}

		ClassStatisticsConfig csc = new ClassStatisticsConfig();
		csc.setHeader(headers);
		csc.setBody(bodys);

		return csc;

	}

	@Override
	public void addClassTargetScore(String classID) {
		// A null or empty ID resynchronizes every class returned by getAllSyncClassIDs. Otherwise
		// only the given class is resynchronized.
		if (StringUtils.isEmpty(classID)) {
			List<String> classIDs = classStatisticsDao.getAllSyncClassIDs();
			for (String cid : classIDs) {
				syncClassTargetScore(cid);
			}
		} else {
			syncClassTargetScore(classID);
		}

	}

	public void syncClassTargetScore(String classID) {

		// Deleting first makes a rerun replace rows instead of adding duplicates. A class with no
		// questionnaires is left with no score or rate rows.
		classStatisticsDao.deleteClassTargetScore(classID);
		classStatisticsDao.delClassRate(classID);

		List<String> classQuestionnaireIDs = classStatisticsDao.getClassQuestionnaireIDs(new String[] { classID });
		if (classQuestionnaireIDs == null || classQuestionnaireIDs.isEmpty()) {
			return;
		}
		String[] qids = classQuestionnaireIDs.stream().toArray(String[]::new);

		// For each target referenced by the class's questions, scores are gathered across all of
		// the class's questionnaires and turn into one stored score and praise rate.
		List<String> targetIDs = classStatisticsDao.listQuestionTarget(qids);

		targetIDs.stream().forEach(targetID -> {
			List<Double> questionScores = classStatisticsDao.getScoreByTargetIDs(new String[] { targetID }, qids);
			ClassTargetScore classTargetScore = new ClassTargetScore();
			classTargetScore.setClassID(classID);
			classTargetScore.setTargetID(targetID);
			classTargetScore.setScore(getScore(questionScores));
			classTargetScore.setPraiseRate(getPraiseRate(questionScores));
			classStatisticsDao.addClassTargetScore(classTargetScore);
		});

		ClassRate classRate = new ClassRate();
		classRate.setClassID(classID);
		// The join rate is averaged over the same questionnaire IDs used for the scores.
		classRate.setJoinRate(getJoinRate(qids));
		classStatisticsDao.addClassRate(classRate);

	}

	@Override
	public Double getClassScore(String[] classIDs, String[] targetIDs) {
		// Groups stored scores by class, averages each class to one decimal, then averages those
		// class means to one decimal. Example: class A with 4 and 5 gives 4.5, class B with 3
		// gives 3.0, and (4.5 + 3.0) / 2 = 3.75 rounds half-up to 3.8.
		List<ClassTargetScore> list = classStatisticsDao.getClassScoreNew(classIDs, targetIDs);
		if (list == null || list.isEmpty()) {
			return (double) 0;
		}

		Map<String, List<Double>> map = list.stream()
				.collect(Collectors.toMap(ClassTargetScore::getClassID, item -> {
					List<Double> t = new ArrayList<>();
					t.add(item.getScore());
					return t;
				}, (k1, k2) -> {
					k1.addAll(k2);
					return k1;
				}));

		double sumTotal = 0d;
		for (Map.Entry<String, List<Double>> item : map.entrySet()) {
			List<Double> classScore = item.getValue();
			double sum =classScore.stream().mapToDouble(d -> d).sum();
			BigDecimal bd1 = new BigDecimal(sum+"");
			BigDecimal bd2 = new BigDecimal(classScore.size()+"");
			sumTotal+=bd1.divide(bd2,1,BigDecimal.ROUND_HALF_UP).doubleValue();
		}
		// Unlike the string constructors above, this takes the double's exact binary value.
		// Rounding happens only in the divide.
		BigDecimal b1 = new BigDecimal(sumTotal);
		BigDecimal b2 = new BigDecimal(map.size());
		
		return b1.divide(b2,1,BigDecimal.ROUND_HALF_UP).doubleValue();

	}

	@Override
	public Double getClassPraiseRate(String[] classIDs,String[] targetIDs) {
		// Same grouping as getClassScore, but on stored praise rates, with one decimal instead of
		// the two decimals getPraiseRate used. Example: one class with 0.75 and 0.50 gives 0.625,
		// which rounds to 0.6.
		List<ClassTargetScore> list = classStatisticsDao.getClassScoreNew(classIDs, targetIDs);
		if (list == null || list.isEmpty()) {
			return (double) 0;
		}

		Map<String, List<Double>> map = list.stream()
				.collect(Collectors.toMap(ClassTargetScore::getClassID, item -> {
					List<Double> t = new ArrayList<>();
					t.add(item.getPraiseRate());
					return t;
				}, (k1, k2) -> {
					k1.addAll(k2);
					return k1;
				}));
		

		double sumTotal = 0d;
		for (Map.Entry<String, List<Double>> item : map.entrySet()) {
			List<Double> classPraiseRate = item.getValue();
			double sum =classPraiseRate.stream().mapToDouble(d -> d).sum();
			BigDecimal bd1 = new BigDecimal(sum+"");
			BigDecimal bd2 = new BigDecimal(classPraiseRate.size()+"");
			sumTotal+=bd1.divide(bd2,1,BigDecimal.ROUND_HALF_UP).doubleValue();
		}
		BigDecimal b1 = new BigDecimal(sumTotal);
		BigDecimal b2 = new BigDecimal(map.size());
		
		return b1.divide(b2,1,BigDecimal.ROUND_HALF_UP).doubleValue();
		
	}

	/**
	 * Pools all rows as total score over total count, at one decimal. Example: (8.0, num 2) and
	 * (9.0, num 3) give 17 / 5 = 3.4. An empty list gives 0, and counts summing to 0 make divide
	 * throw ArithmeticException.
	 */
	public Double handleLineChartScore(List<LineChartScore> scoreByTime) {
		if (scoreByTime != null && scoreByTime.isEmpty()) {
			return (double) 0;
		}

		double sum = scoreByTime.stream().mapToDouble(LineChartScore::getScore).sum();
		int num = scoreByTime.stream().mapToInt(LineChartScore::getNum).sum();
		BigDecimal bd1 = new BigDecimal(sum);
		BigDecimal bd2 = new BigDecimal(num);
		
		return bd1.divide(bd2,1,BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 指标曲线：
	 * 1、没有指定查询年份：默认从当前到之前的4个季度；
	 * 2、只指定开始年份：从开始季度到当前年份的结束季度；
	 * 3、只指定结束年份：结束年份的4个季度；
	 * 4、指定了开始、结束年份：从开始季度到结束季度；
	 * 5、指标的分数，按照季度的所有班级分数计算；
	 */
	@Override
	public ClassStatisticsConfig getLineChart(ClassStatisticsQuery query) {
		// Builds line-chart series. Headers follow the same rules as listClassStatisticsByConfig.
		// Each series walks backward from an end quarter for acrossNum quarters and is then sorted
		// oldest first.
		String[] courseTargetCodes = null;
		List<KeyValue> headers = new ArrayList<>();
		List<BodyList> bodys = new ArrayList<>();

		boolean isCatalog = false;
		if (StringUtils.isEmpty(query.getSearchConfigs())) {
			isCatalog = true;
			KeyValue courseHeader = new KeyValue();
			courseHeader.setKey(COURSE_CATALOG);
			courseHeader.setValue("专题授课");

			headers.add(courseHeader);
			List<Dict> dicts = msBasicFeignClient.listDict(CLASS_TARGET_GROUP, -1).getData();
			for (Dict dict : dicts) {
				String dictName = dict.getDictName();

				KeyValue ch = new KeyValue();
				ch.setKey(dict.getDictCode());
				ch.setValue(dictName);
				headers.add(ch);
			}

			List<Dict> courseDicts = msBasicFeignClient.listDict(COURSE_TARGET_GROUP, -1).getData();
			courseTargetCodes = courseDicts.stream().map(Dict::getDictCode).toArray(String[]::new);
		} else {
			String[] searchConfigs = query.getSearchConfigs().split(",");
			for (String id : searchConfigs) {
				ZlbTarget zlbTarget = zlbTargetService.getZlbTarget(id);
				KeyValue ch = new KeyValue();
				ch.setKey(zlbTarget.getTargetID());
				ch.setValue(zlbTarget.getTargetName());
				headers.add(ch);
			}

		}
		Calendar cl = Calendar.getInstance();
		int year = cl.get(Calendar.YEAR);
		// The current quarter comes from the zero-based month. Together with acrossNum = 4, it
		// gives the default of the last four quarters ending now.
		int quarter = 1;
		int acrossNum = 4;
		int month = cl.get(Calendar.MONTH);
		if (month <= 2) {
			quarter = 1;
		} else if (month <= 5) {
			quarter = 2;
		} else if (month <= 8) {
			quarter = 3;
		} else {
			quarter = 4;
		}

		// With only a start year, the end year stays the current year. The end quarter defaults to
		// the current quarter and the start quarter to 1.
		if (query.getSearchStartYear() != null && query.getSearchEndYear() == null) {
			int startQ = query.getSearchStartQuarter() == null ? 1 : query.getSearchStartQuarter();
			int endQ = query.getSearchEndQuarter() == null ? quarter : query.getSearchEndQuarter();
			quarter = endQ;
			acrossNum = getAcrossQuarterNum(query.getSearchStartYear(), year, startQ, endQ);
		} else if (query.getSearchStartYear() == null && query.getSearchEndYear() != null) {
			year = query.getSearchEndYear();
			quarter = 4;
			acrossNum = getAcrossQuarterNum(year, year, 1, 4);
		} else if (query.getSearchStartYear() != null && query.getSearchEndYear() != null) {
			year = query.getSearchEndYear();
			int startQ = query.getSearchStartQuarter() == null ? 1 : query.getSearchStartQuarter();
			int endQ = query.getSearchEndQuarter() == null ? 4 : query.getSearchEndQuarter();
			quarter = endQ;
			acrossNum = getAcrossQuarterNum(query.getSearchStartYear(), query.getSearchEndYear(), startQ, endQ);
		}

		for (KeyValue header : headers) {
			// Each header restarts from the same end quarter and year.
			int searchQuarter = quarter;
			int searchYear = year;
			String key = header.getKey();
			BodyList bodyList = new BodyList();
			bodyList.setKey(key);

			if (isCatalog) {
				List<ZlbTarget> zlbTargets = null;
				if (COURSE_CATALOG.equals(key)) {
					zlbTargets = classStatisticsDao.listZlbTargetByCodes(courseTargetCodes);
				} else {
					zlbTargets = classStatisticsDao.listZlbTargetByCodes(new String[] { key });
				}

				String[] targetIDs = zlbTargets.stream().map(ZlbTarget::getTargetID).toArray(String[]::new);
				List<KeyValue> keyValues = new ArrayList<>();
				for (int i = 0; i < acrossNum; i++) {
					String[] monthsByQuarter = getMonthsByQuarter(searchYear, searchQuarter);
					List<LineChartScore> scoreByTime = classStatisticsDao.getScoreByTime(query.getSearchBusinessID(),
							monthsByQuarter, targetIDs);
					Double score = handleLineChartScore(scoreByTime);
					KeyValue keyValue = new KeyValue();
					keyValue.setKey(searchYear + "-" + searchQuarter);
					keyValue.setValue(score + "");
					keyValues.add(keyValue);
					// Stepping back from quarter 1 wraps to quarter 4 of the previous year.
					searchQuarter--;
					if (searchQuarter == 0) {
						searchQuarter = 4;
						searchYear--;
					}
				}

				// Sorting the "year-quarter" strings orders them in time, because years have equal
				// length and quarters are one digit. Keys are then relabeled with the quarter
				// name.
				List<KeyValue> collect = keyValues.stream().sorted(Comparator.comparing(KeyValue::getKey))
						.collect(Collectors.toList());
				collect.stream().forEach(item -> {
					item.setKey(item.getKey().split("-")[0] + "-"
							+ getQuarter(Integer.parseInt(item.getKey().split("-")[1])));
				});
				bodyList.setKeyValues(collect);
			} else {
				List<KeyValue> keyValues = new ArrayList<>();
				for (int i = 0; i < acrossNum; i++) {
					String[] monthsByQuarter = getMonthsByQuarter(searchYear, searchQuarter);
					List<LineChartScore> scoreByTime = classStatisticsDao.getScoreByTime(query.getSearchBusinessID(),
							monthsByQuarter, new String[] { key });
					Double score = handleLineChartScore(scoreByTime);
					KeyValue keyValue = new KeyValue();
					keyValue.setKey(searchYear + "-" + searchQuarter);
					keyValue.setValue(score + "");
					keyValues.add(keyValue);
					searchQuarter--;
					if (searchQuarter == 0) {
						searchQuarter = 4;
						searchYear--;
					}

				}
				List<KeyValue> collect = keyValues.stream().sorted(Comparator.comparing(KeyValue::getKey))
						.collect(Collectors.toList());
				collect.stream().forEach(item -> {
					item.setKey(item.getKey().split("-")[0] + "-"
							+ getQuarter(Integer.parseInt(item.getKey().split("-")[1])));
				});

				bodyList.setKeyValues(collect);
			}

			bodys.add(bodyList);
		}
		ClassStatisticsConfig csc = new ClassStatisticsConfig();
		csc.setHeader(headers);
		csc.setBody(bodys);

		return csc;
	}

	/**
	 * @param startYear    开始年
	 * @param endYear      结束年
	 * @param startQuarter 第几季度
	 * @param endQuarter   第几季度
	 * @return
	 */
	public static int getAcrossQuarterNum(Integer startYear, Integer endYear, Integer startQuarter,
			Integer endQuarter) {
		// Counts quarters inclusively. Example: 2019 Q4 to 2021 Q1 gives (1 × 4) + 1 + 1 = 6. In
		// the same year, a start quarter not below the end quarter gives 0, as does a start year
		// after the end year, and 0 leaves the series empty.
		if (startYear < endYear) {
			// 所跨年份之间总的季度+从开始时间到开始年份年底的季度+从endYear年初到目标季度的季度
			int i = (endYear - startYear - 1) * 4 + endQuarter + (4 - startQuarter + 1);
			return i;
		} else if (startYear.equals(endYear) && startQuarter < endQuarter) {
			return endQuarter - startQuarter + 1;
		} else {
			return 0;// 时间参数填写错误
		}
	}

	/**
	 * Maps 1 to 4 to quarter labels. Any other value falls back to the first-quarter label.
	 */
	public String getQuarter(int quarter) {
		String name = "第一季";
		switch (quarter) {
		case 1:
			name = "第一季";
			break;
		case 2:
			name = "第二季";
			break;
		case 3:
			name = "第三季";
			break;
		case 4:
			name = "第四季";
			break;
		default:
			break;
		}
		return name;
	}

	@Override
	public void syncClassScore() {
		// Finds classes not yet marked in the DATA_FILE sense whose cutoff is end_class_day days
		// before now. Each one is recomputed and then marked, so an exception during a recompute
		// stops the loop before that class is marked.
		Calendar cl = Calendar.getInstance();

		// 获取结课若干天前没有归档的班级
		List<Dict> dataFile = msBasicFeignClient.listDict("DATA_FILE", -1).getData();
		// When a code repeats, the first name is kept. A missing end_class_day makes parseInt
		// throw NumberFormatException.
		Map<String, String> collect = dataFile.stream()
				.collect(Collectors.toMap(item -> item.getDictCode(), item -> item.getDictName(), (k1, k2) -> k1));
		// 结课日后**天
		String endClassDay = collect.get("end_class_day");
		// 结课后**天生成指标问题总分
		cl.add(Calendar.DAY_OF_YEAR, -(Integer.parseInt(endClassDay)));
		List<String> classIDsNoFile = classStatisticsDao.getClassIDsNoFile(cl.getTime());
		for (String cid : classIDsNoFile) {
			syncClassTargetScore(cid);
			classStatisticsDao.updateClassIsFile(cid);
		}
	}

	@Override
	public List<ZlbTarget> listZlbTargetByCodes(String[] codes) {

		return classStatisticsDao.listZlbTargetByCodes(codes);
	}

	@Override
	public void addTestClass() {
		// Clears earlier test rows first, then inserts 400 random classes. Start dates fall in a
		// random month of 2018 to 2020, while the training year is the current year.
		deleteTestClass();
		Calendar cl = Calendar.getInstance();
		int year = cl.get(Calendar.YEAR);
		List<Dict> dictData = msBasicFeignClient.listDict("TRAINING_TYPE", -1).getData();

		List<Dict> dicts = msBasicFeignClient.listDict(CLASS_TARGET_GROUP, -1).getData();
		List<Dict> courseDicts = msBasicFeignClient.listDict(COURSE_TARGET_GROUP, -1).getData();
		// addAll extends the list returned by the remote call, so the codes cover both target
		// groups.
		dicts.addAll(courseDicts);
		String[] codes = dicts.stream().map(Dict::getDictCode).toArray(String[]::new);

		List<ZlbTarget> zlbTargets = classStatisticsDao.listZlbTargetByCodes(codes);

		Random r = new Random();
		int size = dictData.size();
		for (int i = 0; i < 400; i++) {
			TrainingClass trainingClass = new TrainingClass();
			String classID = "test@" + UUID.randomUUID().toString();
			trainingClass.setClassID(classID);
			trainingClass.setClassName(classID);
			trainingClass.setTrainingYear(year);
			cl.set(Calendar.MONTH, r.nextInt(12));
			cl.set(Calendar.YEAR, 2020 - r.nextInt(3));
			Date time = cl.getTime();
			trainingClass.setStartDate(time);

			// Draws 1 to 18 and turns 1 into 2, so scope codes run from "/0/2/" to "/0/18/".
			int orgScore = r.nextInt(18) + 1;
			if (orgScore == 1) {
				orgScore = 2;
			}

			trainingClass.setScopeCode("/0/" + orgScore + "/");
			trainingClass.setTrainingType(dictData.get(r.nextInt(size)).getDictCode());
			trainingClass.setCreateDate(time);

			classStatisticsDao.addTestClass(trainingClass);

			// 班级参与人
			int users = r.nextInt(12) + 1;
			for (int j = 0; j < users; j++) {
				classStatisticsDao.addTestClassUser(UUID.randomUUID().toString(), classID);
			}

			// 指标分数
			for (ZlbTarget target : zlbTargets) {
				ClassTargetScore targetScore = new ClassTargetScore();
				// Random integer score from 1 to 5 for every target of both groups.
				targetScore.setScore(Double.parseDouble(r.nextInt(5) + 1 + ""));
				targetScore.setTargetID(target.getTargetID());
				targetScore.setClassID(classID);
				classStatisticsDao.addClassTargetScore(targetScore);
			}

			ClassRate cr = new ClassRate();
			cr.setClassID(classID);
			// Integer division happens before the conversion: nextInt(11) / 10 is 0 for 0 to 9 and
			// 1 for 10, so the join rate is 0.0 or 1.0.
			cr.setJoinRate(Double.parseDouble(r.nextInt(11) / 10 + ""));
			classStatisticsDao.addClassRate(cr);
		}

	}

	@Override
	public void deleteTestClass() {
		// Deletes scores, then class users, then the classes themselves.
		classStatisticsDao.deleteTestScore();
		classStatisticsDao.deleteTestClassUser();
		classStatisticsDao.deleteTestClass();

	}

	@Override
	public Double getClassJoinRate(String[] classIDs) {
		// Mean of the stored join rates at two decimals. Example: 0.8, 0.5 and 1.0 give 2.3 / 3 =
		// 0.766…, which rounds to 0.77. No rows gives 0.
		List<Double> classRate = classStatisticsDao.getClassRate(classIDs);
		if (classRate == null || classRate.isEmpty()) {
			return (double) 0;
		} else {
			double sum = classRate.stream().mapToDouble(a -> a).sum();
			BigDecimal b1 = new BigDecimal(sum+"");
			BigDecimal b2 = new BigDecimal(classRate.size()+"");
			
			return b1.divide(b2,2,BigDecimal.ROUND_HALF_UP).doubleValue();
		}

	}
}
