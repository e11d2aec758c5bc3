CREATE TABLE IF NOT EXISTS chk_check_basic (
  check_id VARCHAR(64) NOT NULL PRIMARY KEY,
  check_name VARCHAR(200),
  check_cycle_type INT,
  start_date DATETIME,
  end_date DATETIME,
  check_obj_type VARCHAR(50),
  check_obj_ext_code VARCHAR(50),
  check_obj_ext_name VARCHAR(100),
  has_cer INT,
  cer_id VARCHAR(64),
  cer_name VARCHAR(200),
  create_date DATETIME,
  invalid_date DATETIME,
  create_user VARCHAR(64),
  is_enable INT,
  state INT,
  certificate_last_num INT,
  issue_type INT
);

CREATE TABLE IF NOT EXISTS chk_check_obj (
  check_obj_id VARCHAR(64) NOT NULL PRIMARY KEY,
  check_id VARCHAR(64),
  obj_id VARCHAR(64),
  obj_name VARCHAR(200),
  check_progress DOUBLE,
  has_full INT,
  pass_time DATETIME,
  cer_issue_state INT,
  KEY idx_check_obj_check (check_id, obj_id)
);

CREATE TABLE IF NOT EXISTS chk_check_obj_range (
  check_obj_range_id VARCHAR(64) NOT NULL PRIMARY KEY,
  check_id VARCHAR(64),
  entity_id VARCHAR(64),
  entity_code VARCHAR(50),
  KEY idx_check_obj_range_check (check_id)
);

CREATE TABLE IF NOT EXISTS chk_org_profession (
  org_profession_id VARCHAR(64) NOT NULL PRIMARY KEY,
  profession_code VARCHAR(100),
  profession_name VARCHAR(200),
  check_obj_range_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS chk_check_target (
  target_id VARCHAR(64) NOT NULL PRIMARY KEY,
  target_code VARCHAR(100),
  target_name VARCHAR(200),
  target_unit VARCHAR(50),
  target_unit_code VARCHAR(50),
  target_value DOUBLE,
  target_link VARCHAR(10),
  target_order INT,
  check_id VARCHAR(64),
  KEY idx_check_target_check (check_id)
);

CREATE TABLE IF NOT EXISTS chk_check_target_obj (
  target_obj_id VARCHAR(64) NOT NULL PRIMARY KEY,
  obj_id VARCHAR(64),
  obj_name VARCHAR(200),
  target_score DOUBLE,
  target_progress DOUBLE,
  has_full INT,
  pass_time DATETIME,
  modify_user VARCHAR(64),
  modify_time DATETIME,
  check_id VARCHAR(64),
  target_id VARCHAR(64),
  KEY idx_check_target_obj (check_id, obj_id)
);

CREATE TABLE IF NOT EXISTS chk_transition_hour_rule (
  rule_id VARCHAR(64) NOT NULL PRIMARY KEY,
  rule_year VARCHAR(4),
  transition_hour INT
);
