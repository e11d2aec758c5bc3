// Stand-in for the kduck framework's to-do module: stores to-do items of business objects, their
// users and business fields in k_todo_item / k_todo_user (008_simpleprocess's schema), and completes
// or deletes them by business id.
package com.belvefen.kduck.module.todo.service;

import java.util.Date;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.DeleteBuilder;
import com.belvefen.kduck.dao.sqlbuilder.UpdateBuilder;
import com.belvefen.kduck.domain.todo.entity.valueobject.AssignUser;
import com.belvefen.kduck.domain.todo.entity.valueobject.FunctionOperate;
import com.belvefen.kduck.domain.todo.entity.valueobject.ProcessUser;
import com.belvefen.kduck.domain.todo.entity.valueobject.TodoUser;
import com.belvefen.kduck.module.todo.entity.BusinessFields;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.google.gson.Gson;
import org.springframework.stereotype.Service;

@Service
public class BusinessTodoItemService extends DefaultService {

    public static final String TABLE_TODO_ITEM = "k_todo_item";
    public static final String TABLE_TODO_USER = "k_todo_user";
    public static final int STATE_TODO = 1;
    public static final int STATE_DONE = 2;

    public String addTodoItem(String itemCode, String businessId, AssignUser assignUser, TodoUser[] todoUsers,
                              BusinessFields[] fields, FunctionOperate[] operates) {
        ValueMap item = new ValueMap();
        item.setValue("itemCode", itemCode);
        item.setValue("businessId", businessId);
        item.setValue("assignUserId", assignUser.getUserId());
        item.setValue("assignUserName", assignUser.getUserName());
        item.setValue("businessFields", new Gson().toJson(fields));
        item.setValue("operates", new Gson().toJson(operates));
        item.setValue("todoState", STATE_TODO);
        item.setValue("createTime", new Date());
        String todoId = add(TABLE_TODO_ITEM, item).toString();
        addTodoUser(todoId, todoUsers);
        return todoId;
    }

    public void addTodoUser(String todoId, TodoUser[] todoUsers) {
        if (todoUsers == null) {
            return;
        }
        for (TodoUser todoUser : todoUsers) {
            ValueMap user = new ValueMap();
            user.setValue("todoId", todoId);
            user.setValue("userId", todoUser.getUserId());
            user.setValue("userName", todoUser.getUserName());
            add(TABLE_TODO_USER, user);
        }
    }

    public void completeTodoByBizIds(String businessId, ProcessUser processUser) {
        ValueMap values = new ValueMap();
        values.setValue("todoState", STATE_DONE);
        values.setValue("processUserId", processUser.getUserId());
        values.setValue("processUserName", processUser.getUserName());
        values.setValue("processTime", new Date());
        UpdateBuilder builder = new UpdateBuilder(getEntityDef(TABLE_TODO_ITEM), values);
        values.setValue("businessIdValue", businessId);
        values.setValue("todoStateValue", STATE_TODO);
        builder.where("business_id", ConditionBuilder.ConditionType.EQUALS, "businessIdValue")
                .and("todo_state", ConditionBuilder.ConditionType.EQUALS, "todoStateValue");
        executeUpdate(builder.build());
    }

    public void deleteTodoByBizIds(String[] businessIds) {
        DeleteBuilder builder = new DeleteBuilder(getEntityDef(TABLE_TODO_ITEM),
                ParamMap.create("businessIds", businessIds).toMap());
        builder.where("business_id", ConditionBuilder.ConditionType.IN, "businessIds");
        executeUpdate(builder.build());
    }
}
