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
  parameter_prop_value TEXT,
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
  parameter_prop_value TEXT,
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
-- meetings held in the rooms (accounts) of the video meeting server
CREATE TABLE IF NOT EXISTS k_meeting_room (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(200),
  email VARCHAR(200),
  scale VARCHAR(32),
  api_key VARCHAR(200),
  api_secret VARCHAR(200),
  state INT,
  crt_user VARCHAR(64),
  crt_user_name VARCHAR(100),
  crt_date DATETIME
);
CREATE TABLE IF NOT EXISTS k_meeting (
  id VARCHAR(64) PRIMARY KEY,
  meeting_id VARCHAR(64),
  room_id VARCHAR(64),
  title VARCHAR(500),
  special_topic VARCHAR(500),
  start_date DATETIME,
  end_date DATETIME,
  host_ids TEXT,
  host_names TEXT,
  teacher_ids TEXT,
  teacher_names TEXT,
  is_translate INT,
  translate_ids TEXT,
  translate_names TEXT,
  password VARCHAR(64),
  option_no_video_host INT,
  option_no_video_participants INT,
  zcode VARCHAR(64),
  join_url VARCHAR(1000),
  start_url TEXT,
  meeting_info TEXT,
  state VARCHAR(32),
  is_public INT,
  publish_state INT,
  share_room INT,
  share_meeting_id VARCHAR(64),
  watch_code VARCHAR(64),
  is_watch INT,
  watch_num INT,
  sync_uuid VARCHAR(200),
  crt_user VARCHAR(64),
  crt_date DATETIME
);
CREATE TABLE IF NOT EXISTS k_meeting_log (
  id VARCHAR(64) PRIMARY KEY,
  meeting_id VARCHAR(64),
  opt_url VARCHAR(64),
  to_state VARCHAR(32),
  user_id VARCHAR(64),
  user_name VARCHAR(100),
  crt_date DATETIME
);
CREATE TABLE IF NOT EXISTS k_meeting_opt (
  from_state VARCHAR(32),
  opt_url VARCHAR(64),
  to_state VARCHAR(32),
  opt_name VARCHAR(100),
  PRIMARY KEY (from_state, opt_url)
);
INSERT IGNORE INTO k_meeting_opt (from_state, opt_url, to_state, opt_name) VALUES
  ('nostart', 'start', 'start', '开始'), ('start', 'end', 'end', '结束');
CREATE TABLE IF NOT EXISTS k_meeting_user (
  id VARCHAR(64) PRIMARY KEY,
  meeting_id VARCHAR(64),
  user_id VARCHAR(64),
  user_name VARCHAR(200),
  role_name VARCHAR(200),
  country VARCHAR(100),
  join_time DATETIME,
  leave_time DATETIME,
  duration BIGINT,
  user_info TEXT
);
CREATE TABLE IF NOT EXISTS k_watch_log (
  id VARCHAR(64) PRIMARY KEY,
  meeting_id VARCHAR(64),
  user_id VARCHAR(64),
  watch_date DATETIME,
  state INT
);
CREATE TABLE IF NOT EXISTS k_meeting_public_class (
  meeting_id VARCHAR(64),
  class_id VARCHAR(64),
  create_user_id VARCHAR(64),
  create_time DATETIME,
  PRIMARY KEY (meeting_id, class_id)
);
CREATE TABLE IF NOT EXISTS k_meeting_public_user (
  id VARCHAR(64) PRIMARY KEY,
  meeting_id VARCHAR(64),
  user_id VARCHAR(64),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS k_rong_group_user (
  rong_group_user_id VARCHAR(64) NOT NULL PRIMARY KEY,
  class_id VARCHAR(64),
  user_id VARCHAR(64)
);
