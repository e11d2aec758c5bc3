package com.belvefen.pd.elearning.classes.classesface.service.trainingbusiness;

import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangement;

/**
 * Each implementation claims one arrangement type string through checkType, and the other methods
 * act on the business object tied to that arrangement's FaceCourseID.
 */
public interface TrainingArrangeBusinessService {

	/**
	 * 校验当前业务类型
	 * @param type
	 * @return
	 */
	public boolean checkType(String type);
	/**
	 * 获取业务对象
	 * @param businessID
	 * @return
	 */
	public Object getBusinessObj(String businessID);
	/**
	 * 新增或者修改业务数据
	 * @param courseArrangement
	 */
	public void addOrUpdateBusinessObj(TrainingArrangement courseArrangement);
	/**
	 * 删除业务对象
	 * @param courseArrangement
	 */
	public void deleteBusinessObj(TrainingArrangement courseArrangement);
	
}
