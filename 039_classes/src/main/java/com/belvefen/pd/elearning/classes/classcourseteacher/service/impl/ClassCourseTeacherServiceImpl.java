/*
 * Builds the class course teacher list and binds teacher accounts. Listing reads the rows from
 * ClassCourseTeacherDao. For each row with a teacher id it then makes one face course teacher
 * lookup and one user service call by teacher name. It fills the name, the binding state and the
 * duplicate-name data on that row in place. Binding writes a face course teacher carrying only the
 * course teacher id and the account id.
 */
package com.belvefen.pd.elearning.classes.classcourseteacher.service.impl;

import com.belvefen.pd.elearning.classes.classcourseteacher.dao.ClassCourseTeacherDao;
import com.belvefen.pd.elearning.classes.classcourseteacher.service.ClassCourseTeacher;
import com.belvefen.pd.elearning.classes.classcourseteacher.service.ClassCourseTeacherQuery;
import com.belvefen.pd.elearning.classes.classcourseteacher.service.ClassCourseTeacherService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.TeacherModel;
import com.belvefen.pd.elearning.classes.facecourse.dao.FaceCourseDao;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacher;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacherQuery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * @Title: ClassCourseTeacherServiceImpl.java 
 * @Description: 班级课程教师
 */
@Service
public class ClassCourseTeacherServiceImpl implements ClassCourseTeacherService {


	@Autowired
	private ClassCourseTeacherDao classCourseTeacherDao;

	@Autowired
	private FaceCourseDao faceCourseDao;
	@Autowired
	private MsOuserFeignClient ousetFeign;

	@Override
	public List<ClassCourseTeacher> getClassCourseTeacherList(ClassCourseTeacherQuery query,String userID) {
		//查询班级课程教师
		List<ClassCourseTeacher>courseList=classCourseTeacherDao.getClassCourseTeacherList(query);

		Map<String,String> teacherMap = new HashMap<>();
		for(ClassCourseTeacher ct:courseList){
            // Rows with a null or empty teacherID are returned untouched, with their derived
            // fields left null.
            if(ct.getTeacherID()!=null&&!"".equals(ct.getTeacherID())){
                //查询课程教师信息
                FaceCourseTeacherQuery teacherQuery = new FaceCourseTeacherQuery();
                teacherQuery.setSearchCourseTeacherIDs(new String[]{ct.getTeacherID()});
                // Only the first record of the lookup is used, and the displayed teacher name is
                // taken from it rather than from the row.
                FaceCourseTeacher courseTeacher = faceCourseDao.listFaceCourseTeacher(teacherQuery).get(0);
                ct.setTeacherName(courseTeacher.getTeacherName());
                //判断课程教师是否绑定了教师帐号
                if(courseTeacher.getTeacherUserID()==null||"".equals(courseTeacher.getTeacherUserID())){
                    ct.setTeacherState(ClassCourseTeacher.TEACHER_STATE_UNBOUND);
                }else{
                    ct.setTeacherState(ClassCourseTeacher.TEACHER_STATE_ISBOUND);
                }
                //查询当前教师有没有同名的
                List<TeacherModel> teacherList = ousetFeign.listTeacher(courseTeacher.getTeacherName(),-1,userID).getData();

                StringBuffer sb = new StringBuffer("");
                for(TeacherModel tm:teacherList){
                    sb.append(tm.getName()+", ");
                }
                if(teacherList.size()==1){
                    ct.setUserID(teacherList.get(0).getUserId());
                }
                ct.setTeacherNum(teacherList.size());
                // Trims the trailing ", ": names A and B give "A, B, " (length 6), which is cut to
                // the first 4 characters, "A, B". With no names the length is 0 and the result is
                // the empty string.
                ct.setSameTeacherName(sb.toString().substring(0,sb.length()>2?sb.length()-2:0));
            }

		}
		return courseList;
	}

	@Override
	public void bindCourseTeacher(String courseTeacherID, String teacherID) {
		// Only the course teacher id and the teacher user id are set, so the update receives no
		// other values from this object.
		FaceCourseTeacher faceCourse = new FaceCourseTeacher();
		faceCourse.setCourseTeacherID(courseTeacherID);
		faceCourse.setTeacherUserID(teacherID);
		classCourseTeacherDao.updateFaceCourseTeacher(faceCourse);
	}
}
