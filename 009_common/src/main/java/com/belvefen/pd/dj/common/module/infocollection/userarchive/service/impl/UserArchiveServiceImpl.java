/*
 * Stores and reads user info snapshots kept as JSON. archiveInfo builds the user's current info,
 * serializes it with Jackson and logs the state change with that snapshot. When the confirm state
 * and batch call for it, archiveInfo then inserts or updates the USER_ARCHIVE row for the
 * collection. The single-archive read looks that row up through listUserArchive, which runs
 * UserArchiveQuery, and parses the stored JSON back into a ValueMap; the batch listing instead
 * joins collections to archives and merges each snapshot into its row.
 */
package com.belvefen.pd.dj.common.module.infocollection.userarchive.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.infocollection.constant.ConfirmStateEnum;
import com.belvefen.pd.dj.common.module.infocollection.infocollectionstatelog.service.InfoCollectionStateLogService;
import com.belvefen.pd.dj.common.module.infocollection.userarchive.query.UserArchiveQuery;
import com.belvefen.pd.dj.common.module.infocollection.userarchive.service.UserArchive;
import com.belvefen.pd.dj.common.module.infocollection.userarchive.service.UserArchiveService;
import com.belvefen.pd.dj.common.module.infocollection.userinfocollection.service.UserInfoCollection;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;

import java.util.Date;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserArchiveServiceImpl extends DefaultService implements UserArchiveService{

	//JackSon实现的json解析的类
	private ObjectMapper mapper = new ObjectMapper();

	@Autowired
	private UserService userService;
	@Autowired
	private OrganizationUserService organizationUserService;
	@Autowired
	private InfoCollectionStateLogService infoCollectionStateLogService;

	@Override
	public ValueMapList listUserArchive(ValueMap parameterMap, Page page) {
		QuerySupport queryBean = getQuery(UserArchiveQuery.class, parameterMap);
		return super.list(queryBean, page);
	}

	/**
	 * The log entry is written on every call, while the archive row is written only when
	 * ConfirmStateEnum.isArchive accepts the state and batch id. Rollback is set for any
	 * Exception, so checked exceptions also undo this method's writes.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public void archiveInfo(UserInfoCollection userInfoCollection) {
		//当前时间
		Date date = new Date();
		//获取这名用户提交信息时候的信息的快照信息
		ValueMap userMap = organizationUserService.getUseInfoByCollection(userInfoCollection.getUserId(), null);
		//转换成json后提交到数据库中
		String archiveData = null;
		try {
			archiveData = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(userMap);
		} catch (Exception e) {
			// Serialization failures are rethrown unchecked, so the transaction rolls back and the
			// caller sees the cause.
			throw new RuntimeException(e);
		}
		//将旧状态和新状态提交到状态日志中,其中存入快照信息
		infoCollectionStateLogService.addStateChangeLog("USER_INFO_COLLECTION", userInfoCollection.getUserInfoCollectionId(),date,
				userInfoCollection.getValueAsInteger("beforeState"),
				userInfoCollection.getConfirmState(),
				userInfoCollection.getValueAsString("remark"),
				archiveData);

		//进行用户信息的归档
		if(ConfirmStateEnum.isArchive(userInfoCollection.getConfirmState(),userInfoCollection.getBatchId())){
			//查询是否该用户的信息是否已经归档了
			Map<String,Object> paramMap = ParamMap.create("userInfoCollectionId",userInfoCollection.getUserInfoCollectionId()).toMap();
			// Looks up an existing archive by collection id alone, with no page.
			ValueMapList valueMaps = this.listUserArchive(new ValueMap(paramMap), null);
			if(valueMaps!=null && valueMaps.size()>0){
				//执行更新操作
				UserArchive userArchive = (UserArchive)valueMaps.get(0).convert(UserArchive::new);
				userArchive.setLastModifyDate(date);
				// An update keeps the other fields read from the row, stamps the new time,
				// replaces the snapshot and increments the count, e.g. from 2 to 3.
				userArchive.setModifyCount(userArchive.getModifyCount()+1);
				userArchive.setArchiveData(archiveData);
				super.update(TABLE_CODE,userArchive);
			}else{
				UserArchive userArchive = new UserArchive();
				userArchive.setCreateDate(date);
				userArchive.setLastModifyDate(date);
				// A first archive starts its count at 1, with creation and last modification set
				// to the same time.
				userArchive.setModifyCount(1);
				userArchive.setArchiveData(archiveData);
				userArchive.setUserInfoCollectionId(userInfoCollection.getUserInfoCollectionId());
				super.add(TABLE_CODE,userArchive);
			}
		}
	}

	/**
	 * 根据批次ID查询归档信息列表
	 * @param batchId
	 * @return
	 */
	@Override
	public ValueMapList listUserArchiveByBatchId(String batchId) {
		Map<String, Object> paramMap = ParamMap.create("batchId", batchId).toMap();
		SelectBuilder selectBuilder = new SelectBuilder(paramMap);
		// Unlike ListUserArchiveByBatchIdQuery, this binds all fields of both tables, including
		// archiveData, which the loop below needs.
		selectBuilder.bindFields("oic",super.getFieldDefList("USER_INFO_COLLECTION"))
				.bindFields("oa",super.getFieldDefList(UserArchiveService.TABLE_CODE));
		// A left join keeps collection rows of the batch that have no archive; for those rows
		// archiveData is null, and the row is returned unchanged.
		selectBuilder.from("oic",super.getEntityDef("USER_INFO_COLLECTION"))
				.leftJoinOn("oa",super.getEntityDef(UserArchiveService.TABLE_CODE),"userInfoCollectionId")
				.where()
				.and("oic.BATCH_ID", ConditionBuilder.ConditionType.EQUALS,"batchId");
		ValueMapList list = super.list(selectBuilder.build());
		if(list!=null && list.size()>0){
			for(ValueMap valueMap:list){
				UserArchive convert = (UserArchive)valueMap.convert(UserArchive.class);
				if(convert.getArchiveData()!=null){
					String archiveData = null;
					try {
						// The snapshot's keys are copied into the row itself, so a snapshot key
						// named like a column replaces that column's value in the returned row.
						valueMap.putAll(mapper.readValue(convert.getArchiveData(), ValueMap.class));
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
		return list;
	}

	/**
	 * 获取统计归档的信息
	 * @param userInfoCollectionId
	 * @return
	 */
	@Override
	public ValueMap getArchiveInfoByUserInfoCollectionId(String userInfoCollectionId) {
		ValueMap arrchiveValueMap = new ValueMap();
		arrchiveValueMap.put("userInfoCollectionId",userInfoCollectionId);
		// Only the collection id is given; if several archive rows match, the first one returned
		// is used.
		ValueMapList valueMaps = this.listUserArchive(arrchiveValueMap, null);
		if(valueMaps!=null && valueMaps.size()>0){
			UserArchive convert = (UserArchive)valueMaps.get(0).convert(UserArchive::new);
			String archiveData = null;
			try {
				// Returns the snapshot most recently saved by archiveInfo; a parse failure is
				// rethrown unchecked.
				return mapper.readValue(convert.getArchiveData(), ValueMap.class);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		// Null means the collection has never been archived.
		return null;
	}
}
