CREATE TABLE IF NOT EXISTS el_user (
  user_id VARCHAR(64) NOT NULL PRIMARY KEY,
  name VARCHAR(100),
  original_name VARCHAR(200),
  nick_name VARCHAR(100),
  email VARCHAR(200),
  zcode_email VARCHAR(200),
  zcode VARCHAR(100),
  mobile_number VARCHAR(200),
  telphone VARCHAR(50),
  id_card VARCHAR(200),
  id_type VARCHAR(50),
  user_type INT,
  gender INT,
  birthday DATETIME,
  born_place VARCHAR(200),
  nationality VARCHAR(50),
  country VARCHAR(50),
  religion VARCHAR(50),
  political VARCHAR(50),
  education VARCHAR(50),
  position VARCHAR(200),
  position_class VARCHAR(50),
  company VARCHAR(200),
  industry VARCHAR(100),
  profession VARCHAR(100),
  professional_titles VARCHAR(100),
  emp_num VARCHAR(100),
  student_number VARCHAR(100),
  job_date DATETIME,
  head_img VARCHAR(200),
  rong_token VARCHAR(200),
  sync_code VARCHAR(100),
  user_admin_cat INT,
  user_points INT DEFAULT 0,
  is_check TINYINT(1),
  is_force INT,
  is_enable TINYINT(1) DEFAULT 1,
  create_type INT,
  create_user VARCHAR(64),
  create_date DATETIME,
  user_modify_time DATETIME,
  news_ids VARCHAR(2000),
  gh VARCHAR(100),
  xbmc VARCHAR(50),
  mzmc VARCHAR(50),
  nl VARCHAR(20),
  xzc VARCHAR(100),
  zgxl VARCHAR(100),
  zzmmmc VARCHAR(100),
  sequence_number INT
);

CREATE TABLE IF NOT EXISTS k_account (
  account_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  user_name VARCHAR(200),
  passwd VARCHAR(200),
  state INT,
  login_way INT,
  regist_date DATETIME,
  active_time DATETIME,
  wx_appid VARCHAR(100),
  wx_openid VARCHAR(100),
  KEY idx_account_user (user_id),
  KEY idx_account_name (user_name)
);

CREATE TABLE IF NOT EXISTS k_account_safe (
  account_id VARCHAR(64) NOT NULL,
  bind_type VARCHAR(20) NOT NULL,
  bind_account VARCHAR(200),
  PRIMARY KEY (account_id, bind_type)
);

CREATE TABLE IF NOT EXISTS el_organization_user (
  organization_user_id VARCHAR(64) NOT NULL PRIMARY KEY,
  organization_id VARCHAR(64),
  user_id VARCHAR(64),
  state INT,
  is_enable TINYINT(1) DEFAULT 1,
  create_date DATETIME,
  invalid_date DATETIME,
  KEY idx_org_user_org (organization_id),
  KEY idx_org_user_user (user_id)
);

CREATE TABLE IF NOT EXISTS k_app_version (
  version_id VARCHAR(64) NOT NULL PRIMARY KEY,
  app_type INT,
  add_url VARCHAR(500),
  update_url VARCHAR(500),
  version_number VARCHAR(50),
  update_log TEXT,
  update_time DATETIME,
  forced_update INT,
  md5 VARCHAR(100),
  addmd5 VARCHAR(100),
  message_notice INT,
  version_state INT,
  whole_file_attachment_id VARCHAR(64),
  patch_file_attachment_id VARCHAR(64),
  terminal INT
);

CREATE TABLE IF NOT EXISTS k_locale_field_item (
  locale_field_item_id VARCHAR(64) NOT NULL PRIMARY KEY,
  table_name VARCHAR(100),
  field_name VARCHAR(100),
  primary_key VARCHAR(64),
  language VARCHAR(20),
  country VARCHAR(20),
  content TEXT,
  KEY idx_locale_item (table_name, primary_key, field_name)
);

CREATE TABLE IF NOT EXISTS k_locale_field_item_history (
  locale_field_item_id VARCHAR(64) NOT NULL PRIMARY KEY,
  table_name VARCHAR(100),
  field_name VARCHAR(100),
  primary_key VARCHAR(64),
  language VARCHAR(20),
  country VARCHAR(20),
  content TEXT,
  create_user VARCHAR(64),
  user_name VARCHAR(100),
  org_name VARCHAR(200),
  scope_code VARCHAR(500),
  create_date DATETIME
);

CREATE TABLE IF NOT EXISTS k_sso_login (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  token VARCHAR(500),
  login_date DATETIME
);

CREATE TABLE IF NOT EXISTS k_zoom_log (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  type VARCHAR(50),
  message TEXT,
  crt_date DATETIME
);

CREATE TABLE IF NOT EXISTS k_friend_name (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  friend_id VARCHAR(64),
  name VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS k_rongcloud_user_msg (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  user_id VARCHAR(64),
  msg_date VARCHAR(20),
  msg_timestamp VARCHAR(50),
  points_updated TINYINT(1) DEFAULT 0
);

-- The system user (-1): the operator of scheduled and self-service changes; not listed among users.
INSERT IGNORE INTO el_user (user_id, name, is_enable, create_date) VALUES ('-1', '系统', 0, NOW());

-- kduck message module: message objects found by their code, their send ways and the send records.
CREATE TABLE IF NOT EXISTS k_msg_object (
  msg_object_id VARCHAR(64) NOT NULL PRIMARY KEY,
  msg_code VARCHAR(100),
  msg_name VARCHAR(200),
  msg_template TEXT,
  KEY idx_msg_object_code (msg_code)
);

CREATE TABLE IF NOT EXISTS k_msg_send_way (
  msg_send_way_id VARCHAR(64) NOT NULL PRIMARY KEY,
  msg_object_id VARCHAR(64),
  send_way_code VARCHAR(100),
  order_num INT,
  KEY idx_msg_send_way_object (msg_object_id)
);

CREATE TABLE IF NOT EXISTS k_msg_send_record (
  send_record_id VARCHAR(64) NOT NULL PRIMARY KEY,
  msg_object_id VARCHAR(64),
  msg_code VARCHAR(100),
  send_way_code VARCHAR(100),
  receiver_id VARCHAR(64),
  receiver_name VARCHAR(100),
  msg_content TEXT,
  send_status INT,
  fail_reason TEXT,
  send_time DATETIME,
  KEY idx_msg_send_record_code (msg_code)
);
