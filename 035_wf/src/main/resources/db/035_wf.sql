CREATE TABLE IF NOT EXISTS wf_m_process (
  processid VARCHAR(64) NOT NULL PRIMARY KEY,
  processname VARCHAR(255),
  processcode VARCHAR(255),
  processicon VARCHAR(255),
  processgraphic VARCHAR(255),
  processver INT,
  processstate INT,
  processdesc VARCHAR(1000),
  bizurl VARCHAR(1000),
  create_date DATETIME(3),
  create_userid VARCHAR(255),
  create_user VARCHAR(255),
  lastupdate_date DATETIME(3),
  lastupdate_user VARCHAR(255),
  is_enable INT
);

CREATE TABLE IF NOT EXISTS wf_m_processrole (
  roleid VARCHAR(64) NOT NULL PRIMARY KEY,
  processid VARCHAR(255),
  rolename VARCHAR(255),
  rolecode VARCHAR(255),
  roletype INT,
  roleparse VARCHAR(1000),
  historyrelated INT,
  parameter VARCHAR(1000)
);

CREATE TABLE IF NOT EXISTS wf_m_task (
  taskid VARCHAR(64) NOT NULL PRIMARY KEY,
  processid VARCHAR(255),
  taskcode VARCHAR(255),
  taskname VARCHAR(255),
  tasktype INT,
  taskorderid INT
);

CREATE TABLE IF NOT EXISTS wf_m_humantask (
  taskid VARCHAR(64) NOT NULL PRIMARY KEY,
  worklistctrltype INT,
  taskinstruction TEXT,
  rolecode VARCHAR(255),
  worklisturl VARCHAR(1000)
);

CREATE TABLE IF NOT EXISTS wf_m_route (
  routeid VARCHAR(64) NOT NULL PRIMARY KEY,
  taskid VARCHAR(255),
  routecode VARCHAR(255),
  routename VARCHAR(255),
  routeorder INT,
  routevisible INT,
  routecondision VARCHAR(1000),
  totask VARCHAR(255),
  routetype INT
);

CREATE TABLE IF NOT EXISTS wf_m_taskescalate (
  escalateid VARCHAR(64) NOT NULL PRIMARY KEY,
  taskid VARCHAR(255),
  escalatedesc VARCHAR(255),
  escalatetype INT,
  servicepath VARCHAR(1000),
  serviceorder INT
);

CREATE TABLE IF NOT EXISTS wf_i_processinstance (
  instanceid VARCHAR(64) NOT NULL PRIMARY KEY,
  processcode VARCHAR(255),
  processver INT,
  processname VARCHAR(255),
  initiatorname VARCHAR(255),
  initiatorid VARCHAR(255),
  starttime DATETIME(3),
  enddate DATETIME(3),
  instancestate INT,
  instancelaststate INT,
  currentpaticipants VARCHAR(1000),
  bizid VARCHAR(255),
  bizurl VARCHAR(1000),
  branchnum INT,
  customfield1 VARCHAR(255),
  customfield2 VARCHAR(255),
  customfield3 VARCHAR(255),
  customfield4 VARCHAR(255),
  customfield5 VARCHAR(255),
  customfield6 DATETIME(3),
  customfield7 DATETIME(3),
  customfield8 DOUBLE,
  customfield9 DOUBLE,
  customfield10 INT
);

CREATE TABLE IF NOT EXISTS wf_i_workitem (
  workitemid VARCHAR(64) NOT NULL PRIMARY KEY,
  instanceid VARCHAR(255),
  taskcode VARCHAR(255),
  taskname VARCHAR(255),
  taskinstruction TEXT,
  participantid VARCHAR(255),
  participantname VARCHAR(255),
  routecode VARCHAR(255),
  startdate DATETIME(3),
  enddate DATETIME(3),
  workitemstate INT,
  workitemlaststate INT,
  worklisturl VARCHAR(1000),
  previousworkitemparticipant VARCHAR(255),
  customfield1 VARCHAR(255),
  customfield2 VARCHAR(255),
  customfield3 VARCHAR(255),
  customfield4 VARCHAR(255),
  customfield5 VARCHAR(255),
  customfield6 DATETIME(3),
  customfield7 DATETIME(3),
  customfield8 DOUBLE,
  customfield9 DOUBLE,
  customfield10 INT
);

CREATE TABLE IF NOT EXISTS wf_i_taskuser (
  taskuserid VARCHAR(64) NOT NULL PRIMARY KEY,
  workitemid VARCHAR(255),
  participantid VARCHAR(255),
  participantname VARCHAR(255),
  viewnum INT,
  lastvietime DATETIME(3)
);

