/*
 * Routes to-do operations to BusinessTodoItemService, using the BizToDoItemHandler whose item code
 * matches to supply the to-do's users, custom fields and operations. Creation and completion
 * depend on a handler lookup and do nothing beyond an error log when no handler matches.
 * Delegation and deletion call the service directly, without any lookup.
 */
package com.belvefen.pd.component.simpleprocess.todo;

import com.belvefen.kduck.domain.todo.entity.valueobject.AssignUser;
import com.belvefen.kduck.domain.todo.entity.valueobject.ProcessUser;
import com.belvefen.kduck.domain.todo.entity.valueobject.TodoUser;
import com.belvefen.kduck.module.todo.service.BusinessTodoItemService;
import com.belvefen.pd.component.simpleprocess.UserType;
import com.belvefen.pd.component.simpleprocess.service.Submitter;
import com.belvefen.pd.component.simpleprocess.todo.service.BizToDoItemHandler;

import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class BizToDoItemFactory {
    private final static Logger log = LoggerFactory.getLogger(BizToDoItemFactory.class);

    private final BusinessTodoItemService todoItemService;
    /**
     * Spring injects all BizToDoItemHandler beans it finds into this list; getHandler picks the
     * first one whose item code matches.
     */
    private final List<BizToDoItemHandler> bizToDoItemHandlers;

    public BizToDoItemFactory(BusinessTodoItemService todoItemService, List<BizToDoItemHandler> bizToDoItemHandlers) {
        this.todoItemService = todoItemService;
        this.bizToDoItemHandlers = bizToDoItemHandlers;
    }

    public void addTodoItemToCustom(String itemCode, String businessId, Submitter creator, UserType toDoUserType, String[] todoUserIds) {
        BizToDoItemHandler handler = getHandler(itemCode);
        // Without a handler no to-do is created, so callers get no exception for an unknown
        // itemCode.
        if(handler == null) return;

        todoItemService.addTodoItem(
                itemCode,
                businessId,
                new AssignUser(creator.getSubmitterId(), creator.getSubmitterName()),
                handler.getTodoUsers(businessId, creator, toDoUserType, todoUserIds),
                handler.getCustomFieldObject(businessId, creator).toFields(),
                handler.getOperates(businessId, creator));
    }

    public void addTodoItem(String itemCode, String businessId, Submitter creator) {
        // The handler's getTodoUsers receives null for both the user type and the user ids.
        addTodoItemToCustom(itemCode, businessId, creator, null, null);
    }

    public void completeTodoItem(String itemCode, String businessId, ProcessUser processUser){
        BizToDoItemHandler handler = getHandler(itemCode);
        if(handler == null) return;
        // The handler lookup only gates this call; completion itself is keyed by businessId and
        // the processing user, not by itemCode.
        todoItemService.completeTodoByBizIds(businessId, processUser);
    }

    public void delegateTodoItem(String todoItemId, TodoUser[] todoUsers){
        todoItemService.addTodoUser(todoItemId, todoUsers);
    }

    /**
     * 根据itemCode，获取bean
     * @param itemCode 待办编码
     * @return BizToDoItemHandler
     */
    private BizToDoItemHandler getHandler(String itemCode){
        Optional<BizToDoItemHandler> first =
                bizToDoItemHandlers.stream().filter(handler -> itemCode.equals(handler.getItemCode())).findFirst();

        if(first.isPresent()) return first.get();

        log.error("请先定义itemCode={}对应的处理器", itemCode);
        return null;
    }

    public void deleteToDo(String businessId){
        todoItemService.deleteTodoByBizIds(new String[]{businessId});
    }

}
