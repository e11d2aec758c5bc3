/*
 * Implements the workbench operations by turning request filters into a ClassStatisticsQuery,
 * passing it to ClassStatisticsService, and reshaping the returned rows into JSON response
 * objects, mostly through ApiUtils.getResultList. listClass and listClassStatistics narrow the
 * query to a scope code from the request headers unless a roles header names one fixed role
 * identifier. getConfigs reads two dictionaries from MsBasicFeignClient and, through
 * getGetConfigsResponse, attaches the targets found for their codes. Apart from the injected
 * collaborators and the logger, nothing is kept between calls; each call builds its own query and
 * result objects.
 */
package com.belvefen.pd.elearning.biz.api.workbench.web;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.utils.QueryPageUtils;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.pd.elearning.biz.api.utls.ApiUtils;
import com.belvefen.pd.elearning.biz.api.workbench.service.BodyList;
import com.belvefen.pd.elearning.biz.api.workbench.service.ClassResponse;
import com.belvefen.pd.elearning.biz.api.workbench.service.ClassStatistics;
import com.belvefen.pd.elearning.biz.api.workbench.service.ClassStatisticsConfig;
import com.belvefen.pd.elearning.biz.api.workbench.service.ClassStatisticsQuery;
import com.belvefen.pd.elearning.biz.api.workbench.service.ClassStatisticsService;
import com.belvefen.pd.elearning.biz.api.workbench.service.KeyValue;
import com.belvefen.pd.elearning.biz.api.workbench.web.json.pack1.GetLineChartResponse;
import com.belvefen.pd.elearning.biz.api.workbench.web.json.pack1.LineKeysData;
import com.belvefen.pd.elearning.biz.api.workbench.web.json.pack1.LinesData;
import com.belvefen.pd.elearning.biz.api.workbench.web.json.pack1.ListData;
import com.belvefen.pd.elearning.biz.api.workbench.web.json.pack2.BodyData;
import com.belvefen.pd.elearning.biz.api.workbench.web.json.pack2.ListClassStatisticsResponse;
import com.belvefen.pd.elearning.biz.api.workbench.web.json.pack2.TotalData;
import com.belvefen.pd.elearning.biz.api.workbench.web.json.pack3.HeaderData;
import com.belvefen.pd.elearning.biz.api.workbench.web.json.pack3.ListClassStatisticsByConfigResponse;
import com.belvefen.pd.elearning.biz.api.workbench.web.json.pack4.ListClassResponse;
import com.belvefen.pd.elearning.biz.api.workbench.web.json.pack5.GetConfigsResponse;
import com.belvefen.pd.elearning.biz.api.workbench.web.json.pack5.TargetsData;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.zlb.zlbtarget.service.ZlbTarget;
import com.belvefen.pd.elearning.zlb.zlbtarget.service.ZlbTargetService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WorkbenchControllerProxyImpl implements WorkbenchControllerProxy{
	Log logger = LogFactory.getLog(this.getClass());

	@Autowired
	private ClassStatisticsService classStatisticsService;
	@Autowired
	private MsBasicFeignClient msBasicFeignClient;
	@Autowired
	private ZlbTargetService zlbTargetService;

	@Override
	public GetLineChartResponse getLineChart(String searchBusinessID,Integer searchStartYear, Integer searchEndYear, Integer searchEndQuarter, String searchConfigs,
			Integer searchStartQuarter, HttpServletRequest request, HttpServletResponse response) throws JsonException {
		// A zero year or quarter counts as no value: it is turned into null so it reaches the
		// query as unset rather than as 0. For example, start year 0 and end quarter 2 arrive as
		// null and 2.
		if(searchStartYear != null && searchStartYear == 0) {
			searchStartYear = null;
		}
		if(searchEndYear != null && searchEndYear == 0) {
			searchEndYear = null;
		}
		if(searchStartQuarter != null && searchStartQuarter == 0) {
			searchStartQuarter = null;
		}
		if(searchEndQuarter != null && searchEndQuarter == 0) {
			searchEndQuarter = null;
		}
		ClassStatisticsQuery query = new ClassStatisticsQuery();
		query.setSearchStartQuarter(searchStartQuarter);
		query.setSearchEndQuarter(searchEndQuarter);
		query.setSearchStartYear(searchStartYear);
		query.setSearchEndYear(searchEndYear);
		query.setSearchConfigs(searchConfigs);
		query.setSearchBusinessID(searchBusinessID);
		
		ClassStatisticsConfig lineChart = classStatisticsService.getLineChart(query);
		
		GetLineChartResponse result = new GetLineChartResponse();
		// The header list becomes lineKeys, and each body row becomes one line whose points keep
		// the order of that row's key/value pairs, each value converted to a Double.
		result.setLineKeys(ApiUtils.getResultList(lineChart.getHeader(), LineKeysData.class));
		
		List<BodyList> body = lineChart.getBody();
		List<LinesData> lines =new ArrayList<LinesData>();
		for (BodyList bodyList : body) {
			LinesData e = new LinesData();
			e.setKey(bodyList.getKey());
			
			List<KeyValue> keyValues = bodyList.getKeyValues();
			List<ListData> list = new ArrayList<ListData>();
			for (KeyValue kv : keyValues) {
				ListData ld = new ListData();
				ld.setKey(kv.getKey());
				ld.setValue(new Double(kv.getValue()));
				list.add(ld);
			}
			e.setList(list);
			
			lines.add(e);
		}
		result.setLines(lines);
		
		return result;
	}
	
	@Override
	public ListClassStatisticsResponse listClassStatistics(Integer searchYear, Integer searchQuarter, Integer searchMonth, String searchDimension,
			HttpServletRequest request, HttpServletResponse response) throws JsonException {
		ClassStatisticsQuery query = new ClassStatisticsQuery();
		// With no roles header, or one that lacks the fixed role identifier, the query is limited
		// to the scope code header; when the identifier is present no scope code is set and the
		// service is queried without that limit.
		String roles = request.getHeader("authService.ROLES");
		logger.info("----------------------------------- roles: "+roles);
		if(roles == null || roles.indexOf("c25e4f01-e2a9-11e8-8d6f-0242ac140003")<0) {
			String scopeode = request.getHeader("authService.SCOPECODE");
			query.setSearchScopeCode(scopeode);
		}
		query.setSearchYear(searchYear);
		query.setSearchQuarter(searchQuarter);
		query.setSearchMonth(searchMonth);
		query.setSearchDimension(searchDimension);
		query.setPageSize(-1);//全部
		
		List<ClassStatistics> classStatistics = null;
		// The dimension "org" routes to the per-organisation query; any other value, including
		// null, uses the general one, since the comparison is made on the literal.
		if("org".equals(searchDimension)) {
			classStatistics = classStatisticsService.listClassStatisticsByOrg(query);
		}else {
			classStatistics = classStatisticsService.listClassStatistics(query);
		}
		
		List<BodyData> resultList = ApiUtils.getResultList(classStatistics, BodyData.class);
		
		ListClassStatisticsResponse result = new ListClassStatisticsResponse();
		result.setBody(resultList);
		
		//图表
		List<Map<String,Object>> userNum = new ArrayList<Map<String,Object>>();
		List<Map<String,Object>> userFrequency = new ArrayList<Map<String,Object>>();
		List<Map<String,Object>> classNum = new ArrayList<Map<String,Object>>();
		List<Map<String,Object>> joinRate = new ArrayList<Map<String,Object>>();
		List<Map<String,Object>> score = new ArrayList<Map<String,Object>>();
		List<Map<String,Object>> praiseRate = new ArrayList<Map<String,Object>>();
		// Totals are int sums of userNum, userFrequency and classNum only; join rate, praise rate
		// and score are charted but never totalled.
		int userNumTotal = 0,userFrequencyTotal = 0,classNumTotal = 0;
		// Each row adds one single-entry map per chart series, keyed by the row name, so every
		// series keeps row order and two rows with the same name stay separate. Example: rows A
		// with userNum 3 and B with userNum 5 give the userNum series [{A=3},{B=5}] and
		// userNumTotal 8.
		for (BodyData item : resultList) {
			userNumTotal += item.getUserNum();
			userFrequencyTotal += item.getUserFrequency();
			classNumTotal += item.getClassNum();
			
			Map<String,Object> map = new HashMap<String,Object>();
			map.put(item.getName(),item.getUserNum());
			userNum.add(map);
			
			Map<String,Object> userFrequencyMap = new HashMap<String,Object>();
			userFrequencyMap.put(item.getName(),item.getUserFrequency());
			userFrequency.add(userFrequencyMap);
			
			Map<String,Object> classNumMap = new HashMap<String,Object>();
			classNumMap.put(item.getName(),item.getClassNum());
			classNum.add(classNumMap);//开班次数
			
			Map<String,Object> joinRateMap = new HashMap<String,Object>();
			joinRateMap.put(item.getName(),item.getJoinRate());
			joinRate.add(joinRateMap);//参训率
			
			Map<String,Object> praiseRateMap = new HashMap<String,Object>();
			praiseRateMap.put(item.getName(),item.getPraiseRate());
			praiseRate.add(praiseRateMap);//好评率
			
			Map<String,Object> scoreMap = new HashMap<String,Object>();
			scoreMap.put(item.getName(),item.getScore());
			score.add(scoreMap);//评分
		}
		// The six series are grouped under fixed keys in one map, which becomes the response's
		// chats.
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("userNum", userNum);
		map.put("userFrequency", userFrequency);
		map.put("classNum", classNum);
		map.put("joinRate", joinRate);//参训率
		map.put("praiseRate", praiseRate);//好评率
		map.put("score", score);//评分
		result.setChats(map);
		
		//统计
		result.setTotal(new TotalData(userNumTotal,userFrequencyTotal, classNumTotal));
		
		return result;
	}

	@Override
	public ListClassStatisticsByConfigResponse listClassStatisticsByConfig(Integer searchYear, Integer searchQuarter, Integer searchMonth,
			String searchConfigs, HttpServletRequest request, HttpServletResponse response) throws JsonException {
		ClassStatisticsQuery query = new ClassStatisticsQuery();
		// The query carries only the configs filter, the period and the all-rows page size; no
		// scope code is read from the request here.
		query.setSearchConfigs(searchConfigs);
		query.setSearchYear(searchYear);
		query.setSearchQuarter(searchQuarter);
		query.setSearchMonth(searchMonth);
		query.setPageSize(-1);//全部
		
		ClassStatisticsConfig classStatisticsConfig = classStatisticsService.listClassStatisticsByConfig(query);

		ListClassStatisticsByConfigResponse result = new ListClassStatisticsByConfigResponse(); 
		// Header entries and each body row's key/value pairs are converted with
		// ApiUtils.getResultList; the pack3 BodyData and ListData types are written with full
		// names because pack2's BodyData is already imported under the short name.
		result.setHeader(ApiUtils.getResultList(classStatisticsConfig.getHeader(), HeaderData.class));
		
		List<BodyList> bodys = classStatisticsConfig.getBody();
		List<com.belvefen.pd.elearning.biz.api.workbench.web.json.pack3.BodyData> bd = new ArrayList<com.belvefen.pd.elearning.biz.api.workbench.web.json.pack3.BodyData>();
		for (BodyList kvs : bodys) {
			com.belvefen.pd.elearning.biz.api.workbench.web.json.pack3.BodyData bodyData = new com.belvefen.pd.elearning.biz.api.workbench.web.json.pack3.BodyData();
			bodyData.setKey(kvs.getKey());
			bodyData.setList(ApiUtils.getResultList(kvs.getKeyValues(), com.belvefen.pd.elearning.biz.api.workbench.web.json.pack3.ListData.class));
			bd.add(bodyData);
		}
		result.setBody(bd);
		
		return result;
	}

	@Override
	public List<ListClassResponse> listClass(String searchDimension, String searchBusinessID, Integer searchYear, Integer searchQuarter,
			Integer searchMonth, 
			Page page, HttpServletRequest request, HttpServletResponse response) throws JsonException {
		ClassStatisticsQuery query = new ClassStatisticsQuery();
		String roles = request.getHeader("authService.ROLES");
		logger.info("----------------------------------- roles: "+roles);
		// Same role check as listClassStatistics: the scope code limit applies unless the roles
		// header contains the fixed role identifier.
		if(roles == null || roles.indexOf("c25e4f01-e2a9-11e8-8d6f-0242ac140003")<0) {
			String scopeode = request.getHeader("authService.SCOPECODE");
			query.setSearchScopeCode(scopeode);
		}
		query.setSearchYear(searchYear);
		query.setSearchQuarter(searchQuarter);
		query.setSearchMonth(searchMonth);
		query.setSearchBusinessID(searchBusinessID);
		query.setSearchDimension(searchDimension);
		
		// Paging settings from page are copied into the query so the service can page the class
		// list.
		QueryPageUtils.copyPageProperties(page, query);
		
		List<ClassResponse> list = classStatisticsService.listClassResponse(query);
		
		// Copying back after the call hands whatever paging values the service left on the query
		// to the caller's Page.
		QueryPageUtils.copyPageProperties(query, page);
		
		return ApiUtils.getResultList(list, ListClassResponse.class);
	}

	@Override
	public List<GetConfigsResponse> getConfigs() throws JsonException {
		List<GetConfigsResponse> list = new ArrayList<GetConfigsResponse>();
		
		//取专业字典
		List<Dict> courseData = msBasicFeignClient.listDict("COURSE_TARGET_GROUP", -1).getData();
		//列表中的dictCode集合
		String[] courseCode = courseData.stream().map(Dict::getDictCode).toArray(String[]::new);
		GetConfigsResponse courseConfig = getGetConfigsResponse("专题授课", courseCode);
		list.add(courseConfig );
		
		//取开班字典
		List<Dict> data = msBasicFeignClient.listDict("CLASS_TARGET_GROUP", -1).getData();
		// Each class target dictionary entry then becomes its own config named by its dictName, so
		// the result is the course config followed by one config per entry; three class entries
		// give four configs in all.
		data.stream().forEach(item->{
			GetConfigsResponse config = getGetConfigsResponse(item.getDictName(),new String[] {item.getDictCode()});
			list.add(config );
		});
		
		return list;
	}
	
	/**
	 * Builds one catalog entry: the targets returned by classStatisticsService for the given codes
	 * are mapped with targetID as key and targetName as value, in the order the service returns
	 * them.
	 */
	public GetConfigsResponse getGetConfigsResponse(String name, String[] codes) {
		GetConfigsResponse config = new GetConfigsResponse();
		config.setCatalog(name);
		List<ZlbTarget> zlbTargets = classStatisticsService.listZlbTargetByCodes(codes);
		List<TargetsData> targets = new ArrayList<TargetsData>();
		zlbTargets.stream().forEach(item->{
			TargetsData td = new TargetsData();
			td.setValue(item .getTargetName());
			td.setKey(item.getTargetID());
			targets.add(td );
		});
		
		config.setTargets(targets);
		return config;
	}

}
