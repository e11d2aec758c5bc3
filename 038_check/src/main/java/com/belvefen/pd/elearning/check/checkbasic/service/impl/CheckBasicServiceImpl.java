/*
 * Manages assessment records: creating, updating, reading, changing state and issuing
 * certificates. Creating a record stores it, adds its profession ranges and seeds its targets.
 * Updating a record refuses a change of object type and clears its ranges when the extension code
 * changes. Range and target extension services are injected as lists and matched by their codes.
 * Certificates are numbered from a counter kept for each assessment in the DAO and are sent
 * through the certificate Feign client.
 */
package com.belvefen.pd.elearning.check.checkbasic.service.impl;

import com.belvefen.pd.elearning.check.checkbasic.dao.CheckBasicDao;
import com.belvefen.pd.elearning.check.checkbasic.service.CheckBasic;
import com.belvefen.pd.elearning.check.checkbasic.service.CheckBasicQuery;
import com.belvefen.pd.elearning.check.checkbasic.service.CheckBasicService;
import com.belvefen.pd.elearning.check.checkbasic.web.model.IssueCertificateModel;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObj;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObjService;
import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRange;
import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRangeQuery;
import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRangeService;
import com.belvefen.pd.elearning.check.checktarget.service.CheckTarget;
import com.belvefen.pd.elearning.check.checktarget.service.CheckTargetService;
import com.belvefen.pd.elearning.check.checktarget.service.DefaultCheckTarget;
import com.belvefen.pd.elearning.check.client.certificate.AddCertificateModel;
import com.belvefen.pd.elearning.check.client.certificate.CertificateFeignClient;
import com.belvefen.pd.elearning.check.service.checkobj.CheckObjRangeModel;
import com.belvefen.pd.elearning.check.service.checkobj.CheckRangeBean;
import com.belvefen.pd.elearning.check.service.checkobj.ICheckObjRangeExtendsService;
import com.belvefen.pd.elearning.check.service.checkobj.impl.SelectUserRangeByProfessionService;
import com.belvefen.pd.elearning.check.service.checktarget.ICheckTargetExtendsService;
import com.belvefen.pd.elearning.check.service.checktarget.TargetExtendsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CheckBasicServiceImpl implements CheckBasicService {

	// 注入考核对象 范围扩展服务
	@Autowired
	List<ICheckObjRangeExtendsService> checkObjRangeExtendsServiceList;
	// 注入考核指标扩展服务
	@Autowired
	List<ICheckTargetExtendsService> targetExtendsServiceList;

	@Autowired
	private DefaultCheckTarget defaultCheckTarget;

	@Autowired
	private CheckTargetService checkTargetService;

	@Autowired
	private SelectUserRangeByProfessionService selectUserRangeByProfessionService;

	@Autowired
	private CheckObjRangeService checkObjRangeService;

	@Autowired
	private CheckBasicDao checkBasicDao;
	
	@Autowired
	private CheckObjService checkObjService;
	
	@Autowired
	private CertificateFeignClient certificateFeignClient;

	@Override
	public void addCheckBasic(CheckBasic checkBasic) {
		// New records always start with state 1 and enabled 1, whatever the caller set.
		checkBasic.setCreateDate(new Date());
		checkBasic.setState(1);
		checkBasic.setIsEnable(1);
		// For unit-scoped assessments the extension code is forced to "org", overriding any
		// submitted value.
		if("OrgRange".equals(checkBasic.getCheckObjType())) {// 对应范围为单位
			checkBasic.setCheckObjExtCode("org");
			checkBasic.setCheckObjExtName("部门");
		}
		// Profession ranges and targets are written after the insert, because both refer to the
		// record by its checkID.
		checkBasicDao.addCheckBasic(checkBasic);
		this.handleProfession(checkBasic);
		// 初始化指标
		initTarget(checkBasic);
	}

	@Override
	public void updateCheckBasic(CheckBasic checkBasic) {
		// The stored record is the baseline: the object type must match it, and its extension code
		// decides whether existing ranges are discarded.
		CheckBasic checkBasicInfo = this.getCheckBasic(checkBasic.getCheckID());
		if(!checkBasicInfo.getCheckObjType().equals(checkBasic.getCheckObjType()))
			throw new RuntimeException("考核对象类型不能修改！");
		// True when the extension code changes in any way, including null to a value or a value to
		// null, so ranges built for the old scope are deleted before the save.
		if(checkBasicInfo.getCheckObjExtCode() == null && checkBasic.getCheckObjExtCode() != null 
				|| (checkBasicInfo.getCheckObjExtCode() != null 
				&& !checkBasicInfo.getCheckObjExtCode().equals(checkBasic.getCheckObjExtCode()))){
			checkObjRangeService.deleteByCheckID(checkBasic.getCheckID(), null, null);
		}
		checkBasicDao.updateCheckBasic(checkBasic);
		this.handleProfession(checkBasic);
	}
	
	/**
	 * 初始化指标
	 * 
	 * @param checkBasic
	 */
	public void initTarget(CheckBasic checkBasic) {
		// Targets arrive sorted by targetOrder, so i renumbers them 1, 2, 3… in that order; three
		// configured targets get orders 1 to 3.
		List<TargetExtendsBean> targetExtends = findTragetExtends(checkBasic.getCheckObjType());
		int i=1;
		for (TargetExtendsBean target : targetExtends) {
			CheckTarget checkTarget = new CheckTarget();
			checkTarget.setCheckID(checkBasic.getCheckID());
			checkTarget.setTargetCode(target.getTargetCode());
			checkTarget.setTargetName(target.getTargetName());
			// Index 0 of the default unit array is stored as the unit code and index 1 as the unit
			// name.
			checkTarget.setTargetUnitCode(target.getDefaultUnit()[0]);
			checkTarget.setTargetUnit(target.getDefaultUnit()[1]);
			checkTarget.setTargetValue(0.0);
			checkTarget.setTargetLink("AND");
			checkTarget.setTargetOrder(i);
			checkTargetService.addCheckTarget(checkTarget);
			i++;
		}
	}
	/**
	 * 处理专业考核范围：新增当前考核中还没有的专业
	 * @param checkBasic
	 */
	public void handleProfession(CheckBasic checkBasic) {
		//直接增加到 对应考核范围 表
		if(selectUserRangeByProfessionService.getCheckRangeCode().equals(checkBasic.getCheckObjExtCode())) {
			//新增专业考核范围
			List<CheckObjRangeModel> ranges = new ArrayList<>();
			//查询当前考核有哪些专业对象范围
			CheckObjRangeQuery<CheckObjRange> query = new CheckObjRangeQuery<CheckObjRange>();
			// The same query shape as in getCheckBasic: all profession ranges of this assessment
			// with pageSize -1.
			query.setSearchCheckID(checkBasic.getCheckID());
			query.setSearchEntityCode("profession");
			query.setPageSize(-1);
			List<CheckObjRange> listCheckObjRange = checkObjRangeService.listCheckObjRange(query);
			List<String> collect = listCheckObjRange.stream().map(CheckObjRange::getEntityID).collect(Collectors.toList());
			// Only adds, never removes: stored [A, B] with submitted [B, C] adds only C, and A
			// stays.
			for (String profession : checkBasic.getProfessions()) {
				if(!collect.contains(profession)){
					CheckObjRangeModel e = new CheckObjRangeModel();
					e.setEntityID(profession);
					ranges.add(e);
				}
			}
			// Called even when nothing is new, in which case the list is empty.
			selectUserRangeByProfessionService.addCheckObjRange(checkBasic.getCheckID(), ranges);
		}
	}

	@Override
	public void deleteCheckBasic(String[] ids) {
		checkBasicDao.deleteCheckBasic(ids);
	}

	@Override
	public CheckBasic getCheckBasic(String id) {
		CheckBasic checkBasic = checkBasicDao.getCheckBasic(id);
		// Professions are filled only when the extension code is the profession range code and at
		// least one range exists; otherwise the DAO's value is returned unchanged.
		if(selectUserRangeByProfessionService.getCheckRangeCode().equals(checkBasic.getCheckObjExtCode())) {
			CheckObjRangeQuery<CheckObjRange> query = new CheckObjRangeQuery<>();
			query.setPageSize(-1);
			query.setSearchCheckID(checkBasic.getCheckID());
			query.setSearchEntityCode("profession");
			List<CheckObjRange> listCheckObjRange = checkObjRangeService.listCheckObjRange(query);
			if (listCheckObjRange != null && !listCheckObjRange.isEmpty()) {
				String[] array = listCheckObjRange.stream().map(CheckObjRange::getEntityID).toArray(String[]::new);
				checkBasic.setProfessions(array);
			}
		}
		return checkBasic;
	}

	@Override
	public List<CheckBasic> listCheckBasic(CheckBasicQuery query) {
		return checkBasicDao.listCheckBasic(query);
	}

	@Override
	public Map<String, List<CheckRangeBean>> findCheckObjRange() {

		Map<String, List<CheckRangeBean>> checkRangeMap = new HashMap<String, List<CheckRangeBean>>();
		String checkObjCode;
		// Groups range beans by range code, keeping the injection order; two services sharing a
		// code end up in one list.
		for (ICheckObjRangeExtendsService checkObjRangeExtendsService : checkObjRangeExtendsServiceList) {
			checkObjCode = checkObjRangeExtendsService.getCheckObjRangeCode();
			if (checkRangeMap.containsKey(checkObjCode)) {
				checkRangeMap.get(checkObjCode).add(checkObjRangeExtendsService.getCheckRangeBean());
			} else {
				List<CheckRangeBean> checkRangeList = new ArrayList<CheckRangeBean>();
				checkRangeList.add(checkObjRangeExtendsService.getCheckRangeBean());
				checkRangeMap.put(checkObjCode, checkRangeList);
			}

		}
		return checkRangeMap;
	}

	/**
	 * 查询指标配置
	 */
	@Override
	public List<TargetExtendsBean> findTragetExtends(String objCode) {
		// A target service is kept when its object code matches and either no default list is
		// configured for that code or the list contains its target code; with defaults X=[a, b], a
		// service for X with code c is dropped.
		List<TargetExtendsBean> targetExtendsList = targetExtendsServiceList.stream()
				.filter(item -> item.getCheckObjCode().equals(objCode)
						&& (!defaultCheckTarget.getDefaultTarget().containsKey(objCode)
								|| defaultCheckTarget.getDefaultTarget().get(objCode).contains(item.getTargetCode()))) // 默认扩展出来的指标，需要过滤配置的默认指标
				.map(item -> item.fillTargetExtendsBean()).collect(Collectors.toList());
		// 根据targetOrder排序
		targetExtendsList.sort(
				(t1, t2) -> t1.getTargetOrder().compareTo(t2.getTargetOrder()));

		return targetExtendsList;

	}

	/**
	 * 修改考核状态： 已发布 已结束 已归档
	 */
	@Override
	public void updateCheckBasicState(String checkID, Integer state) {
		CheckBasic checkBasic = this.getCheckBasic(checkID);
		checkBasic.setState(state);
		// Publishing only saves the state when some range service's code equals the object type,
		// and it saves once for each matching service after that service's publishCheck.
		if (2 == state) {// 点击发布需要初始化考核值。
			for (ICheckObjRangeExtendsService checkObjRangeExtendsService : checkObjRangeExtendsServiceList) {
				if (checkObjRangeExtendsService.getCheckObjRangeCode().equals(checkBasic.getCheckObjType())) {
					// 初始化考核值、考核等级
					checkObjRangeExtendsService.publishCheck(checkID);
					this.updateCheckBasic(checkBasic);
				}
			}
		} else if (3 == state || 4 == state) {
			this.updateCheckBasic(checkBasic);
		}

	}

	@Override
	public List<CheckBasic> listCheckBasicAndRange(CheckBasicQuery query) {
		return checkBasicDao.listCheckBasicAndRange(query);
	}

	@Override
	public void issueCertificate(String checkID, String objID) {
		
		//IssueCertificateModel对象
		IssueCertificateModel model = new IssueCertificateModel();
		
		//查询考核信息
		CheckBasic checkBasic = checkBasicDao.getCheckBasic(checkID);
		// An assessment whose hasCer is 2 issues no certificate.
		if(checkBasic.getHasCer()==2) {
			return;
		}
		//查询对象信息
		CheckObj checkObj = checkObjService.getCheckObjByObjIDCheckID(objID, checkID);
		if(checkObj.getCerIssueState()==2) {
			//已发放 不再重复发放
			return;
		}
		//是否满分：0否
		if(checkObj.getHasFull()==0) {
			//不是满分 不发放证书
			return;
		}
		//objID
		model.setUserID(checkObj.getObjID());
		model.setEntityID(checkID);
		//模板ID
		model.setTempID(checkBasic.getCerID());
		model.setTitle(checkBasic.getCerName());
		model.setEntityExtend(checkObj.getObjName());
		
		// The next number is the stored last number plus one, or 1 when none is stored.
		Integer certificateLastNum = checkBasic.getCertificateLastNum();
		int certificateNum=0;
		if(certificateLastNum==null) {
			certificateNum++;
		}else {
			certificateNum = certificateLastNum+1;
		}
		String lastNum=null;
		// Pads to four digits: last number 41 gives 42, so "0042" and the number KH + current year
		// + 0042; from 10000 the number simply grows longer.
		if(certificateNum<10) {
			lastNum="000"+certificateNum;
		}else if(certificateNum<100) {
			lastNum="00"+certificateNum;
		}else if(certificateNum<1000) {
			lastNum="0"+certificateNum;
		}else {
			lastNum=""+certificateNum;
		}
		
		//设置证书编号
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");//设置日期格式  
		String format = sdf.format(new Date());
		model.setCertificateNumber("KH"+format+lastNum);
		
		//修改证书编号
		checkBasicDao.updateCertificateLastNum(checkID, certificateNum);
		AddCertificateModel addStuCertificate = certificateFeignClient.addStuCertificate(model);
		// Only response code "2000" marks the object as issued; any other code leaves it unissued,
		// and a later call takes the next number.
		if(addStuCertificate.getCode().equals("2000")) {
			//修改 考核结果表的 发放状态为已发放
			checkObjService.updateIssueState(checkObj.getCheckObjID(),2);
		}
		
	}

	@Override
	public void updateCertificateLastNum(String checkID, Integer certificatelastNum) {
		checkBasicDao.updateCertificateLastNum(checkID,certificatelastNum);
	}

	@Override
	public List<CheckBasic> listProgressCheckBasic(String checkObjType,Date currentTime) {
		return checkBasicDao.listProgressCheckBasic(checkObjType,currentTime);
	}

}
