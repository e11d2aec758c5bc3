/*
 * Exposes REST endpoints under /workbench/timingtask to create, edit, list, fetch and change the
 * state of scheduled tasks, and hands storage to TimingTaskService. Request parameters are bound
 * straight onto TimingTask or TimingTaskQuery objects; the Swagger annotations only document them.
 * Creation fills in default draft values before saving. A state change is the only operation that
 * also publishes a TaskModifyEvent, through the Spring ApplicationContext the class receives by
 * implementing ApplicationContextAware.
 */
package com.belvefen.pd.elearning.scheduler.timingtask.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.scheduler.TaskState;
import com.belvefen.pd.elearning.scheduler.event.TaskModifyEvent;
import com.belvefen.pd.elearning.scheduler.timingtask.query.TimingTaskQuery;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTask;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTaskService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;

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
@RequestMapping(value = "/workbench/timingtask")
public class TimingTaskController implements ApplicationContextAware {
    /**
     * Field-injected service through which every read and write in this controller goes.
     */
    @Autowired
    private TimingTaskService timingTaskService;

    /**
     * Set once by Spring in setApplicationContext during bean initialization, before any handler
     * runs. It is used only to publish the state-change event.
     */
    private ApplicationContext applicationContext;

    @PostMapping("/add")
    @ApiOperation("新建任务，状态为草稿")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "taskName", value = "任务名称", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "taskCode", value = "任务编码", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "taskType", value = "任务类型", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "interfaceClass", value = "接口类", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "taskCron", value = "任务执行规则", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "taskDescription", value = "任务描述", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "abnormalAlarmMail", value = "告警邮件", required = true, paramType = "query", dataType = "String")
    })
    public JsonObject addTimingTask(@ApiIgnore TimingTask timingTask) {
        // Any state, activeState, dates or operator the client sent are overwritten here. Every
        // new task therefore starts as a draft with activeState 1, creation and operation times
        // set to the current moment, and an empty operator id.
        timingTask.setState(TaskState.DRAFT.toString());
        timingTask.setActiveState(1);
        timingTask.setCreateDate(new Date());
        timingTask.setOperateTime(new Date());
        timingTask.setOperateUserId("");
        // Saved only after all defaults are set. The reply is a bare success object, so the caller
        // receives no id for the new task.
        timingTaskService.addTimingTask(timingTask);
        return new JsonSuccessObject();
    }

    @PutMapping("/update")
    @ApiOperation("修改")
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
            @ApiImplicitParam(name = "nextExecuteDate", value = "下次执行时间", required = true, paramType = "query", dataType = "Date")
    })
    public JsonObject updateTimingTask(@ApiIgnore TimingTask timingTask) {
        // The bound task goes unchanged to the same addTimingTask call that /add uses, but without
        // the defaults /add applies. Any field the client leaves out reaches the service unset.
        timingTaskService.addTimingTask(timingTask);
        return new JsonSuccessObject();
    }

    @GetMapping("/list")
    @ApiOperation("查询")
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
        // The query object carries both the filter fields and the paging fields. Storing the
        // results on it lets JsonQueryObject return the rows and the paging data in one object.
        query.setResultList(timingTaskService.getTimingTaskList(query));
        return new JsonQueryObject(query);
    }

    @GetMapping("get")
    @ApiOperation("查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "timingTaskId", value = "主键", required = true, paramType = "query")
    })
    public JsonObject getTimingTask(String timingTaskId) {
        // Whatever the service returns for the id is wrapped in a success object as is, without
        // any check on it.
        return new JsonSuccessObject(timingTaskService.getTimingTask(timingTaskId));
    }

    @PutMapping("/updateState")
    @ApiOperation("更新任务状态")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "timingTaskId", value = "任务ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "state", value = "任务状态", paramType = "query", dataType = "String")
    })
    public JsonObject updateTimingTaskState(String timingTaskId, TaskState state) {
        // The full stored task is loaded and only its state is replaced, so every other field
        // keeps its stored value instead of taking one from the request.
        TimingTask timingTask = timingTaskService.getTimingTask(timingTaskId);
        // state must be supplied and convertible to TaskState. If it is absent it is null, and
        // this call throws before anything is saved.
        timingTask.setState(state.toString());
        timingTaskService.updateTimingTask(timingTask);

        // Published only after updateTimingTask returns, so a failed save throws out of the
        // handler and no event is sent. The event carries the updated task object itself, in
        // UPDATE mode.
        applicationContext.publishEvent(new TaskModifyEvent(TaskModifyEvent.ModifyMode.UPDATE, timingTask));
        return new JsonSuccessObject();
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Spring calls this callback because the class implements ApplicationContextAware. The
        // stored context is what updateTimingTaskState publishes through.
        this.applicationContext = applicationContext;
    }
}
