/*
 * Runs an external command through Apache Commons Exec, collecting the process output into an
 * in-memory buffer. By default it blocks until the process ends. Subclasses can return true from
 * asyncExec to run without waiting, override callback to receive the output and a success flag, or
 * override processException to handle start-up and interruption errors.
 */
package com.belvefen.pd.elearning.file.service.impl.reprocess;

import com.belvefen.pd.elearning.file.exception.FileServiceException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecuteResultHandler;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteException;
import org.apache.commons.exec.PumpStreamHandler;

public class CommandExecutor {

    /**
     * One executor is shared by every call on this instance, and each execute call replaces its
     * stream handler before starting the process.
     */
    private org.apache.commons.exec.DefaultExecutor executor;

    public CommandExecutor(){
        executor = new DefaultExecutor();
    }

    public void execute(String cmd,String... args) {
        execute(cmd, Arrays.asList(args));
    }


    /**
     * Returning false makes execute block on waitFor. A subclass returning true gets its result
     * only through callback.
     */
    public boolean asyncExec() {
        return false;

    }

    public void execute(String cmd,List<String> args){

        //创建命令行对象
        CommandLine cmdLine = new CommandLine(cmd);
        //添加参数
        for(String arg : args) {
            cmdLine.addArgument(arg);
        }

        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The single-stream PumpStreamHandler sends both stdout and stderr into the same buffer.
        executor.setStreamHandler(new PumpStreamHandler(outputStream));

        DefaultExecuteResultHandler resultHandler = new DefaultExecuteResultHandler() {

            @Override
            public void onProcessComplete(int exitValue) {
                super.onProcessComplete(exitValue);
                // The buffer is decoded with the platform default charset.
                callback(new String(outputStream.toByteArray()),true);

            }

            @Override
            public void onProcessFailed(ExecuteException e) {
                super.onProcessFailed(e);
                // This runs on a non-zero exit or a launch failure, and passes whatever output was
                // captured so far.
                callback(new String(outputStream.toByteArray()),false);

            }
        };

        try {
            // This two-argument form starts the process in the background and returns at once;
            // completion is reported to resultHandler.
            executor.execute(cmdLine, resultHandler);
            if(!asyncExec())
                resultHandler.waitFor();

        } catch (IOException | InterruptedException e) {
            // This catches an IOException when the process cannot be started, or an
            // InterruptedException while waiting. By default both are wrapped in
            // FileServiceException.
            processException(e);

        }
    }

    /**
     * This hook does nothing by default.
     */
    protected void callback(String message,boolean succcess){

    }

    protected void processException(Exception e){
        throw new FileServiceException(e);
    }
}
