/*
 * REST endpoints under /workbench/timingtask to create, update, list and fetch timing tasks,
 * change a task's state, and run one on demand. Most of them bind request parameters into
 * TimingTask or TimingTaskQuery and delegate to TimingTaskService. A state change is saved and
 * then published as a TaskModifyEvent through the application context, so other components can
 * react. A manual run turns the stored entity into a map by reflection, picks a TaskHandler whose
 * supports accepts the task's ScheduleTask type, and runs it synchronously in the request thread.
 */
package com.belvefen.pd.elearning.scheduler.timingtask.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.scheduler.ScheduleTask;
import com.belvefen.pd.elearning.scheduler.TaskState;
import com.belvefen.pd.elearning.scheduler.event.TaskModifyEvent;
import com.belvefen.pd.elearning.scheduler.executor.core.exception.TaskHandleException;
import com.belvefen.pd.elearning.scheduler.handler.TaskHandler;
import com.belvefen.pd.elearning.scheduler.timingtask.query.TimingTaskQuery;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTask;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTaskService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "定时任务管理")
@RestController
@RequestMapping("/workbench/timingtask")
public class TimingTaskController implements ApplicationContextAware {

    @Autowired
    private TimingTaskService timingTaskService;

    private ApplicationContext applicationContext;

    /**
     * Every TaskHandler bean in the context; getTaskHandler returns the first one in list order
     * that supports a type, so the order decides which handler wins when several match.
     */
    @Autowired
    private List<TaskHandler> handlerList;

