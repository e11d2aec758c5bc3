/*
 * Decides whether a user's check-in meets an attendance rule. The rule is loaded by ID and its
 * stored conditions are handed to RuleExecutor. RuleExecutor parses the submitted content into a
 * map keyed by code, evaluates each condition with the condition bean whose code() matches, and
 * pairs each result with its join operator. It then folds the results from left to right.
 */
package com.belvefen.pd.elearning.attendance.attendancerule.condition;

import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRule;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleConditionBean;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AttendanceRuleConditionFactory {
	
	@Autowired
	private AttendanceRuleService attendanceRuleService;
	
	/**
	 * Spring injects every AttendanceRuleCondition bean, so a new condition only needs to be a
	 * bean with a distinct code().
	 */
	@Autowired
	private List<AttendanceRuleCondition> conditionServices;
	
	
	public boolean passed(String ruleID,String userContent) {
		AttendanceRule attendanceRule = attendanceRuleService.getAttendanceRule(ruleID);
		List<AttendanceRuleConditionBean>conditions = attendanceRule.getConditions();
		// A rule with no conditions lets any check-in pass, even one with empty content.
		if(conditions==null||conditions.isEmpty()) {
			return true;
		}
		return new RuleExecutor(conditions,conditionServices).passed(userContent);
	}
	
	
	public static class ConditionResultRel {
		
		private boolean result;
		
		private AttendanceRuleConditionRel rel;
		
		public ConditionResultRel(boolean result, AttendanceRuleConditionRel rel) {
			super();
			this.result = result;
			this.rel = rel;
		}
		public boolean isResult() {
			return result;
		}
		public void setResult(boolean result) {
			this.result = result;
		}
		public AttendanceRuleConditionRel getRel() {
			return rel;
		}
		public void setRel(AttendanceRuleConditionRel rel) {
			this.rel = rel;
		}
	}
	
	
	public static class RuleExecutor{
		
		List<AttendanceRuleConditionBean> conditions;
		
		List<AttendanceRuleCondition> conditionServices;
		
		public RuleExecutor(List<AttendanceRuleConditionBean> conditions, List<AttendanceRuleCondition> conditionServices) {
			super();
			this.conditions = conditions;
			this.conditionServices = conditionServices;
		}
		
		public boolean isContinue() {
			return false;
		}
		
		
		public boolean passed(String userContent) {
			if(conditions==null||conditions.isEmpty()) {
				return true;
			}
			
			List<ConditionResultRel> cRelList = new ArrayList<>();
			// Once at least one condition exists, a missing or empty submission fails the rule
			// outright.
			if(userContent==null||"".contentEquals(userContent)) {
				return false;
			}

			// userContent 形如 code1=value1&code2=value2
			String[] cArr = userContent.split("&");
			// For example, "wifi=Lab&scanQr=1" gives {wifi: Lab, scanQr: 1}. A repeated code keeps
			// its last value. A part such as "a=b=c" keeps only "b". A condition whose code is
			// absent receives null.
			Map<String,String> contentMap = new HashMap<>();
			for(String c:cArr) {
				String[] kv = c.split("=");
				contentMap.put(kv[0], kv[1]);
			}
			
			
			conditions.forEach(condition->{
				AttendanceRuleConditionRel rel = AttendanceRuleConditionRel.AND;
				// A null or empty rel means AND. Otherwise the text is upper-cased, so "or"
				// becomes OR, and any other word makes valueOf throw IllegalArgumentException.
				if(condition.getRel()!=null&&!"".contentEquals(condition.getRel())) {
					rel = AttendanceRuleConditionRel.valueOf(condition.getRel().toUpperCase());
				}
				cRelList.add(new ConditionResultRel(passeed(condition, contentMap.get(condition.getCode())),rel));
			});
			
			return resultParse(cRelList);
		}
		
		/**
		 * Each condition code must match some bean's code(). Otherwise get() throws
		 * NoSuchElementException.
		 */
		private boolean passeed(AttendanceRuleConditionBean condition,String userContent) {
			return conditionServices.stream().filter(s->s.code().contentEquals(condition.getCode())).findFirst().get().passed(condition.getContent(), userContent);		
		}
		
		
		/**
		 * The rel stored on condition i-1 joins it to condition i, and evaluation runs left to
		 * right with no precedence, so the last rel is never used. Example: results true(OR),
		 * false(AND), false give true||false = true, then true&&false = false.
		 */
		private boolean resultParse(List<ConditionResultRel> results) {
			Boolean flag = results.get(0).isResult();
			if(results.size()>1) {
				for(int i=1;i<results.size();i++) {
					AttendanceRuleConditionRel rel=results.get(i-1).getRel();
					if(AttendanceRuleConditionRel.AND.equals(rel)) {
						flag = flag&&results.get(i).isResult();
					}else if(AttendanceRuleConditionRel.OR.equals(rel)) {
						flag = flag||results.get(i).isResult();
					}
				}
			}
			
			return flag;
		}
		
	}
	
}
