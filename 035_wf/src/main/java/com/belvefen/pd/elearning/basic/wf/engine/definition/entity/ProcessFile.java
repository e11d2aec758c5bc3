/*
 * Input type for IModelManager.loadProcessModel(ProcessFile): groups the parsed JSON with tasks
 * and routes (AddFileJson), the role records and the process record, so one object carries
 * everything needed to build a model from uploaded content.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.entity;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service.WfMProcess;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessrole;

public class ProcessFile {
    private AddFileJson fileJson;
    private WfMProcessrole[] roleList;
    private WfMProcess process;

    public WfMProcessrole[] getRoleList() {
        return roleList;
    }

    public void setRoleList(WfMProcessrole[] roleList) {
        this.roleList = roleList;
    }

    public AddFileJson getFileJson() {
        return fileJson;
    }

    public void setFileJson(AddFileJson fileJson) {
        this.fileJson = fileJson;
    }

    public WfMProcess getProcess() {
        return process;
    }

    public void setProcess(WfMProcess process) {
        this.process = process;
    }
}
