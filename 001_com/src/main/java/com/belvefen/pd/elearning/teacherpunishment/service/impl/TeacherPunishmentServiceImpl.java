/*
 * Imports teacher punishment records from an Excel stream and passes simple create, update,
 * delete, get and list calls straight through to the DAO. importPunishment parses the sheet into
 * template rows and, when parsing succeeds, hands them to addPunishment. addPunishment turns
 * display names into dictionary codes and user or organisation IDs through the two remote clients,
 * checks each row, and inserts each valid one as it goes. Problems are gathered as ErrorObjects in
 * a PunishmentResult with a success count, so a rejected row does not stop the rows after it.
 */
package com.belvefen.pd.elearning.teacherpunishment.service.impl;

import com.belvefen.pd.elearning.classes.feignclient.Dict;
import com.belvefen.pd.elearning.classes.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.feignclient.User;
import com.belvefen.pd.elearning.classes.feignclient.UserQuery;
import com.belvefen.pd.elearning.teacherpunishment.dao.TeacherPunishmentDao;
import com.belvefen.pd.elearning.teacherpunishment.service.TeacherPunishment;
import com.belvefen.pd.elearning.teacherpunishment.service.TeacherPunishmentQuery;
import com.belvefen.pd.elearning.teacherpunishment.service.TeacherPunishmentService;
import com.belvefen.pd.elearning.teacherpunishment.web.model.PunishmentExcelTemp;
import com.belvefen.pd.elearning.teacherpunishment.web.model.PunishmentResult;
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
 * Spring service bean whose three collaborators are field-injected; the CRUD methods add no logic
 * of their own, so any validation lives in the DAO or its callers.
 */
@Service
public class TeacherPunishmentServiceImpl implements TeacherPunishmentService {
	
	@Autowired
	private TeacherPunishmentDao teacherPunishmentDao;

	@Autowired
	private MsOuserFeignClient msOuserFeignClient;

	@Autowired
	private MsBasicFeignClient msBasicFeignClient;

	/**
	 * 新增
	 */
	@Override
	public void addTeacherPunishment(TeacherPunishment teacherPunishment) {
		teacherPunishmentDao.addTeacherPunishment(teacherPunishment);
	}

	/**
	 * 更新
	 */
	@Override
	public void updateTeacherPunishment(TeacherPunishment teacherPunishment) {
		teacherPunishmentDao.updateTeacherPunishment(teacherPunishment);
	}

	/**
	 * 删除
	 */
	@Override
	public void deleteTeacherPunishment(String[] ids) {
		// The whole id array goes to the DAO in one call, so how many records are removed is
		// decided there.
		teacherPunishmentDao.deleteTeacherPunishment(ids);
	}

	/**
	 * 获取对象
	 */
	@Override
	public TeacherPunishment getTeacherPunishment(String id) {
		return teacherPunishmentDao.getTeacherPunishment(id);
	}

	/**
	 * 列表
	 */
	@Override
	public List<TeacherPunishment> listTeacherPunishment(TeacherPunishmentQuery query) {
		return teacherPunishmentDao.listTeacherPunishment(query);
	}

	@Override
	public PunishmentResult importPunishment(InputStream is, String suffix,String userID, String userName) {
		ExcelParse<PunishmentExcelTemp> excelParse = new ExcelParse<>(0, 2);
		// This object is returned only from the RuntimeException branch; the success and
		// parse-failure paths each return a different result.
		PunishmentResult result = new PunishmentResult();
		try {
			//解析is的excel文件
			excelParse.with(PunishmentExcelTemp.class).with(is,"xlsx").doParse();
			// When parsing reports failure, control falls through to the final return, which wraps
			// the parser's own error list instead of saving anything.
			if(excelParse.success()){
				//解析成功，将信息保存至数据库
				return addPunishment(excelParse.resultList(),userID,userName);
			}
		} catch (IOException e) {
			// An IOException is only printed, then reaches the same final return, so the caller
			// gets whatever errors the parser had gathered.
			e.printStackTrace();
		} catch (RuntimeException exception){
			// Any runtime failure during parsing or inside addPunishment, including a failed
			// dictionary call, becomes one error at row 1 with the exception's message and an
			// error count of 1.
			ErrorObject errorObject = new ErrorObject(1);
			errorObject.setMessage(exception.getMessage());
			result.addErrorObject(errorObject);
			result.setErrorNum(result.getErrorNum()+1);
			return result;
		}
		return new PunishmentResult(excelParse.errorList());
	}

