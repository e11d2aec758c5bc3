CREATE TABLE IF NOT EXISTS att_attendance_rule (
  attendance_rule_id VARCHAR(64) NOT NULL PRIMARY KEY,
  object_id VARCHAR(64),
  object_code VARCHAR(50),
  rule_type INT,
  qr_code VARCHAR(200),
  KEY idx_att_rule_object (object_id)
);

CREATE TABLE IF NOT EXISTS att_rule_condition (
  rule_condition_id VARCHAR(64) NOT NULL PRIMARY KEY,
  attendance_rule_id VARCHAR(64),
  code VARCHAR(50),
  content VARCHAR(500),
  rel VARCHAR(10),
  order_num INT,
  KEY idx_att_condition_rule (attendance_rule_id)
);

CREATE TABLE IF NOT EXISTS att_attendance_rule_item (
  attendance_rule_item_id VARCHAR(64) NOT NULL PRIMARY KEY,
  attendance_rule_id VARCHAR(64),
  rule_item_name VARCHAR(200),
  rule_date DATE,
  training_start_date DATETIME,
  training_end_date DATETIME,
  time_slot VARCHAR(50),
  signin_begin_time VARCHAR(8),
  signin_end_time VARCHAR(8),
  signout_begin_time VARCHAR(8),
  signout_end_time VARCHAR(8),
  create_user_id VARCHAR(64),
  create_user_name VARCHAR(100),
  create_time DATETIME,
  is_enable INT,
  KEY idx_att_item_rule (attendance_rule_id)
);

CREATE TABLE IF NOT EXISTS att_attendance_rule_user (
  attendance_rule_user_id VARCHAR(64) NOT NULL PRIMARY KEY,
  attendance_rule_id VARCHAR(64),
  user_id VARCHAR(64),
  add_time DATETIME,
  KEY idx_att_rule_user_rule (attendance_rule_id),
  KEY idx_att_rule_user_user (user_id)
);

CREATE TABLE IF NOT EXISTS att_user_signin_flow (
  user_signin_flow_id VARCHAR(64) NOT NULL PRIMARY KEY,
  attendance_rule_user_id VARCHAR(64),
  user_id VARCHAR(64),
  signin_flow_time DATETIME,
  location VARCHAR(200),
  longitude VARCHAR(50),
  latitude VARCHAR(50),
  signin_instruction VARCHAR(500),
  attendance_rule_id VARCHAR(64),
  attendance_rule_item_id VARCHAR(64),
  KEY idx_att_flow_item (attendance_rule_item_id),
  KEY idx_att_flow_user (user_id)
);

CREATE TABLE IF NOT EXISTS att_user_signin_detail (
  user_signin_flow_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_content VARCHAR(1000)
);

CREATE TABLE IF NOT EXISTS att_user_attendance (
  user_attendance_id VARCHAR(64) NOT NULL PRIMARY KEY,
  attendance_rule_item_id VARCHAR(64),
  attendance_rule_user_id VARCHAR(64),
  user_id VARCHAR(64),
  attendance_state INT,
  signin_state INT,
  signin_time DATETIME,
  signout_state INT,
  signout_time DATETIME,
  leave_state INT,
  late_reason VARCHAR(500),
  early_leave_reason VARCHAR(500),
  attendance_reckon_time DATETIME,
  KEY idx_att_ua_item (attendance_rule_item_id),
  KEY idx_att_ua_user (user_id)
);

CREATE TABLE IF NOT EXISTS att_leave_apply (
  leave_apply_id VARCHAR(64) NOT NULL PRIMARY KEY,
  source_id VARCHAR(64),
  leave_start_time DATETIME,
  leave_end_time DATETIME,
  leave_type INT,
  apply_user_id VARCHAR(64),
  apply_user_name VARCHAR(100),
  apply_time DATETIME,
  reason VARCHAR(1000),
  apply_type INT,
  approval_state INT,
  leave_id VARCHAR(64),
  is_enable INT,
  is_read INT,
  leave_day INT,
  leave_hours DOUBLE,
  class_type INT,
  last_audit_user_id VARCHAR(64),
  KEY idx_att_apply_user (apply_user_id),
  KEY idx_att_apply_source (source_id)
);

CREATE TABLE IF NOT EXISTS att_leave_apply_audit (
  apply_audit_id VARCHAR(64) NOT NULL PRIMARY KEY,
  leave_apply_id VARCHAR(64),
  state INT,
  audit_message VARCHAR(1000),
  create_date DATETIME,
  create_user VARCHAR(64),
  create_user_name VARCHAR(100),
  expend_field1 VARCHAR(100),
  KEY idx_att_audit_apply (leave_apply_id)
);

CREATE TABLE IF NOT EXISTS att_leave (
  leave_id VARCHAR(64) NOT NULL PRIMARY KEY,
  leave_user_id VARCHAR(64),
  leave_user_name VARCHAR(100),
  leave_start_time DATETIME,
  leave_end_time DATETIME,
  KEY idx_att_leave_user (leave_user_id)
);
