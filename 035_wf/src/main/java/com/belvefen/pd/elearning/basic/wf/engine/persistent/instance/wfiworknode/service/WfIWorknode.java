/*
 * Plain data holder for one workitem node row, with one getter and one setter per field and no
 * validation or derived values. The DAO and the service pass it through unchanged.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.service;

import java.util.Date;

public class WfIWorknode {

    /**
     * Ids are strings, not numbers, which matches the String[] ids and the String lookup id used
     * by the DAO.
     */
    private String worknodeid;
    private String instanceid;
    private String taskname;
    private String taskcode;
    /**
     * The dates and counters use boxed types, so each one can be null when its column or request
     * parameter is absent. Callers must check synstate and synnum before unboxing them.
     */
    private Date synbegindate;
    private Date synenddate;
    private Integer synstate;
    private Integer synnum;

    public void setWorknodeid(String worknodeid){
        this.worknodeid = worknodeid;
    }
    public String getWorknodeid(){
        return worknodeid;
    }
    public void setInstanceid(String instanceid){
        this.instanceid = instanceid;
    }
    public String getInstanceid(){
        return instanceid;
    }
    public void setTaskname(String taskname){
        this.taskname = taskname;
    }
    public String getTaskname(){
        return taskname;
    }
    public void setTaskcode(String taskcode){
        this.taskcode = taskcode;
    }
    public String getTaskcode(){
        return taskcode;
    }
    public void setSynbegindate(Date synbegindate){
        this.synbegindate = synbegindate;
    }
    public Date getSynbegindate(){
        return synbegindate;
    }
    public void setSynenddate(Date synenddate){
        this.synenddate = synenddate;
    }
    public Date getSynenddate(){
        return synenddate;
    }
    public void setSynstate(Integer synstate){
        this.synstate = synstate;
    }
    public Integer getSynstate(){
        return synstate;
    }
    public void setSynnum(Integer synnum){
        this.synnum = synnum;
    }
    public Integer getSynnum(){
        return synnum;
    }
}
