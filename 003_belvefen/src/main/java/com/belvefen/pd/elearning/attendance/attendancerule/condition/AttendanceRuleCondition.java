/*
 * A pluggable attendance check. Each implementation is matched to stored rule conditions by its
 * code(), and passed compares the stored content with what the user submitted.
 */
package com.belvefen.pd.elearning.attendance.attendancerule.condition;

public interface AttendanceRuleCondition {
	
	public String code();//code，比对时会根据code判断使用的规则的code
	
	public String name();//规则的名称
	
	public int orderStrategy();//该规则的顺序等级
	
	public boolean passed(String sysContent,String userContent);//校验方法，sysContent数据库中存储的对应数据，根据code与对应属性存在attendanceRule中
                                                                //userContent用户的签到内容，同样根据code存入
	
}
