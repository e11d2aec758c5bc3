/*
 * Contract for adding, updating, deleting and listing assessment items, addressed one by one, by
 * an array of IDs or as all items of one class assessment.
 */
package com.belvefen.pd.elearning.classes.classassesfaceitem.service;

import java.util.List;

public interface ClassAssesFaceItemService {
	
	void addClassAssesFaceItem(ClassAssesFaceItem classAssesFaceItem);
	
	void updateClassAssesFaceItem(ClassAssesFaceItem classAssesFaceItem);

	void deleteClassAssesFaceItem(String[] ids);

	/*根据班级考核ID删除所有考核项*/
	void deleteAssesItemByClassAsses(String classAssesID);
	
	ClassAssesFaceItem getClassAssesFaceItem(String assesItemID);

	List<ClassAssesFaceItem> listClassAssesFaceItem(ClassAssesFaceItemQuery query);
}