    /**
     * Request parameters are bound into a TimingTask; the Swagger annotations only document them.
     * Before saving, the server overwrites state, active state, both timestamps and operator, so
     * client values for those fields are ignored.
     */
    @PostMapping("/add")
    @ApiOperation(value = "新建任务，状态为草稿")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "taskName", value = "任务名称", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "taskCode", value = "任务编码", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "taskType", value = "任务类型", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "interfaceClass", value = "接口类", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "taskCron", value = "任务执行规则", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "taskDescription", value = "任务描述", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "abnormalAlarmMail", value = "告警邮件", required = true, paramType = "query", dataType = "String"),
    })
    public JsonObject addTimingTask(@ApiIgnore TimingTask valueMap) {
        // New tasks always begin as DRAFT with active state 1.
        valueMap.setState(TaskState.DRAFT.toString());
        valueMap.setActiveState(1);
        valueMap.setCreateDate(new Date());
        valueMap.setOperateTime(new Date());
        valueMap.setOperateUserId("");
        timingTaskService.addTimingTask(valueMap);
        return new JsonSuccessObject();
    }

    /**
     * The bound entity goes to the service as is, with no server-side defaults. Unlike
     * updateState, this endpoint publishes no TaskModifyEvent.
     */
    @PutMapping("/update")
    @ApiOperation(value = "修改")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "timingTaskId", value = "主键", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "taskName", value = "任务名称", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "taskCode", value = "任务编码", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "taskType", value = "任务类型", required = true, paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "interfaceClass", value = "接口类", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "taskCron", value = "任务执行规则", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "state", value = "任务状态", required = true, paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "taskDescription", value = "任务描述", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "activeState", value = "活动状态", required = true, paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "abnormalAlarmMail", value = "告警邮件", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "createDate", value = "创建时间", required = true, paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name = "operateUserId", value = "操作人", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "operateTime", value = "操作时间", required = true, paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name = "lastExecuteDate", value = "最后执行时间", required = true, paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name = "lastExecuteState", value = "最后执行状态", required = true, paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "nextExecuteDate", value = "下次执行时间", required = true, paramType = "query", dataType = "Date"),
    })
    public JsonObject updateTimingTask(@ApiIgnore TimingTask valueMap) {
        timingTaskService.updateTimingTask(valueMap);
        return new JsonSuccessObject();
    }


    /**
     * Filters and paging bind into the query. The service's rows are stored back on the same
     * query, which is then wrapped, so the response carries filters, paging and rows together.
     */
    @GetMapping("/list")
    @ApiOperation(value = "查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "timingTaskId", value = "主键", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "taskName", value = "任务名称", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "taskCode", value = "任务编码", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "taskType", value = "任务类型", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "interfaceClass", value = "接口类", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "taskCron", value = "任务执行规则", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "state", value = "任务状态", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "taskDescription", value = "任务描述", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "activeState", value = "活动状态", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "abnormalAlarmMail", value = "告警邮件", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "createDate", value = "创建时间", paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name = "operateUserId", value = "操作人", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "operateTime", value = "操作时间", paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name = "lastExecuteDate", value = "最后执行时间", paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name = "lastExecuteState", value = "最后执行状态", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "nextExecuteDate", value = "下次执行时间", paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name = "pageSize", value = "每页数量", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "currentPage", value = "页码", paramType = "query", dataType = "int"),
    })
    public JsonQueryObject listTimingTask(@ApiIgnore TimingTaskQuery query, @ApiIgnore HttpServletRequest request) {
        query.setResultList(timingTaskService.getTimingTaskList(query));
        return new JsonQueryObject(query);
    }

    /**
     * Returns whatever the service gives for the id, wrapped in a success object without further
     * checks.
     */
    @GetMapping("get")
    @ApiOperation(value = "查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "timingTaskId", value = "主键", required = true, paramType = "query"),
    })
    public JsonObject getTimingTask(String timingTaskId) {
        return new JsonSuccessObject(timingTaskService.getTimingTask(timingTaskId));
    }

    /**
     * Spring converts the state parameter to TaskState by constant name, so an unknown name fails
     * binding before this method runs. The task is loaded, given the new state and saved.
     */
    @PutMapping("/updateState")
    @ApiOperation(value = "更新任务状态")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "timingTaskId", value = "任务ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "state", value = "任务状态", paramType = "query", dataType = "String")
    })
    public JsonObject updateTimingTaskState(String timingTaskId, TaskState state) {
        TimingTask timingTask = timingTaskService.getTimingTask(timingTaskId);
        timingTask.setState(state.toString());
        timingTaskService.updateTimingTask(timingTask);

        // Published only after the update call returns, carrying the same modified entity.
        this.applicationContext.publishEvent(new TaskModifyEvent(TaskModifyEvent.ModifyMode.UPDATE, timingTask));
        return new JsonSuccessObject();
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    /**
     * Loads the task, converts it to a map and runs the matching handler with hasNext false. Only
     * TaskHandleException and IllegalAccessException become the generic error reply; other runtime
     * exceptions propagate. With AbstractTaskHandler subclasses, a failure inside the task itself
     * is written to the dispatch log and not rethrown, so this still replies success.
     */
    @GetMapping("manual")
    @ApiOperation(value = "手动执行")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "任务ID", required = true, paramType = "query"),
    })
    public JsonObject manualConfig(String id) {
        TimingTask timingTask = timingTaskService.getTimingTask(id);
        Map map = null;
        try {
            map = getObjectToMap(timingTask);
            // The map holds raw field values such as Date objects, which reverseTask's converter
            // passes through unchanged because it parses only Strings.
            getTaskHandler(map).execute(map, false);
        } catch (TaskHandleException | IllegalAccessException e) {
            return new JsonErrorObject("任务执行失败，请联系管理员");
        }
        return new JsonSuccessObject();
    }

    /**
     * 将Object对象里面的属性和值转化成Map对象
     */
    public static Map getObjectToMap(Object obj) throws IllegalAccessException {
        Map map = new HashMap();
        Class<?> clazz = obj.getClass();
        for (Field field : clazz.getDeclaredFields()) {
            // Needed to read private fields; without it, Field.get throws IllegalAccessException.
            field.setAccessible(true);
            String fieldName = field.getName();
            Object value = field.get(obj);
            if (value != null) {
                map.put(fieldName, value);
            }
        }
        return map;
    }

    /**
     * A missing taskType becomes the string "null" through String.valueOf. ScheduleTask.valueOf
     * throws IllegalArgumentException for any name that is not a constant, and manualConfig does
     * not catch that.
     */
    private TaskHandler getTaskHandler(Map<String, Object> data) throws TaskHandleException {
        ScheduleTask taskType = ScheduleTask.valueOf(String.valueOf(data.get("taskType")));
        for (TaskHandler handler : handlerList) {
            if (handler.supports(taskType)) {
                return handler;
            }
        }
        // Raised when no injected handler supports the type; manualConfig turns it into the
        // generic failure reply.
        throw new TaskHandleException("not support taskType, " + taskType.toString());
    }
}
