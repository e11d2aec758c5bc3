/*
 * Imports teacher focus-on records from an Excel sheet and passes single-record create, update,
 * delete, get and list calls straight to the DAO. The import first parses the stream into template
 * rows. If parsing reports success, each row is then resolved against remote user, organisation
 * and dictionary lookups, validated, and inserted. The outcome is a FocusOnResult that counts
 * successful inserts and gathers a row-numbered ErrorObject for each rejected row.
 */
package com.belvefen.pd.elearning.teacherfocuson.service.impl;

import com.belvefen.pd.elearning.classes.feignclient.Dict;
import com.belvefen.pd.elearning.classes.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.feignclient.User;
import com.belvefen.pd.elearning.classes.feignclient.UserQuery;
import com.belvefen.pd.elearning.teacherfocuson.dao.TeacherFocusOnDao;
import com.belvefen.pd.elearning.teacherfocuson.service.TeacherFocusOn;
import com.belvefen.pd.elearning.teacherfocuson.service.TeacherFocusOnQuery;
import com.belvefen.pd.elearning.teacherfocuson.service.TeacherFocusOnService;
import com.belvefen.pd.elearning.teacherfocuson.web.model.FocusOnExcelTemplate;
import com.belvefen.pd.elearning.teacherfocuson.web.model.FocusOnResult;
import com.norvarix.ms.api.excel.ErrorObject;
import com.norvarix.ms.api.excel.ExcelParse;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring singleton: its only fields are the injected collaborators, so no import state is kept
 * between calls.
 */
@Service
public class TeacherFocusOnServiceImpl implements TeacherFocusOnService {

	/**
	 * Persistence for focus-on records, used by the CRUD pass-throughs and for each row the import
	 * accepts.
	 */
	@Autowired
	private TeacherFocusOnDao teacherFocusOnDao;
	
	/**
	 * Remote user and organisation service, queried several times for each imported row.
	 */
	@Autowired
	private MsOuserFeignClient msOuserFeignClient;
	
	/**
	 * Remote dictionary service that supplies the valid category and level names.
	 */
	@Autowired
	private MsBasicFeignClient msBasicFeignClient;
	
	@Override
	public void addTeacherFocusOn(TeacherFocusOn teacherFocusOn) {
		teacherFocusOnDao.addTeacherFocusOn(teacherFocusOn);
	}

	@Override
	public void updateTeacherFocusOn(TeacherFocusOn teacherFocusOn) {
		teacherFocusOnDao.updateTeacherFocusOn(teacherFocusOn);
	}
	
	@Override
	public void deleteTeacherFocusOn(String[] ids) {
		teacherFocusOnDao.deleteTeacherFocusOn(ids);
	}

	@Override
	public TeacherFocusOn getTeacherFocusOn(String id) {
		return teacherFocusOnDao.getTeacherFocusOn(id);
	}

	@Override
	public List<TeacherFocusOn> listTeacherFocusOn(TeacherFocusOnQuery query) {
		return teacherFocusOnDao.listTeacherFocusOn(query);
	}

	/**
	 * Parse errors are returned as the parser's own error list, and no rows are inserted. Only a
	 * fully successful parse reaches addFocusOn. The suffix argument is not read, because the
	 * format passed to the parser is fixed.
	 */
	@Override
	public FocusOnResult importFocusOn(InputStream is, String suffix, String userID, String userName) {
		ExcelParse<FocusOnExcelTemplate> excelParse = new ExcelParse<>(0, 2);
		FocusOnResult result = new FocusOnResult();
		try{
			//没有错误消息的情况下
			excelParse.with(FocusOnExcelTemplate.class).with(is, "xlsx").doParse();
			if(excelParse.success()){
				return addFocusOn(excelParse.resultList(),userID,userName);
			}
		}catch(IOException  e){
			// An IOException is only printed, so control falls through and the parser's error list
			// is returned as the result.
			e.printStackTrace();
		}catch(RuntimeException exception){
			// Any runtime failure during parsing or in addFocusOn is reported as a single error on
			// row 1 that carries the exception message. This replaces all per-row results.
			ErrorObject errorObject = new ErrorObject(1);
			errorObject.setMessage(exception.getMessage());
			result.addErrorObject(errorObject);
			result.setErrorNum(result.getErrorNum()+1);
			return result;
		}
		//有错误消息
		return new FocusOnResult(excelParse.errorList());
	}
	
