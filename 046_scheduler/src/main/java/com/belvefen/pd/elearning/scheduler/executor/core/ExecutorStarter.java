/*
 * Contract for the backend that registers timing tasks with a running scheduler: load fills it at
 * startup, exists lets callers delete only tasks already registered, and the per-task and bulk
 * add, delete, pause and resume operations report failures as ExecutorStarterException.
 */
package com.belvefen.pd.elearning.scheduler.executor.core;

import com.belvefen.pd.elearning.scheduler.executor.core.exception.ExecutorStarterException;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTask;

public interface ExecutorStarter {
    
	public void load();
	
	public boolean exists(TimingTask task) throws ExecutorStarterException;
	
	public void add(TimingTask task) throws ExecutorStarterException;

    public void delete(TimingTask task) throws ExecutorStarterException;
    
    public void deleteAll() throws ExecutorStarterException;

    public void pause(TimingTask task) throws ExecutorStarterException;
    
    public void pauseAll() throws ExecutorStarterException;

    public void resume(TimingTask task) throws ExecutorStarterException;
    
    public void resumeAll() throws ExecutorStarterException;
}
