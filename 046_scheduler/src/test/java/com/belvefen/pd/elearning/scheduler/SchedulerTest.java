/*
 * Integration tests that drive the scheduler through its HTTP endpoints with call() from
 * ProgramTest, and also through TimingTaskService and the k_timing_task table directly. Answers
 * are read as JSON. Most tests create their own tasks with a random task code through addTask and
 * find them again by that code, so they do not depend on other rows in the shared database. The
 * timing test relies on the running executor: it adds a task whose cron fires every second, then
 * opens and closes it while polling that task's dispatch logs.
 */
package com.belvefen.pd.elearning.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTask;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTaskService;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class SchedulerTest extends ProgramTest {

    @Autowired
    private TimingTaskService timingTaskService;
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /** Adds a demo task through the controller and returns its id. */
    private String addTask(String cron) throws Exception {
        // The random code is what makes the new task findable afterwards, since the list is
        // searched by code.
        String code = "test-" + UUID.randomUUID();
        // "2000" is the success code the controller answers with in every call checked by these
        // tests.
        assertEquals("2000", call(post("/workbench/timingtask/add").param("taskName", "demo").param("taskCode", code)
                .param("taskType", "LOCAL_BEAN").param("interfaceClass", "demoScheduleTask").param("taskCron", cron)
                .param("taskDescription", "demo task").param("abnormalAlarmMail", "admin@localhost")).path("code").asText());
        // pageSize -1 is expected to return all tasks in one answer, so the new task is not missed
        // on a later page.
        JsonNode list = call(get("/workbench/timingtask/list").param("pageSize", "-1"));
        for (JsonNode task : list.path("data")) {
            if (code.equals(task.path("taskCode").asText())) {
                return task.path("timingTaskId").asText();
            }
        }
        throw new AssertionError("added task not listed");
    }

    private JsonNode logs(String taskId) throws Exception {
        return call(get("/workbench/dispatchlog/list").param("timingTaskId", taskId).param("pageSize", "-1"));
    }

    /**
     * The answer is not checked here; callers observe the effect through later lookups or dispatch
     * logs.
     */
    private void setState(String taskId, TaskState state) throws Exception {
        call(put("/workbench/timingtask/updateState").param("timingTaskId", taskId).param("state", state.name()));
    }

    @Test
    public void timingTaskIsAddedAsDraftUpdatedListedPagedAndGot() throws Exception {
        String id = addTask("0 0 1 * * ?");
        addTask("0 0 2 * * ?");
        JsonNode task = call(get("/workbench/timingtask/get").param("timingTaskId", id)).path("data");
        assertEquals("DRAFT", task.path("state").asText());
        assertEquals(1, task.path("activeState").asInt());

        // An update that carries only taskName must leave the other fields untouched; the next
        // asserts check that the cron survives.
        call(put("/workbench/timingtask/update").param("timingTaskId", id).param("taskName", "renamed"));
        task = call(get("/workbench/timingtask/get").param("timingTaskId", id)).path("data");
        assertEquals("renamed", task.path("taskName").asText());
        assertEquals("0 0 1 * * ?", task.path("taskCron").asText());

        // With pageSize 1, page 2 holds exactly one task, and the page count equals the total
        // count: 5 tasks give maxPage 5.
        JsonNode page = call(get("/workbench/timingtask/list").param("pageSize", "1").param("currentPage", "2"));
        assertEquals(1, page.path("data").size());
        assertTrue(page.path("count").asLong() >= 2);
        assertEquals(page.path("count").asLong(), page.path("maxPage").asLong());
    }

    @Test
    public void manualRunLeavesASuccessfulDispatchLog() throws Exception {
        String id = addTask("0 0 1 * * ?");
        // A manual run executes the demo bean once. The first log of the task must show
        // resultState and synState 1 and contain the demo bean's summary text, and the task must
        // then carry a last execute date.
        assertEquals("2000", call(get("/workbench/timingtask/manual").param("id", id)).path("code").asText());
        JsonNode log = logs(id).path("data").get(0);
        assertEquals(1, log.path("resultState").asInt());
        assertEquals(1, log.path("synState").asInt());
        assertTrue(log.path("data").asText().contains("新增3人"));
        assertTrue(call(get("/workbench/timingtask/get").param("timingTaskId", id)).path("data").path("lastExecuteDate").isTextual());
    }

    @Test
    public void manualRunOfAMissingBeanIsLoggedAsFailed() throws Exception {
        String id = addTask("0 0 1 * * ?");
        // Pointing interfaceClass at a bean name that does not exist turns the manual run into a
        // failed log, with resultState 2 and a reason that names the bean.
        call(put("/workbench/timingtask/update").param("timingTaskId", id).param("interfaceClass", "noSuchTaskBean"));
        call(get("/workbench/timingtask/manual").param("id", id));
        JsonNode log = logs(id).path("data").get(0);
        assertEquals(2, log.path("resultState").asInt());
        assertTrue(log.path("failReason").asText().contains("noSuchTaskBean"));
    }

    @Test
    public void openedTaskRunsAtItsCronTimeAndAClosedOneStops() throws Exception {
        // A cron that fires every second would produce a log within 2.5 s if the task were
        // scheduled, so an empty log list shows that a draft is skipped.
        String id = addTask("* * * * * ?");
        Thread.sleep(2500);
        assertEquals("a draft task does not run", 0, logs(id).path("data").size());

        setState(id, TaskState.OPEN);
        // Polls every 300 ms, for up to 10 s, for the first log after the task is opened.
        long deadline = System.currentTimeMillis() + 10000;
        while (logs(id).path("data").size() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(300);
        }
        assertTrue("an open task runs", logs(id).path("data").size() > 0);

        setState(id, TaskState.CLOSE);
        // The 1.5 s pause lets a run already under way finish before the count is taken. The count
        // must then stay the same over the next 2.5 s, in which a task firing every second would
        // run at least twice.
        Thread.sleep(1500);
        int closed = logs(id).path("data").size();
        Thread.sleep(2500);
        assertEquals("a closed task does not run", closed, logs(id).path("data").size());
    }

    @Test
    public void dispatchLogIsAddedUpdatedListedAndGot() throws Exception {
        String taskId = "task-" + UUID.randomUUID();
        String logId = "log-" + UUID.randomUUID();
        // The task id names no stored task; a dispatch log can be added on its own.
        MockHttpServletRequestBuilder add = post("/workbench/dispatchlog/add").param("logId", logId)
                .param("timingTaskId", taskId).param("synState", "2").param("data", "started");
        assertEquals("2000", call(add).path("code").asText());
        // The update changes only the states; the data written when the log was added must survive
        // it, as the next asserts check.
        call(put("/workbench/dispatchlog/update").param("logId", logId).param("synState", "1").param("resultState", "1"));

        JsonNode log = call(get("/workbench/dispatchlog/get").param("logId", logId)).path("data");
        assertEquals(1, log.path("synState").asInt());
        assertEquals("started", log.path("data").asText());
        // After the update to resultState 1, filtering the same task by resultState 2 must find
        // nothing.
        JsonNode list = call(get("/workbench/dispatchlog/list").param("timingTaskId", taskId).param("resultState", "2"));
        assertEquals(0, list.path("count").asInt());
        list = call(get("/workbench/dispatchlog/list").param("timingTaskId", taskId).param("resultState", "1"));
        assertEquals(logId, list.path("data").get(0).path("logId").asText());
    }

    @Test
    public void taskListIsFilteredByTheDocumentedFields() throws Exception {
        String id = addTask("0 0 1 * * ?");
        String code = call(get("/workbench/timingtask/get").param("timingTaskId", id)).path("data").path("taskCode").asText();
        // "em" is only part of "demo", so the name filter matches by a part of the name. A name of
        // "other" matches nothing and gives a count of 0.
        JsonNode list = call(get("/workbench/timingtask/list").param("taskCode", code).param("taskName", "em")
                .param("interfaceClass", "demoScheduleTask").param("taskType", "LOCAL_BEAN"));
        assertEquals(1, list.path("count").asInt());
        assertEquals(id, list.path("data").get(0).path("timingTaskId").asText());
        assertEquals(0, call(get("/workbench/timingtask/list").param("taskCode", code).param("taskName", "other")).path("count").asInt());
    }

    @Test
    public void everyOpenTaskIsReadForScheduling() throws Exception {
        Set<String> open = new HashSet<>();
        // Eleven tasks with a cron that fires once a year are set to OPEN straight in the table,
        // bypassing updateState; listOpenTask must return every one of them.
        for (int i = 0; i < 11; i++) {
            open.add(addTask("0 0 1 1 1 ?"));
        }
        for (String id : open) {
            jdbcTemplate.update("UPDATE k_timing_task SET state = 'OPEN' WHERE timing_task_id = ?", id);
        }
        for (TimingTask task : timingTaskService.listOpenTask()) {
            open.remove(task.getTimingTaskId());
        }
        assertTrue(open.isEmpty());
    }
}