	/**
	 * Validates rows in order and inserts each row that passes, counting successes. A row's own
	 * exception is caught and recorded for that row, so one bad row does not stop the rest.
	 */
	private FocusOnResult addFocusOn(List<FocusOnExcelTemplate> list, String userID, String userName) {
		FocusOnResult result = new FocusOnResult();
		// An empty or null list yields zero successes and no errors.
		if(list == null || list.isEmpty()) {
			result.setSuccessNum(0);
			return result;
		}else {
			// Both dictionaries are fetched once per import, not once per row.
			List<Dict> focusOn_category = msBasicFeignClient.listDict("FOCUSON_CATEGORY", -1).getData();
			List<Dict> focusOn_level = msBasicFeignClient.listDict("FOCUSON_LEVEL", -1).getData();
			Map<String, String> categoryMap = new HashMap<>();
			Map<String, String> levelMap = new HashMap<>();
			// Maps display name to code. If two entries share a name, the later one wins.
			for(Dict dict :focusOn_category) {
				categoryMap.put(dict.getDictName(), dict.getDictCode());
			}
			for(Dict dict :focusOn_level) {
				levelMap.put(dict.getDictName(), dict.getDictCode());
			}
			int successNum = 0;
			// These maps are created outside the loop, so they keep growing across rows. A lookup
			// for one row can therefore hit an entry added while handling an earlier row.
			Map<String,String> mapFocusOnUser =  new HashMap<>();     //根据姓名找关注教师的id
			Map<String,String> mapFocusOnLiableUser =  new HashMap<>();     //根据姓名找联系人的id
			Map<String,String> mapWorkgroupUser =  new HashMap<>();     //根据姓名找教工联系人的id
			Map<String,String> orgMap =  new HashMap<>();     //根据部门名称找部门id
			for(int i = 0 ; i<list.size() ; i++ ) {
				try {
					FocusOnExcelTemplate focusOnExcelTemplate = list.get(i);
					// Each row makes three user queries and one organisation query before
					// validation, which is four remote calls per row.
					UserQuery query = new UserQuery<>();
					query.setSearchGh(focusOnExcelTemplate.getUserNumber());
					List<User> dataNumber = msOuserFeignClient.findUserList(query).getData();//根据编号查用户
					UserQuery query1 = new UserQuery<>();
					query1.setSearchGh(focusOnExcelTemplate.getLiableUserID());
					List<User> dataLiable = msOuserFeignClient.findUserList(query1).getData();//根据编号查用户
					UserQuery query2 = new UserQuery<>();
					query2.setSearchName(focusOnExcelTemplate.getWorkgroupUserName());
					List<User> dataWorkgroupUser = msOuserFeignClient.findUserList(query2).getData();//根据名字查用户
					List<OrgInfo> orgInfoList =  msOuserFeignClient.listOrgInfo(focusOnExcelTemplate.getLiableDepartmentName(), -1).getData();
					// Users found by number are keyed by their name, so the insert below finds the
					// id through the row's name column.
					for(User datum : dataNumber) {
						mapFocusOnUser.put(datum.getName(), datum.getUserId());
					}
					for(User datum : dataLiable) {
						mapFocusOnLiableUser.put(datum.getName(), datum.getUserId());
					}
					for(User datum : dataWorkgroupUser) {
						mapWorkgroupUser.put(datum.getName(), datum.getUserId());
					}
					for(OrgInfo orgInfo : orgInfoList) {
						orgMap.put(orgInfo.getOrganizationName(), orgInfo.getOrganizationId());
					}
					// The checks run in order and record only the first failure. For example, a
					// row with an empty name and an unknown category reports only the name error.
					if(focusOnExcelTemplate == null) {
						ErrorObject object = new ErrorObject(i+1);
						object.setMessage("第" +  (i + 1) + "行数据不存在");
						result.addErrorObject(object);
						result.setErrorNum(result.getErrorNum()+1);
					}else if(focusOnExcelTemplate.getName() == null || "".equals(focusOnExcelTemplate.getName())) {
						ErrorObject object = new ErrorObject(i+1);
						object.setMessage("第" +  (i + 1) + "行重点关心关注教师不能为空");
						result.addErrorObject(object);
						result.setErrorNum(result.getErrorNum()+1);
					}else if(dataNumber == null || dataNumber.isEmpty()){  				 //根据编号查找该用户不存在就报错
						ErrorObject object = new ErrorObject(i+1);
						object.setMessage("第" +  (i + 1) + "行职工编号不存在");
						result.addErrorObject(object);
						result.setErrorNum(result.getErrorNum()+1);
					}else if(focusOnExcelTemplate.getResolutionContent() == null || "".equals(focusOnExcelTemplate.getResolutionContent())) {
						ErrorObject object = new ErrorObject(i+1);
						object.setMessage("第" +  (i + 1) + "行决议内容不能为空");
						result.addErrorObject(object);
						result.setErrorNum(result.getErrorNum()+1);
					}else if(focusOnExcelTemplate.getJoinTime() == null) {
						ErrorObject object = new ErrorObject(i+1);
						object.setMessage("第" +  (i + 1) + "行加入时间不能为空");
						result.addErrorObject(object);
						result.setErrorNum(result.getErrorNum()+1);
					}else if(categoryMap.get(focusOnExcelTemplate.getCategory()) == null || "".equals(categoryMap.get(focusOnExcelTemplate.getCategory()))) {
						ErrorObject object = new ErrorObject(i+1);
						object.setMessage("第" +  (i + 1) + "行" + focusOnExcelTemplate.getCategory() + "类别不存在");
						result.addErrorObject(object);
						result.setErrorNum(result.getErrorNum()+1);
					}else if(levelMap.get(focusOnExcelTemplate.getLevel()) == null || "".equals(levelMap.get(focusOnExcelTemplate.getLevel()))) {
						ErrorObject object = new ErrorObject(i+1);
						object.setMessage("第" +  (i + 1) + "行" + focusOnExcelTemplate.getLevel() + "等级不存在");
						result.addErrorObject(object);
						result.setErrorNum(result.getErrorNum()+1);
					}
					else {
						// A row reaches here only after passing every check. The record is marked
						// enabled and stamped with the importing user and the current time.
						TeacherFocusOn teacher = new TeacherFocusOn();
						teacher.setResolutionContent(focusOnExcelTemplate.getResolutionContent());
						teacher.setCategory(categoryMap.get(focusOnExcelTemplate.getCategory()));
						teacher.setLevel(levelMap.get(focusOnExcelTemplate.getLevel()));
						teacher.setJoinTime(focusOnExcelTemplate.getJoinTime());
						teacher.setFocusonUserID(mapFocusOnUser.get(focusOnExcelTemplate.getName()));
						teacher.setFocusonUserName(focusOnExcelTemplate.getName());
						teacher.setCreateUserID(userID);
						teacher.setCreateUserName(userName);
						teacher.setCreateTime(new Date());
						teacher.setIsEnable(1);
						// The liable id comes from the users found by liable number, keyed by
						// name, and is looked up by the row's liable name. If the two do not
						// match, the id is null but the row is still inserted.
						teacher.setLiableUserID(mapFocusOnLiableUser.get(focusOnExcelTemplate.getLiableUserName()));
						teacher.setLiableUserName(focusOnExcelTemplate.getLiableUserName());
						// Department and workgroup ids are resolved by name the same way. They may
						// be null, because these fields are never validated.
						teacher.setLiableDepartmentID(orgMap.get(focusOnExcelTemplate.getLiableDepartmentName()));
						teacher.setLiableDepartmentName(focusOnExcelTemplate.getLiableDepartmentName());
						teacher.setContact(focusOnExcelTemplate.getContact());
						teacher.setWorkgroupUserID(mapWorkgroupUser.get(focusOnExcelTemplate.getWorkgroupUserName()));
						teacher.setWorkgroupUserName(focusOnExcelTemplate.getWorkgroupUserName());
						teacher.setWorkgroupUserIdentity(focusOnExcelTemplate.getWorkgroupUserIdentity());
						teacher.setWorkgroupContact(focusOnExcelTemplate.getWorkgroupContact());
						teacherFocusOnDao.addTeacherFocusOn(teacher);
						successNum++;
					}
				}catch(Exception e) {
					ErrorObject object = new ErrorObject(i+1);
					object.setMessage(e.getMessage());
					result.addErrorObject(object);
					result.setErrorNum(result.getErrorNum()+1);
				}
			}	
			// Set only after the loop, so successNum counts only rows whose insert returned
			// without throwing.
			result.setSuccessNum(successNum);
		}
		return result;
	}
}