	/**
	 * Validates each parsed row against remote lookups, inserts valid rows one at a time, and
	 * returns per-row errors plus the number inserted.
	 */
	private PunishmentResult addPunishment(List<PunishmentExcelTemp> list,String userID, String userName) {
		PunishmentResult result = new PunishmentResult();
		if (list != null && !list.isEmpty()) {
			int successNum = 0;
			//获取字典数据
			List<Dict> punishment_category = msBasicFeignClient.listDict("PUNISHMENT_CATEGORY", -1).getData();
			List<Dict> punishment_type = msBasicFeignClient.listDict("PUNISHMENT_TYPE", -1).getData();
			Map<String,String> categoryMap = new HashMap<>();
			Map<String,String> typeMap = new HashMap<>();
			// Keys are display names and values are codes, so sheet text must match a dictionary
			// name exactly; if two entries share a name, the later one wins.
			for (Dict dict : punishment_category) {
				categoryMap.put(dict.getDictName(),dict.getDictCode());
			}
			for (Dict dict : punishment_type) {
				typeMap.put(dict.getDictName(),dict.getDictCode());
			}
			// These name-to-ID maps are shared by the loop and grow with every row's lookup
			// results, so a row can match entries added while handling earlier rows.
			Map<String,String> map = new HashMap<>();
			Map<String,String> orgMap = new HashMap<>();
			// Error positions use i+1, the position in the parsed list: the third parsed row is
			// reported as ErrorObject(3) with a message starting "第3行".
			for (int i = 0; i < list.size(); i++) {
				try {
					PunishmentExcelTemp punishmentExcelTemp = list.get(i);
					UserQuery query = new UserQuery();
					query.setSearchGh(punishmentExcelTemp.getUserNumber());
					// Each row costs two remote calls: a user search by the row's user number and
					// an organisation search by its college name.
					List<User> data = msOuserFeignClient.findUserList(query).getData();
					List<OrgInfo> data1 = msOuserFeignClient.listOrgInfo(punishmentExcelTemp.getCollegeName(), -1).getData();
					for (User datum : data) {
						map.put(datum.getName(),datum.getUserId());
					}
					for (OrgInfo orgInfo : data1) {
						orgMap.put(orgInfo.getOrganizationName(),orgInfo.getOrganizationId());
					}
					if (punishmentExcelTemp == null) {
						ErrorObject object = new ErrorObject(i+1);
						object.setMessage("第"+(i+1)+"行数据不存在");
						result.addErrorObject(object);
						result.setErrorNum(result.getErrorNum()+1);
					} else {
						// The checks are nested, so only the first failing rule is reported for a
						// row. For example, a row with an unknown user number and an empty content
						// gets only the user-number error.
						if (data == null || data.isEmpty()) {
							ErrorObject object = new ErrorObject(i+1);
							object.setMessage("第"+(i+1)+"行职工编号不存在");
							result.addErrorObject(object);
							result.setErrorNum(result.getErrorNum()+1);
						} else {
							if (data1 == null || data1.isEmpty()) {
								ErrorObject object = new ErrorObject(i+1);
								object.setMessage("第"+(i+1)+"行归口单位不存在");
								result.addErrorObject(object);
								result.setErrorNum(result.getErrorNum()+1);
							} else {
								if (punishmentExcelTemp.getPunishmentUserName() == null
										|| ("").equals(punishmentExcelTemp.getPunishmentUserName())) {
									ErrorObject object = new ErrorObject(i+1);
									object.setMessage("第"+(i+1)+"行姓名不能为空");
									result.addErrorObject(object);
									result.setErrorNum(result.getErrorNum()+1);
								} else {
									if (punishmentExcelTemp.getUserNumber() == null
											|| ("").equals(punishmentExcelTemp.getUserNumber())) {
										ErrorObject object = new ErrorObject(i+1);
										object.setMessage("第"+(i+1)+"行"+punishmentExcelTemp.getUserNumber() + "职工编号不能为空");
										result.addErrorObject(object);
										result.setErrorNum(result.getErrorNum()+1);
									} else {
										// The category name goes through categoryMap; a null or
										// empty code means the name is not in the dictionary, and
										// the message quotes the raw sheet text.
										if (categoryMap.get(punishmentExcelTemp.getPunishmentCategory()) == null
												|| ("").equals(categoryMap.get(punishmentExcelTemp.getPunishmentCategory()))) {
											ErrorObject object = new ErrorObject(i+1);
											object.setMessage("第"+(i+1)+"行" + punishmentExcelTemp.getPunishmentCategory() + "处分类别不存在");
											result.addErrorObject(object);
											result.setErrorNum(result.getErrorNum()+1);
										} else {
											if (typeMap.get(punishmentExcelTemp.getPunishmentType()) == null
													|| ("").equals(typeMap.get(punishmentExcelTemp.getPunishmentType()))) {
												ErrorObject object = new ErrorObject(i+1);
												object.setMessage("第"+(i+1)+"行" + punishmentExcelTemp.getPunishmentType() + "处分种类不存在");
												result.addErrorObject(object);
												result.setErrorNum(result.getErrorNum()+1);
											} else {
												if (punishmentExcelTemp.getCollegeName() == null
														|| ("").equals(punishmentExcelTemp.getCollegeName())) {
													ErrorObject object = new ErrorObject(i+1);
													object.setMessage("第"+(i+1)+"行" + punishmentExcelTemp.getCollegeName() + "归口单位不能为空");
													result.addErrorObject(object);
													result.setErrorNum(result.getErrorNum()+1);
												} else {
													if (punishmentExcelTemp.getPunishmentContent() == null
															|| ("").equals(punishmentExcelTemp.getPunishmentContent())) {
														ErrorObject object = new ErrorObject(i+1);
														object.setMessage("第"+(i+1)+"行" + punishmentExcelTemp.getPunishmentContent() + "决议内容不能为空");
														result.addErrorObject(object);
														result.setErrorNum(result.getErrorNum()+1);
													} else {
														if (punishmentExcelTemp.getPunishmentTime() == null) {
															ErrorObject object = new ErrorObject(i+1);
															object.setMessage("第"+(i+1)+"行惩处时间不能为空");
															result.addErrorObject(object);
															result.setErrorNum(result.getErrorNum()+1);
														} else {
															if (punishmentExcelTemp.getPunishmentStartTime() == null) {
																ErrorObject object = new ErrorObject(i+1);
																object.setMessage("第"+(i+1)+"行处分开始时间不能为空");
																result.addErrorObject(object);
																result.setErrorNum(result.getErrorNum()+1);
															} else {
																if (punishmentExcelTemp.getPunishmentEndTime() == null) {
																	ErrorObject object = new ErrorObject(i+1);
																	object.setMessage("第"+(i+1)+"行处分结束时间不能为空");
																	result.addErrorObject(object);
																	result.setErrorNum(result.getErrorNum()+1);
																} else {
																	TeacherPunishment punishment = new TeacherPunishment();
																	// The college ID is looked up by exact college name
																	// among all organisations collected so far.
																	punishment.setCollegeID(orgMap.get(punishmentExcelTemp.getCollegeName()));
																	punishment.setCollegeName(punishmentExcelTemp.getCollegeName());
																	punishment.setCreateTime(new Date());
																	punishment.setPunishmentContent(punishmentExcelTemp.getPunishmentContent());
																	punishment.setPunishmentTime(punishmentExcelTemp.getPunishmentTime());
																	// Category and type are stored as dictionary codes,
																	// not as the names typed in the sheet.
																	punishment.setPunishmentCategory(categoryMap.get(punishmentExcelTemp.getPunishmentCategory()));
																	punishment.setPunishmentType(typeMap.get(punishmentExcelTemp.getPunishmentType()));
																	punishment.setCreateUserID(userID);
																	punishment.setCreateUserName(userName);
																	// Imported records start with isEnable set to 1, and
																	// creator fields come from the importing user.
																	punishment.setIsEnable(1);
																	punishment.setPunishmentStartTime(punishmentExcelTemp.getPunishmentStartTime());
																	punishment.setPunishmentEndTime(punishmentExcelTemp.getPunishmentEndTime());
																	// The user ID is found by the row's name among users
																	// gathered from the number searches of this and
																	// earlier rows; a name that is not among them gives
																	// a null ID.
																	punishment.setPunishmentUserID(map.get(punishmentExcelTemp.getPunishmentUserName()));
																	punishment.setPunishmentUserName(punishmentExcelTemp.getPunishmentUserName());
																	// successNum only goes up after the insert returns,
																	// so a row whose insert throws counts as an error
																	// instead.
																	teacherPunishmentDao.addTeacherPunishment(punishment);
																	successNum++;
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}catch (Exception e){
					// Any exception on a row is recorded at that row's position with the exception
					// message, and the loop goes on to the next row.
					ErrorObject object = new ErrorObject(i+1);
					object.setMessage(e.getMessage());
					result.addErrorObject(object);
					result.setErrorNum(result.getErrorNum()+1);
				}
			}
			// Each row counts either as a success or as an error: for example, 10 rows with 3
			// rejected give successNum 7 and errorNum 3.
			result.setSuccessNum(successNum);
			return result;
		} else {
			//list为空
			result.setSuccessNum(0);
			// A null or empty list makes no remote calls and returns zero successes and no errors.
			return result;
		}
	}
}