CREATE TABLE IF NOT EXISTS wf_i_serialtaskuser (
  workitemid VARCHAR(64) NOT NULL PRIMARY KEY,
  serialtaskuserstr VARCHAR(1000),
  currentstep INT
);

CREATE TABLE IF NOT EXISTS wf_i_preworkitem (
  preworkitemid VARCHAR(64) NOT NULL PRIMARY KEY,
  workitemid VARCHAR(255),
  prewid VARCHAR(255),
  pretaskname VARCHAR(255),
  pretaskcode VARCHAR(255),
  prepaticipantid VARCHAR(255),
  preparticipantname VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS wf_i_processinstancelog (
  instancelogid VARCHAR(64) NOT NULL PRIMARY KEY,
  instanceid VARCHAR(255),
  adjustdate DATETIME(3),
  beforestate INT,
  afterstate INT,
  adjustuserid VARCHAR(255),
  adjustusername VARCHAR(255),
  adjustcontent TEXT
);

CREATE TABLE IF NOT EXISTS wf_i_workitemlog (
  workitemlogid VARCHAR(64) NOT NULL PRIMARY KEY,
  workitemid VARCHAR(255),
  adjustdate DATETIME(3),
  beforestate INT,
  afterstate INT,
  adjustusrid VARCHAR(255),
  adjustusrname VARCHAR(255),
  adjustcontent TEXT
);

CREATE TABLE IF NOT EXISTS wf_i_processopinions (
  opinionsid VARCHAR(64) NOT NULL PRIMARY KEY,
  instanceid VARCHAR(255),
  opinioncontext TEXT,
  opiniondate DATETIME(3),
  opinionuserid VARCHAR(255),
  opinionusername VARCHAR(255),
  opiniontype INT,
  opinionorder INT,
  opiniondisplayname VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS wf_i_worknode (
  worknodeid VARCHAR(64) NOT NULL PRIMARY KEY,
  instanceid VARCHAR(255),
  taskname VARCHAR(255),
  taskcode VARCHAR(255),
  synbegindate DATETIME(3),
  synenddate DATETIME(3),
  synstate INT,
  synnum INT
);

CREATE TABLE IF NOT EXISTS wf_i_synworkitem (
  synworkitemid VARCHAR(64) NOT NULL PRIMARY KEY,
  worknodeid VARCHAR(255),
  workitemid VARCHAR(255),
  taskcode VARCHAR(255),
  taskname VARCHAR(255),
  paticipantid VARCHAR(255),
  paticipantname VARCHAR(255),
  syndate DATETIME(3)
);

CREATE TABLE IF NOT EXISTS wf_h_processinstance LIKE wf_i_processinstance;

CREATE TABLE IF NOT EXISTS wf_h_workitem LIKE wf_i_workitem;

CREATE TABLE IF NOT EXISTS wf_h_processinstancelog LIKE wf_i_processinstancelog;

CREATE TABLE IF NOT EXISTS wf_h_taskuser LIKE wf_i_taskuser;

CREATE TABLE IF NOT EXISTS wf_h_workitemlog LIKE wf_i_workitemlog;

CREATE TABLE IF NOT EXISTS wf_h_preworkitem LIKE wf_i_preworkitem;

CREATE TABLE IF NOT EXISTS wf_h_worknode LIKE wf_i_worknode;

CREATE TABLE IF NOT EXISTS wf_h_synworkitem LIKE wf_i_synworkitem;

CREATE TABLE IF NOT EXISTS wf_h_processopinions LIKE wf_i_processopinions;

CREATE TABLE IF NOT EXISTS wf_workday (
  work_day_id VARCHAR(64) NOT NULL PRIMARY KEY,
  work_day_title VARCHAR(255),
  work_day_code VARCHAR(100),
  create_date DATETIME(3),
  is_enable INT
);

CREATE TABLE IF NOT EXISTS wf_workday_rules (
  work_day_rules_id VARCHAR(64) NOT NULL PRIMARY KEY,
  rules_type VARCHAR(50),
  rules_value VARCHAR(255),
  work_day_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS wf_workdate (
  work_date_id VARCHAR(64) NOT NULL PRIMARY KEY,
  year VARCHAR(10),
  date DATETIME(3),
  state INT,
  create_time DATETIME(3),
  work_day_id VARCHAR(64),
  KEY idx_wf_workdate_day (work_day_id, date)
);
