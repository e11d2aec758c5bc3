-- 002_belvefen: certificate templates and issued certificates
CREATE TABLE IF NOT EXISTS k_certificate_temp (
  temp_id VARCHAR(64) PRIMARY KEY,
  temp_name VARCHAR(200),
  image_id VARCHAR(64),
  entity_code VARCHAR(64),
  publish_state INT,
  is_enable INT,
  modify_name VARCHAR(100),
  modify_user_id VARCHAR(64),
  modify_date DATETIME
);
CREATE TABLE IF NOT EXISTS k_temp_parameters (
  parameter_id VARCHAR(64) PRIMARY KEY,
  parameter_name VARCHAR(100),
  parameter_type INT,
  parameter_default_value VARCHAR(1000),
  parameter_prop_value VARCHAR(2000),
  temp_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS k_stu_certificate (
  stu_certificate_id VARCHAR(64) PRIMARY KEY,
  stu_id VARCHAR(64),
  entity_id VARCHAR(64),
  entity_code VARCHAR(64),
  issue_date DATETIME,
  image_id VARCHAR(64),
  certificate_ser VARCHAR(100),
  temp_id VARCHAR(64),
  entity_extend VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS k_stu_certificate_parameters (
  parameter_id VARCHAR(64) PRIMARY KEY,
  parameter_name VARCHAR(100),
  parameter_type INT,
  parameter_default_value VARCHAR(1000),
  parameter_prop_value VARCHAR(2000),
  stu_certificate_id VARCHAR(64)
);
-- zlb: points given to users (their total is el_user.user_points)
CREATE TABLE IF NOT EXISTS k_user_points (
  points_id VARCHAR(64) PRIMARY KEY,
  user_id VARCHAR(64),
  points_type INT,
  points INT,
  business VARCHAR(200),
  business_name VARCHAR(500),
  points_date DATETIME,
  remarks VARCHAR(1000)
);
-- zlb: evaluation targets and their options
CREATE TABLE IF NOT EXISTS k_zlb_target (
  target_id VARCHAR(64) PRIMARY KEY,
  target_name VARCHAR(500),
  target_type VARCHAR(32),
  target_group VARCHAR(64),
  target_number VARCHAR(64),
  target_state INT,
  create_user_id VARCHAR(64),
  create_time DATETIME,
  disable_user_id VARCHAR(64),
  disable_time DATETIME,
  question_type INT
);
CREATE TABLE IF NOT EXISTS k_zlb_target_option (
  option_id VARCHAR(64) PRIMARY KEY,
  target_id VARCHAR(64),
  option_order VARCHAR(32),
  option_info VARCHAR(1000),
  option_score DOUBLE
);
-- zlb: notices and their receivers
CREATE TABLE IF NOT EXISTS k_zlb_message (
  message_id VARCHAR(64) PRIMARY KEY,
  title VARCHAR(500),
  content TEXT,
  state INT,
  receiver_type INT,
  sender_id VARCHAR(64),
  sender_scope_code VARCHAR(200),
  create_date DATETIME
);
CREATE TABLE IF NOT EXISTS k_zlb_message_user (
  message_user_id VARCHAR(64) PRIMARY KEY,
  message_id VARCHAR(64),
  user_id VARCHAR(64),
  receive_state INT,
  receive_date DATETIME,
  receive_num INT,
  KEY idx_zlb_message_user (message_id, user_id)
);
