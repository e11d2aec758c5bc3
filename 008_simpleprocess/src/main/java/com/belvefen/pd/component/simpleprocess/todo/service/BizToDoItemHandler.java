/*
 * Declares what a business to-do handler supplies for a process instance and submitter: its item
 * code, a field object that toFields turns into business fields, the operations offered, and the
 * to-do users for a user type and set of user codes.
 */
package com.belvefen.pd.component.simpleprocess.todo.service;

import com.belvefen.kduck.domain.todo.entity.valueobject.FunctionOperate;
import com.belvefen.kduck.domain.todo.entity.valueobject.TodoUser;
import com.belvefen.pd.component.simpleprocess.UserType;
import com.belvefen.pd.component.simpleprocess.service.Submitter;

public interface BizToDoItemHandler<T extends ToDoItemCustomFieldObject> {

    String getItemCode();

    T getCustomFieldObject(String instanceID, Submitter submitter);

    FunctionOperate[] getOperates(String instanceID, Submitter submitter);

    TodoUser[] getTodoUsers(String instanceID, Submitter submitter,
                            UserType userType, String[] userCodes);
}
