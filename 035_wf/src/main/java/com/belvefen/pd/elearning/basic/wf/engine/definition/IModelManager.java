/*
 * Declares three ways to get a ModelProcess: by file ID, by process ID plus version number, or by
 * converting an uploaded ProcessFile.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition;

import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelProcess;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ProcessFile;

public interface IModelManager {
    //输入参数是文件ID
    ModelProcess loadProcessModel(String pfileid);
    //输入是流程ID和其版本号
    ModelProcess loadProcessModel(String processID,int version);
    //根据文件上传的内容转化成ModelProcess
    ModelProcess loadProcessModel(ProcessFile pfile);
}
