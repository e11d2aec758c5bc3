/*
 * Tests CustomSimpleProcessService directly rather than through HTTP. Each test defines a process
 * under a random code and starts an instance for a random business id. The instance then moves
 * through its tasks: an init task finished by the submitter, then an approval task handled by the
 * named handler, after which the instance is finished. Failures are checked by exact exception
 * message, so those texts must stay as the service writes them.
 */
package com.belvefen.pd.component.simpleprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.belvefen.pd.component.simpleprocess.constant.ProcessConstants;
import com.belvefen.pd.component.simpleprocess.service.CustomSimpleProcessService;
import com.belvefen.pd.component.simpleprocess.service.SimpleInstanceTask;
import com.belvefen.pd.component.simpleprocess.service.SimpleProcessInstance;
import com.belvefen.pd.component.simpleprocess.service.Submitter;
import com.belvefen.pd.elearning.ProgramTest;

import java.util.Collections;
import java.util.Date;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class SimpleProcessTest extends ProgramTest {

    @Autowired
    private CustomSimpleProcessService processService;

    /**
     * One Submitter serves every call in a test; its date is set when the test object is created.
     */
    private final Submitter submitter = new Submitter("u1", "submitter", "o1", "org", new Date());

    /**
     * The code is random because process codes must be unique, as the second test checks.
     */
    private String newProcess() {
        String code = "p-" + UUID.randomUUID();
        processService.addProcess(code, "leave", ProcessType.CUSTOM);
        return code;
    }

    private SimpleInstanceTask task(String businessId, String taskCode) {
        // findFirst().get() throws NoSuchElementException when no task has that code, which fails
        // the test.
        return processService.listTask(businessId).stream().filter(t -> taskCode.equals(t.getTaskCode())).findFirst().get();
    }

    /**
     * If call completes, fail throws an AssertionError, which is not a RuntimeException, so it
     * escapes the catch. A RuntimeException with any other message fails through assertEquals.
     */
    private static void assertFails(String message, Runnable call) {
        try {
            call.run();
            fail("expected: " + message);
        } catch (RuntimeException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void processIsSubmittedAndItsTaskHandled() {
        String businessId = UUID.randomUUID().toString();
        // This overload names the next task's code and name, the submitter, and a single handler
        // id, boss.
        String instanceId = processService.startProcess(newProcess(), businessId, "leave of u1", "u1",
                "approve", "approve it", submitter, "boss");

        SimpleProcessInstance instance = processService.getInstanceByBusinessId(businessId);
        assertEquals(instanceId, instance.getInstanceId());
        assertEquals(ProcessConstants.INSTANCE_STATE_DOING, instance.getInstanceState());
        // Starting makes two tasks: init, already finished by u1, and approve, still in progress.
        assertEquals(2, processService.listTask(businessId).size());
        SimpleInstanceTask init = task(businessId, "init");
        assertEquals(ProcessConstants.INSTANCE_TASK_STATE_FINISHED, init.getTaskState());
        assertEquals("u1", init.getHandlerId());
        assertEquals(ProcessConstants.INSTANCE_TASK_STATE_DOING, task(businessId, "approve").getTaskState());
        assertEquals(Collections.singletonList("boss"), processService.getInstanceCurrentHandler(businessId));

        // Finishing the only open task with the agree result also finishes the instance.
        processService.finishInstanceTask(businessId, ProcessConstants.INSTANCE_TASK_RESULT_AGREE, "fine", "boss",
                "Boss", true, null);
        instance = processService.getInstance(instanceId);
        assertEquals(ProcessConstants.INSTANCE_STATE_FINISHED, instance.getInstanceState());
        assertNotNull(instance.getFinishTime());
        SimpleInstanceTask approved = task(businessId, "approve");
        assertEquals(ProcessConstants.INSTANCE_TASK_RESULT_AGREE, approved.getHandleResult());
        assertEquals("fine", approved.getHandleOpinion());
        assertEquals("Boss", approved.getHandlerName());
        // With no task open, both another finish and a handler lookup fail, each with its own
        // message.
        assertFails("无进行中的任务", () -> processService.finishInstanceTask(businessId, 10, "", "boss", "", true, null));
        assertFails("无进行中的待办", () -> processService.getInstanceCurrentHandler(businessId));
    }

    @Test
    public void processCodesAreUniqueAndAnInstanceNeedsADefinition() {
        String code = newProcess();
        // The uniqueness check ignores the type: a STANDARD process reusing a CUSTOM code is still
        // refused.
        assertFails("processCode重复", () -> processService.addProcess(code, "again", ProcessType.STANDARD));
        // The short startProcess overload is refused when no definition has that code.
        assertFails("无该流程定义，请检查processCode是否正确",
                () -> processService.startProcess("missing-" + code, "b", "n", "u1"));
        // initTask on a business id with no instance fails with a message that ends with that id.
        assertFails("流程实例为空, businessId=none-" + code,
                () -> processService.initTask("none-" + code, "t", "task", submitter, "u2"));
    }

    @Test
    public void groupHandlersNeedAPlanUserExtension() {
        String businessId = UUID.randomUUID().toString();
        // Here the handler is given as a ROLE with a role id instead of a user id.
        processService.startProcess(newProcess(), businessId, "n", "u1", "approve", "approve it", submitter,
                UserType.ROLE, "role-1");
        // Looking up handlers for a role-type handler fails unless a PlanUserExtends
        // implementation is present, as the message states.
        assertFails("手工实现PlanUserExtends接口，才能使用", () -> processService.getInstanceCurrentHandler(businessId));
    }
}
