-- 009_common / 010_module: the party administration's tables, one column per attribute of its beans.
CREATE TABLE IF NOT EXISTS collection_state_log_archive (
  log_archive_id VARCHAR(64) NOT NULL PRIMARY KEY,
  state_log_id VARCHAR(64),
  archive_data TEXT
);
CREATE TABLE IF NOT EXISTS data_archive (
  archive_id VARCHAR(64) NOT NULL PRIMARY KEY,
  data_type INT,
  data_code VARCHAR(500),
  business_id VARCHAR(64),
  data_content TEXT
);
CREATE TABLE IF NOT EXISTS discussion_each_detail (
  each_detail_id VARCHAR(64) NOT NULL PRIMARY KEY,
  discussion_result_code VARCHAR(500),
  discussion_result_desc TEXT,
  num VARCHAR(500),
  order_num VARCHAR(500),
  each_stage_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS discussion_each_stage (
  each_stage_id VARCHAR(64) NOT NULL PRIMARY KEY,
  discussion_result_desc TEXT,
  discussion_user_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS discussion_learning (
  discussion_learning_id VARCHAR(64) NOT NULL PRIMARY KEY,
  org_meeting_id VARCHAR(64),
  discussion_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS discussion_mass (
  discussion_mass_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  order_num INT,
  discussion_id VARCHAR(64),
  user_name VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS discussion_mass_detail (
  mass_detail_id VARCHAR(64) NOT NULL PRIMARY KEY,
  discussion_result_code VARCHAR(500),
  discussion_result_desc TEXT,
  num VARCHAR(500),
  order_num VARCHAR(500),
  mass_stage_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS discussion_mass_stage (
  mass_stage_id VARCHAR(64) NOT NULL PRIMARY KEY,
  discussion_result_desc TEXT,
  discussion_user_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS discussion_meeting (
  discussion_meeting_id VARCHAR(64) NOT NULL PRIMARY KEY,
  org_meeting_id VARCHAR(64),
  discussion_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS discussion_organization_stage (
  organization_stage_id VARCHAR(64) NOT NULL PRIMARY KEY,
  discussion_result_code VARCHAR(500),
  discussion_result_desc TEXT,
  discussion_content TEXT,
  discussion_time DATETIME,
  attachment_group_id VARCHAR(64),
  discussion_user_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS discussion_self_commend (
  self_commend_id VARCHAR(64) NOT NULL PRIMARY KEY,
  commend_reason VARCHAR(500),
  commend_level VARCHAR(500),
  commend_condition VARCHAR(500),
  commend_date DATETIME,
  commend_remark VARCHAR(500),
  attachment_group_id VARCHAR(64),
  discussion_user_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS discussion_self_punishment (
  self_punishment_id VARCHAR(64) NOT NULL PRIMARY KEY,
  punishment_reason VARCHAR(500),
  punishment_result VARCHAR(500),
  punishment_desc TEXT,
  punishment_date DATETIME,
  punishment_remark VARCHAR(500),
  attachment_group_id VARCHAR(64),
  discussion_user_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS discussion_self_stage (
  self_stage_id VARCHAR(64) NOT NULL PRIMARY KEY,
  discussion_result_code VARCHAR(500),
  discussion_result_desc TEXT,
  discussion_content TEXT,
  discussion_time DATETIME,
  attachment_group_id VARCHAR(64),
  discussion_user_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS discussion_self_summary (
  self_summary_id VARCHAR(64) NOT NULL PRIMARY KEY,
  method VARCHAR(500),
  attachment_group_id VARCHAR(64),
  discussion_user_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS discussion_user (
  discussion_user_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  user_name VARCHAR(500),
  order_num VARCHAR(500),
  discussion_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS hr_org (
  org_type VARCHAR(500),
  org_id VARCHAR(64) NOT NULL PRIMARY KEY,
  org_code VARCHAR(500),
  org_name VARCHAR(500),
  org_short_name VARCHAR(500),
  parent_id VARCHAR(64),
  data_path VARCHAR(500),
  order_num INT,
  create_date DATETIME,
  create_user_id VARCHAR(64),
  create_user_name VARCHAR(500),
  last_modify_date DATETIME
);
CREATE TABLE IF NOT EXISTS hr_org_user (
  org_user_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_name VARCHAR(500),
  gender VARCHAR(500),
  phone VARCHAR(500),
  email VARCHAR(500),
  id_card_num VARCHAR(500),
  org_id VARCHAR(64),
  data_path VARCHAR(500),
  order_num VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS info_collection_batch (
  batch_id VARCHAR(64) NOT NULL PRIMARY KEY,
  org_id VARCHAR(64),
  batch_name VARCHAR(500),
  collection_desc TEXT,
  start_date DATETIME,
  end_date DATETIME,
  org_force_confirm VARCHAR(500),
  org_force_confirm_date DATETIME,
  user_force_confirm VARCHAR(500),
  user_force_confirm_date DATETIME,
  create_user_id VARCHAR(64),
  create_user_name VARCHAR(500),
  create_date DATETIME,
  last_modify_date DATETIME,
  is_deleted VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS info_collection_state_log (
  state_log_id VARCHAR(64) NOT NULL PRIMARY KEY,
  collection_type VARCHAR(500),
  collection_id VARCHAR(64),
  operate_date DATETIME,
  operate_user_id VARCHAR(64),
  operate_user_name VARCHAR(500),
  before_state INT,
  transfer_state INT,
  remark VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS into_collection_batch_log (
  batch_log_id VARCHAR(64) NOT NULL PRIMARY KEY,
  modify_date DATETIME,
  modify_user VARCHAR(500),
  before_collection_slot VARCHAR(500),
  after_collection_slot VARCHAR(500),
  batch_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS meeting_data (
  meeting_data_id VARCHAR(64) NOT NULL PRIMARY KEY,
  data_group_code VARCHAR(500),
  data_group_order_num INT,
  data_id VARCHAR(64),
  org_meeting_id VARCHAR(64),
  data_group_name VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS meeting_issue (
  issue_id VARCHAR(64) NOT NULL PRIMARY KEY,
  issue_name VARCHAR(500),
  issue_type INT,
  issue_content TEXT,
  issue_resolution VARCHAR(500),
  order_num INT,
  org_meeting_id VARCHAR(64),
  user_names VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS meeting_issue_user (
  issue_user_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  user_name VARCHAR(500),
  order_num INT,
  issue_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS meeting_user (
  meeting_user_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  user_name VARCHAR(500),
  order_num VARCHAR(500),
  is_notice VARCHAR(500),
  sign_state VARCHAR(500),
  sign_time DATETIME,
  absence_reason VARCHAR(500),
  absence_desc TEXT,
  user_group_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS meeting_user_group (
  user_group_id VARCHAR(64) NOT NULL PRIMARY KEY,
  group_name VARCHAR(500),
  group_code VARCHAR(500),
  data_source VARCHAR(500),
  group_order_num VARCHAR(500),
  is_sign VARCHAR(500),
  is_notice VARCHAR(500),
  org_meeting_id VARCHAR(64),
  user_names VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS month_org_party_fee (
  month_org_party_fee_id VARCHAR(64) NOT NULL PRIMARY KEY,
  org_id VARCHAR(64),
  fee_year INT,
  fee_month INT,
  period_date DATETIME,
  handle_state INT,
  pay_state INT,
  handle_user_id VARCHAR(64),
  handle_user_name VARCHAR(500),
  handle_date DATETIME,
  confirm_state INT,
  confirm_user_id VARCHAR(64),
  confirm_date DATETIME,
  year_org_party_fee_id VARCHAR(64),
  count_pay_user INT,
  count_pay_fee DECIMAL(14,2),
  count_actual_fee DECIMAL(14,2),
  count_actual_payback_fee DECIMAL(14,2),
  count_payback DECIMAL(14,2)
);
CREATE TABLE IF NOT EXISTS month_user_party_fee (
  month_user_party_fee_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  user_name VARCHAR(500),
  is_poor_user VARCHAR(500),
  pay_standard VARCHAR(500),
  pay_fee VARCHAR(500),
  actual_fee VARCHAR(500),
  payback_fee VARCHAR(500),
  fulled VARCHAR(500),
  remark VARCHAR(500),
  month_org_party_fee_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS month_user_payback_fee (
  month_user_payback_fee_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  user_name VARCHAR(500),
  fee_year INT,
  fee_month INT,
  need_payback_fee DECIMAL(14,2),
  actual_payback_fee DECIMAL(14,2),
  month_org_party_fee_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS org_archive (
  org_archive_id VARCHAR(64) NOT NULL PRIMARY KEY,
  org_info_collection_id VARCHAR(64),
  archive_data TEXT,
  create_date DATETIME,
  modify_count INT,
  last_modify_date DATETIME
);
CREATE TABLE IF NOT EXISTS org_correction_method (
  org_correction_method_id VARCHAR(64) NOT NULL PRIMARY KEY,
  method VARCHAR(500),
  correction_desc TEXT,
  remark VARCHAR(500),
  group_id VARCHAR(64),
  discussion_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS org_discussion (
  discussion_id VARCHAR(64) NOT NULL PRIMARY KEY,
  org_id VARCHAR(64),
  discussion_year INT,
  discussion_name VARCHAR(500),
  start_time DATETIME,
  end_time DATETIME,
  discussion_range VARCHAR(500),
  discussion_desc TEXT,
  attachment_group_id VARCHAR(64),
  learning_group_id VARCHAR(64),
  discussion_stage VARCHAR(500),
  discussion_state INT,
  create_user_id VARCHAR(64),
  create_date DATETIME
);
CREATE TABLE IF NOT EXISTS org_info_collection (
  org_info_collection_id VARCHAR(64) NOT NULL PRIMARY KEY,
  org_id VARCHAR(64),
  confirm_state INT,
  confirm_user VARCHAR(500),
  confirm_date DATETIME,
  upper_confirm_user VARCHAR(500),
  upper_confirm_date DATETIME,
  batch_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS org_meeting (
  org_meeting_id VARCHAR(64) NOT NULL PRIMARY KEY,
  meeting_type VARCHAR(500),
  meeting_name VARCHAR(500),
  meeting_subject VARCHAR(500),
  meeting_place VARCHAR(500),
  meeting_start_time DATETIME,
  meeting_end_time DATETIME,
  meeting_content TEXT,
  org_id VARCHAR(64),
  create_user_id VARCHAR(64),
  create_date DATETIME
);
CREATE TABLE IF NOT EXISTS org_meeting_issue (
  meeting_issue_id VARCHAR(64) NOT NULL PRIMARY KEY,
  issue_name VARCHAR(500),
  create_date DATETIME,
  create_user_id VARCHAR(64),
  org_id VARCHAR(64),
  meeting_type VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS org_party_day (
  party_day_id VARCHAR(64) NOT NULL PRIMARY KEY,
  develop_type VARCHAR(500),
  gather_time DATETIME,
  gather_place VARCHAR(500),
  org_meeting_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS party_member_float_log (
  float_log_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  org_id VARCHAR(64),
  float_org_id VARCHAR(64),
  fload_category VARCHAR(500),
  float_type VARCHAR(500),
  float_start_date DATETIME,
  plan_float_end_date DATETIME,
  is_catch_certificate INT,
  float_reason VARCHAR(500),
  transfer_unit_nature VARCHAR(500),
  contact_condition VARCHAR(500),
  is_stopped_activity INT,
  float_end_date DATETIME,
  fload_end_resaon VARCHAR(500),
  float_state INT,
  create_date DATETIME,
  create_user_id VARCHAR(64),
  create_user_name VARCHAR(500),
  last_modify_date DATETIME,
  confirm_user VARCHAR(500),
  confirm_date DATETIME,
  registrant VARCHAR(500),
  org_name VARCHAR(500),
  data_path VARCHAR(500),
  float_org_name VARCHAR(500),
  float_data_path VARCHAR(500),
  out_type INT
);
CREATE TABLE IF NOT EXISTS party_org_committee (
  committee_id VARCHAR(64) NOT NULL PRIMARY KEY,
  org_id VARCHAR(64),
  current_seq VARCHAR(500),
  current_term VARCHAR(500),
  is_current INT,
  last_modify_user_id VARCHAR(64),
  last_modify_user_name VARCHAR(500),
  last_modify_date DATETIME
);
CREATE TABLE IF NOT EXISTS party_org_committee_member (
  committee_member_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  party_duty VARCHAR(500),
  job_start_date DATETIME,
  create_date DATETIME,
  create_user_id VARCHAR(64),
  create_user_name VARCHAR(500),
  last_modify_date DATETIME,
  committee_id VARCHAR(64),
  order_num VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS party_org_hr_link (
  hr_link_id VARCHAR(64) NOT NULL PRIMARY KEY,
  org_id VARCHAR(64),
  hr_org_id VARCHAR(64),
  create_date DATETIME,
  create_user_id VARCHAR(64),
  create_user_name VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS party_org_unit_link (
  unit_link_id VARCHAR(64) NOT NULL PRIMARY KEY,
  org_id VARCHAR(64),
  org_name VARCHAR(500),
  short_name VARCHAR(500),
  unit_category VARCHAR(500),
  unit_building_org_condition VARCHAR(500),
  unit_code VARCHAR(500),
  create_date DATETIME,
  create_user_id VARCHAR(64),
  create_user_name VARCHAR(500),
  last_modify_date DATETIME,
  unit_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS pary_fee_pay_log (
  pary_fee_pay_log_id VARCHAR(64) NOT NULL PRIMARY KEY,
  org_id VARCHAR(64),
  user_id VARCHAR(64),
  user_name VARCHAR(500),
  month_user_party_fee_id VARCHAR(64),
  fee_year INT,
  fee_month INT,
  pay_type INT,
  pay_fee VARCHAR(500),
  pay_date DATETIME,
  create_user_id VARCHAR(64),
  create_user_name VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS unit_org (
  org_type VARCHAR(500),
  org_id VARCHAR(64) NOT NULL PRIMARY KEY,
  org_code VARCHAR(500),
  org_name VARCHAR(500),
  org_short_name VARCHAR(500),
  parent_id VARCHAR(64),
  data_path VARCHAR(500),
  order_num INT,
  create_date DATETIME,
  create_user_id VARCHAR(64),
  create_user_name VARCHAR(500),
  last_modify_date DATETIME
);
CREATE TABLE IF NOT EXISTS user_archive (
  user_archive_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_info_collection_id VARCHAR(64),
  archive_data TEXT,
  create_date DATETIME,
  modify_count INT,
  last_modify_date DATETIME
);
CREATE TABLE IF NOT EXISTS k_user_extend (
  user_extend_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_code VARCHAR(500),
  user_type VARCHAR(500),
  user_id VARCHAR(64),
  unit_name VARCHAR(500),
  unit_id VARCHAR(64),
  org_name VARCHAR(500),
  org_id VARCHAR(64),
  join_org_time DATETIME,
  user_post VARCHAR(500),
  user_duties VARCHAR(500),
  join_work_time DATETIME,
  out_work_time DATETIME,
  working_hours VARCHAR(500),
  user_wages VARCHAR(500),
  band_level VARCHAR(500),
  emp_status VARCHAR(500),
  valid_status VARCHAR(500),
  areas_expertise VARCHAR(500),
  remarks VARCHAR(500),
  file_id VARCHAR(64),
  old_org_name VARCHAR(500),
  old_org_id VARCHAR(64),
  is_registered_volunteer INT,
  registered_volunteer_time DATETIME,
  is_statistics_committee INT,
  is_submit_petition INT,
  submit_petition_time DATETIME,
  is_promote_excellence INT,
  join_party_time DATETIME,
  is_retain_membership INT
);
CREATE TABLE IF NOT EXISTS user_info_collection (
  user_info_collection_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  confirm_state INT,
  confirm_user VARCHAR(500),
  confirm_date DATETIME,
  upper_confirm_user VARCHAR(500),
  upper_confirm_date DATETIME,
  batch_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS year_org_party_fee (
  year_org_party_fee_id VARCHAR(64) NOT NULL PRIMARY KEY,
  org_id VARCHAR(64),
  fee_year VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS year_org_user_period (
  year_org_user_period_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  user_name VARCHAR(500),
  fee_year INT,
  period_month VARCHAR(500),
  period_state INT,
  create_date DATETIME,
  last_modify_date DATETIME,
  last_modify_user_id VARCHAR(64),
  last_modify_user_name VARCHAR(500),
  year_org_party_fee_id VARCHAR(64)
);
-- Adaptive settings (com.belvefen.pd.component.adaptivesetting): the subject tree and its items.
CREATE TABLE IF NOT EXISTS config_subject (
  config_id VARCHAR(64) NOT NULL PRIMARY KEY,
  config_subject_code VARCHAR(200),
  config_subject_name VARCHAR(500),
  parent_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS config_item (
  config_item_id VARCHAR(64) NOT NULL PRIMARY KEY,
  config_id VARCHAR(64),
  config_item_code VARCHAR(200),
  config_item_type INT,
  config_item_pre_value TEXT,
  config_item_value TEXT,
  config_item_desc TEXT
);
-- The notice of an organisation meeting (kduck message module, 006).
INSERT IGNORE INTO k_msg_object (msg_object_id, msg_code, msg_name, msg_template)
  VALUES ('ZZSHshyk006_1', 'ZZSHshyk006_1', '三会一课会议通知', '请参加会议：${meetingName}，地点：${meetingPlace}');
-- The settings that the code reads: 1 page settings, 2 business settings (YWGZ002 HR and YWGZ003 unit
-- organisations from this program's imported tables (state 2) or the fixed outer trees (other states), YWGZ004 whether collected
-- information is audited (state 1) or not (2), YWGZ005/YWGZ006 the export columns of organisation and
-- member collections), ZZSHshyk001001..004 the meeting places, issues, data groups and attendee groups offered,
-- ZZSHshyk001005..007 the columns of the meeting ledger exports.
INSERT IGNORE INTO config_subject (config_id, config_subject_code, config_subject_name, parent_id) VALUES
  ('1', '1', '页面配置', NULL), ('2', '2', '业务配置', NULL);
INSERT IGNORE INTO config_item (config_item_id, config_id, config_item_code, config_item_type, config_item_value, config_item_desc) VALUES
  ('YWGZ002', '2', 'YWGZ002', 0, '{"state":2}', '行政机构来源'),
  ('YWGZ003', '2', 'YWGZ003', 0, '{"state":2}', '单位来源'),
  ('YWGZ004', '2', 'YWGZ004', 0, '{"state":1}', '信息采集是否审核'),
  ('YWGZ005', '2', 'YWGZ005', 0, '{"propertys":[{"property":"orgName","displayName":"党组织名称","exportWidth":30},{"property":"orgCategory","displayName":"党组织类别","exportWidth":15},{"property":"batchName","displayName":"采集批次","exportWidth":20}]}', '党组织采集导出字段'),
  ('YWGZ006', '2', 'YWGZ006', 0, '{"propertys":[{"property":"userName","displayName":"姓名","exportWidth":15},{"property":"orgName","displayName":"所在党组织","exportWidth":30},{"property":"batchName","displayName":"采集批次","exportWidth":20}]}', '党员采集导出字段'),
  ('ZZSHshyk001001', '1', 'ZZSHshyk001001', 0, '{"group":[{"groupName":"党员活动室","meetingTypes":[1,2,3,4,5,6]}]}', '常用会议地点'),
  ('ZZSHshyk001002', '1', 'ZZSHshyk001002', 0, '{"group":[{"groupName":"学习党章党规","meetingTypes":[1,2,3,4,5,6]}]}', '默认会议议题'),
  ('ZZSHshyk001003', '1', 'ZZSHshyk001003', 0, '{"group":[{"groupName":"会议记录","groupCode":"huiyijilu","meetingTypes":[1,2,3,4,5,6]}]}', '会议资料分组'),
  ('ZZSHshyk001004', '1', 'ZZSHshyk001004', 0, '{"group":[{"groupName":"应参加人员","groupCode":"yingcanjiarenyuan","meetings":[{"meetingType":1,"isSign":1,"isNotice":1},{"meetingType":2,"isSign":1,"isNotice":1},{"meetingType":3,"isSign":1,"isNotice":1},{"meetingType":4,"isSign":1,"isNotice":1},{"meetingType":5,"isSign":1,"isNotice":1},{"meetingType":6,"isSign":1,"isNotice":1}]}]}', '会议参与人员分组'),
  ('ZZSHshyk001005', '1', 'ZZSHshyk001005', 0, '{"propertys":[{"property":"meetingYear","name":"年度","width":10},{"property":"meetingMonth","name":"月份","width":10},{"property":"meetingName","name":"会议名称","width":30},{"property":"meetingPlace","name":"地点","width":20}]}', '会议台账导出字段'),
  ('ZZSHshyk001006', '1', 'ZZSHshyk001006', 0, '{"propertys":[{"property":"meetingYear","name":"年度","width":10},{"property":"meetingMonth","name":"月份","width":10},{"property":"meetingName","name":"会议名称","width":30},{"property":"meetingPlace","name":"地点","width":20}]}', '党课台账导出字段'),
  ('ZZSHshyk001007', '1', 'ZZSHshyk001007', 0, '{"propertys":[{"property":"meetingYear","name":"年度","width":10},{"property":"meetingMonth","name":"月份","width":10},{"property":"meetingName","name":"会议名称","width":30},{"property":"meetingPlace","name":"地点","width":20}]}', '主题党日台账导出字段');
-- The meeting notice is sent by e-mail (kduck message module's send way outer:email).
INSERT IGNORE INTO k_msg_send_way (msg_send_way_id, msg_object_id, send_way_code, order_num)
  VALUES ('ZZSHshyk006_1_email', 'ZZSHshyk006_1', 'outer:email', 1);
