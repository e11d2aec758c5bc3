/*
 * Maintains topics and their display order, and enriches topic and evaluation lists with data from
 * remote services. New topics are appended after the current highest order number.
 * listTopicsCourse looks up creator names through the user service, then scores through the
 * evaluation service, matching each by ID. listTopicsEvaluate adds user details to a topic's
 * evaluations. It then turns each evaluator's position class code into its dictionary name through
 * the basic-data service.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.service.impl;

import com.belvefen.pd.elearning.course.topics.topicscourse.dao.TopicsCourseDao;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.BasicFeignClient;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.DictModel;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.DictTypeModel;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.EvaluateFeignClient;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.EvaluateInfo;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.EvaluateInfoData;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.EvaluateQuery;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.ListEvaluateResultModel;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.UserOrgInfoData;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourse;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseQuery;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TopicsCourseServiceImpl implements TopicsCourseService {
	/**
	 * This is the evaluation item key sent with every evaluation request in this class, so topic
	 * evaluations are stored and fetched under one item.
	 */
	public static final String EVALUATE_ITEM_ID = "TOPICS_EVALUATE_ITEM_ID";
	public static final String POSITION_CLASS = "POSITION_CLASS";
	
	@Autowired
	private TopicsCourseDao topicsCourseDao;
	@Autowired
	private MsOuserFeignClient msOuserFeignClient;
	@Autowired
	private EvaluateFeignClient evaluateFeignClient;
	@Autowired
	private BasicFeignClient basicFeignClient;
	
	@Override
	public void addTopicsCourse(TopicsCourse topicsCourse) {
		// The maximum is read for the empty parent ID. A null result means there are no rows yet,
		// so the first topic gets order number 1 and a later topic gets the maximum plus one.
		Integer maxRow = topicsCourseDao.getMaxOrderNum("");
		if (maxRow == null) {
			maxRow = 0;
		}
		topicsCourse.setOrderNum(maxRow + 1);
		topicsCourse.setIsEnable(1);
		topicsCourse.setPublishStatus(2);
		topicsCourse.setCreateDate(new Date());
		topicsCourseDao.addTopicsCourse(topicsCourse);
	}

	@Override
	public void updateTopicsCourse(TopicsCourse topicsCourse) {
		topicsCourseDao.updateTopicsCourse(topicsCourse);
	}

	@Override
	public void deleteTopicsCourse(String[] ids) {
		topicsCourseDao.deleteTopicsCourse(ids);
	}

	@Override
	public TopicsCourse getTopicsCourse(String id) {
		return topicsCourseDao.getTopicsCourse(id);
	}

	@Override
	public TopicsCourse getTopicsCourseByPortal(String id, String userID) {
		TopicsCourse tc = topicsCourseDao.getTopicsCourse(id);
		ListEvaluateResultModel evaluateData = evaluateFeignClient.queryListEvaluateByPortal(id, EVALUATE_ITEM_ID, userID);
		EvaluateQuery<EvaluateInfo> evaluateList = evaluateData.getData();
		// Only the first evaluation returned for this user is used. Its score is stored as a
		// string, and the topic keeps its stored values when the list is empty.
		if(!evaluateList.getResultList().isEmpty()) {
			tc.setEvaluateID(evaluateList.getResultList().get(0).getEvaluateID());
			tc.setEvaluateNum(evaluateList.getResultList().get(0).getScore().toString());
		}
		return tc;
	}

	@Override
	public List<TopicsCourse> listTopicsCourse(TopicsCourseQuery query) {
		List<TopicsCourse> topicsList = topicsCourseDao.listTopicsCourse(query);
		// The list has one entry per topic, including duplicates and null creators. So the block
		// below runs whenever any topic was found.
		List<String> userIds = topicsList.stream().map(TopicsCourse::getCreateUser).collect(Collectors.toList());
		if(!userIds.isEmpty()) {
			UserOrgInfoData userOrgInfoData = msOuserFeignClient.listUserOrg(userIds.toArray(new String[0]));
			List<UserOrgInfo> userOrgList = userOrgInfoData.getData();
			topicsList.stream().forEach(tc->{
				Optional<UserOrgInfo> optional = userOrgList.stream().filter(item->item.getUserId().equals(tc.getCreateUser())).findFirst();
				tc.setCreateUserName(optional.orElse(new UserOrgInfo()).getUserName());
				// Every topic starts with the score "0". It is overwritten only when an evaluation
				// with a non-null score matches its ID.
				tc.setEvaluateNum("0");
			});	
			List<String> topicsCourseIDList = topicsList.stream().map(TopicsCourse::getTopicsCourseID).collect(Collectors.toList());
			EvaluateInfoData evaluateData = evaluateFeignClient.listEvaluate(topicsCourseIDList.toArray(new String[0]), EVALUATE_ITEM_ID);
			if(evaluateData.getData()!=null) {
				List<EvaluateInfo> evaluateList = evaluateData.getData();
				if(!evaluateList.isEmpty()) {
					topicsList.stream().forEach(tc->{
						// Each topic takes the first evaluation whose source ID equals its topic
						// ID. When none matches, the empty EvaluateInfo's score is checked
						// instead.
						Optional<EvaluateInfo> optional = evaluateList.stream().filter(item->item.getSourceID().equals(tc.getTopicsCourseID())).findFirst();
						if(optional.orElse(new EvaluateInfo()).getScore() != null) {
							tc.setEvaluateNum(optional.orElse(new EvaluateInfo()).getScore().toString());
						}					
					});
				}
			}					
		}		
		return topicsList;
	}

	@Override
	public void moveToRow(String parentID, int row, String[] ids) {
		if (row == -1) {
			Integer maxRow = topicsCourseDao.getMaxOrderNum(parentID);
			row = maxRow + 1;
		} else {
			// shift the rows between the moved items and the target position, then place the items
			int moveLastRow = row + ids.length - 1;
			for (String id : ids) {
				Integer orderNum = topicsCourseDao.getOrderNum(id);
				// An item now after the target block causes a call for the range from row to its
				// old position. An item before it causes a call from just after its old position
				// to moveLastRow. An item already at moveLastRow causes no call.
				if (orderNum > moveLastRow) {
					topicsCourseDao.increaseOrderNum(parentID, row, orderNum);
				} else if (orderNum < moveLastRow) {
					topicsCourseDao.decreaseOrderNum(parentID, orderNum + 1, moveLastRow);
				}
			}
			// After the other rows have been adjusted, the IDs are written in array order. The
			// first ID gets row, and each next ID gets the next number.
			for (int i = 0; i < ids.length; i++) {
				topicsCourseDao.updateOrderNum(ids[i], row + i);
			}
		}		
	}

	@Override
	public int updatePublishState(Integer publishStatus, String[] ids) {
		return topicsCourseDao.updatePublishState(publishStatus, ids);
	}

	@Override
	public EvaluateQuery<EvaluateInfo> listTopicsEvaluate(EvaluateQuery query) {
		ListEvaluateResultModel evaluateData = evaluateFeignClient.queryListEvaluate(query.getSearchSourceID(), EVALUATE_ITEM_ID);
		EvaluateQuery<EvaluateInfo> evaquery = evaluateData.getData();
		List<EvaluateInfo> evaluateList = evaquery.getResultList();
		if(!evaluateList.isEmpty()) {
			List<String> userIds = evaluateList.stream().map(EvaluateInfo::getUserID).collect(Collectors.toList());
			if(!userIds.isEmpty()) {
				UserOrgInfoData userOrgInfoData = msOuserFeignClient.listUserOrg(userIds.toArray(new String[0]));
				List<UserOrgInfo> userOrgList = userOrgInfoData.getData();
				// Each evaluation is matched to its evaluator by user ID. Unmatched evaluations
				// get the fields of an empty UserOrgInfo, and the rank field holds the raw
				// position class code until it is translated below.
				evaluateList.stream().forEach(tc->{
					Optional<UserOrgInfo> optional = userOrgList.stream().filter(item->item.getUserId().equals(tc.getUserID())).findFirst();
					tc.setName(optional.orElse(new UserOrgInfo()).getName());
					tc.setUserName(optional.orElse(new UserOrgInfo()).getUserName());
					tc.setUnit(optional.orElse(new UserOrgInfo()).getOrganizationName());
					tc.setRank(optional.orElse(new UserOrgInfo()).getPositionClass());
				});
				// translate position class codes into their dictionary names
				List<DictTypeModel> types = basicFeignClient.listDicts(new String[]{POSITION_CLASS}).getData();
				Map<String, String> dictsMap = new HashMap<>();
				// Only the dictionary type whose code equals POSITION_CLASS is used. If a
				// dictionary code repeats, the later name replaces the earlier one in the map.
				types.stream().filter(item->item.getDictTypeCode().equals(POSITION_CLASS)).collect(Collectors.toList()).forEach(item->{
					List<DictModel> dicts = item.getDicts();
					dicts.stream().forEach(dict->{
						String s = dictsMap.put(dict.getDictCode(), dict.getDictName());
					});
				});
				// A rank code that is not in the map becomes null.
				evaluateList.stream().forEach(item->item.setRank(dictsMap.get(item.getRank())));
			}
		}
		return evaquery;
	}

	@Override
	public void updateIsSyn(Integer isSyn, String[] ids) {
		topicsCourseDao.updateIsSyn(isSyn, ids);
	}
}
