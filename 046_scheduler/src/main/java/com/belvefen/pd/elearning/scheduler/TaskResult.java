/*
 * Sorts a free-text error into a fixed category by case-insensitive keyword search, and gives each
 * category a display message through value().
 */
package com.belvefen.pd.elearning.scheduler;

public enum  TaskResult {

	SQL_ERROR("SQL配置异常","sql"),
	NPE_ERROR("空指针异常","NullPointerException"),
	UNKNOWN("未知异常","unKnownException");

	private String errorMessage;

	private String keywords;

	TaskResult(String errorMessage,String keywords){
		this.errorMessage = errorMessage;
		this.keywords = keywords;
	}

	public static TaskResult getTaskResult(String error){
		if(error!=null && !"".equals(error)){
			error = error.toLowerCase();
			for(TaskResult taskResult : TaskResult.values()){
				// Constants are tried in declaration order and the first hit wins, so
				// "NullPointerException in SqlSession" yields SQL_ERROR; null, empty or unmatched
				// text yields UNKNOWN.
				if(error.indexOf(taskResult.keywords.toLowerCase())!=-1){
					return taskResult;
				}
			}
		}
		return UNKNOWN;
	}

	public String value() {
		return errorMessage;
	}

}
