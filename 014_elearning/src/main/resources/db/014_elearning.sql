CREATE TABLE IF NOT EXISTS ds_user (
  data_user_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  name VARCHAR(100),
  gender INT,
  birthday DATETIME,
  dept_id VARCHAR(64),
  position VARCHAR(200),
  position_class VARCHAR(50),
  is_enable INT,
  invalid_date DATETIME,
  KEY idx_ds_user_user (user_id)
);

CREATE TABLE IF NOT EXISTS ds_dept (
  data_dept_id VARCHAR(64) NOT NULL PRIMARY KEY,
  dept_id VARCHAR(64),
  dept_name VARCHAR(200),
  scope_code VARCHAR(500),
  is_enable INT,
  invalid_date DATETIME,
  KEY idx_ds_dept_dept (dept_id)
);

CREATE TABLE IF NOT EXISTS ds_time (
  data_time_id VARCHAR(64) NOT NULL PRIMARY KEY,
  data_data DATETIME
);

CREATE TABLE IF NOT EXISTS ds_position_class (
  data_position_class_id VARCHAR(64) NOT NULL PRIMARY KEY,
  position_class_id VARCHAR(64),
  position_class_name VARCHAR(100),
  is_enable INT,
  invalid_date DATETIME
);

CREATE TABLE IF NOT EXISTS ds_job_state (
  data_job_state_id VARCHAR(64) NOT NULL PRIMARY KEY,
  job_state_id VARCHAR(64),
  job_state_name VARCHAR(100),
  is_enable INT,
  invalid_date DATETIME
);

CREATE TABLE IF NOT EXISTS ds_training_type (
  data_training_type_id VARCHAR(64) NOT NULL PRIMARY KEY,
  training_type_id VARCHAR(64),
  training_type_name VARCHAR(100),
  is_enable INT,
  invalid_date DATETIME
);

CREATE TABLE IF NOT EXISTS ds_training_category (
  data_training_category_id VARCHAR(64) NOT NULL PRIMARY KEY,
  training_category_id VARCHAR(64),
  training_category_name VARCHAR(100),
  is_enable INT,
  invalid_date DATETIME
);

CREATE TABLE IF NOT EXISTS ds_coverage (
  data_coverage_id VARCHAR(64) NOT NULL PRIMARY KEY,
  coverage_id VARCHAR(64),
  coverage_name VARCHAR(100),
  is_enable INT,
  invalid_date DATETIME
);

CREATE TABLE IF NOT EXISTS ds_person_lea_time (
  ds_user_learning_id VARCHAR(64) NOT NULL PRIMARY KEY,
  data_user_id VARCHAR(64),
  data_time_id VARCHAR(64),
  data_training_category_id VARCHAR(64),
  data_training_type_id VARCHAR(64),
  learning_num INT
);

CREATE TABLE IF NOT EXISTS ds_person_face_learn (
  user_underline_learning_id VARCHAR(64) NOT NULL PRIMARY KEY,
  data_user_id VARCHAR(64),
  data_time_id VARCHAR(64),
  data_training_type_id VARCHAR(64),
  data_job_state_id VARCHAR(64),
  data_coverage_id VARCHAR(64),
  training_hours DOUBLE
);

CREATE TABLE IF NOT EXISTS ds_person_online_learn (
  user_online_learning_id VARCHAR(64) NOT NULL PRIMARY KEY,
  data_user_id VARCHAR(64),
  data_time_id VARCHAR(64),
  data_training_type_id VARCHAR(64),
  data_training_category_id VARCHAR(64),
  training_hours DOUBLE,
  learning_duration BIGINT
);

CREATE TABLE IF NOT EXISTS ds_dept_learning (
  dept_learning_id VARCHAR(64) NOT NULL PRIMARY KEY,
  data_time_id VARCHAR(64),
  data_dept_id VARCHAR(64),
  data_position_class_id VARCHAR(64),
  learning_user_num INT
);

CREATE TABLE IF NOT EXISTS ds_dept_face_learn (
  dept_underline_learning_id VARCHAR(64) NOT NULL PRIMARY KEY,
  data_time_id VARCHAR(64),
  data_dept_id VARCHAR(64),
  data_position_class_id VARCHAR(64),
  data_training_type_id VARCHAR(64),
  data_job_state_id VARCHAR(64),
  data_coverage_id VARCHAR(64),
  learning_hours DOUBLE
);

CREATE TABLE IF NOT EXISTS ds_dept_online_learn (
  dept_online_learning_id VARCHAR(64) NOT NULL PRIMARY KEY,
  data_time_id VARCHAR(64),
  data_dept_id VARCHAR(64),
  data_position_class_id VARCHAR(64),
  data_training_category_id VARCHAR(64),
  data_training_type_id VARCHAR(64),
  learning_hours DOUBLE,
  learning_duration BIGINT
);

CREATE TABLE IF NOT EXISTS ds_learn_duration (
  learning_duration_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  dept_id VARCHAR(64),
  user_name VARCHAR(100),
  position_class VARCHAR(50),
  course_id VARCHAR(64),
  source_type INT,
  learning_duration BIGINT,
  recording_time DATETIME,
  terminal INT
);

CREATE TABLE IF NOT EXISTS ds_learning_hour (
  learning_hour_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  dept_id VARCHAR(64),
  user_name VARCHAR(100),
  position_class VARCHAR(50),
  business_id VARCHAR(64),
  learning_duration BIGINT,
  source_type INT,
  source_category INT,
  recording_time DATETIME,
  terminal INT,
  KEY idx_ds_lh_user (user_id),
  KEY idx_ds_lh_dept (dept_id)
);

CREATE TABLE IF NOT EXISTS op_login_event (
  event_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id VARCHAR(64),
  login_id VARCHAR(64),
  event_date DATETIME,
  event_type VARCHAR(20),
  terminal_origin VARCHAR(50),
  terminal_info VARCHAR(200),
  ip VARCHAR(50),
  event_date_end DATETIME,
  KEY idx_op_login_user (user_id)
);

CREATE TABLE IF NOT EXISTS op_learning_event (
  event_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id VARCHAR(64),
  login_id VARCHAR(64),
  learning_course VARCHAR(64),
  event_type VARCHAR(20),
  learning_origin VARCHAR(50),
  terminal_info VARCHAR(200),
  ip VARCHAR(50),
  event_date_start DATETIME,
  event_date_end DATETIME,
  KEY idx_op_learning_user (user_id)
);

CREATE TABLE IF NOT EXISTS op_visit_event (
  visit_event_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  login_id VARCHAR(64),
  visit_origin VARCHAR(50),
  visit_page VARCHAR(500),
  terminal_info VARCHAR(200),
  ip VARCHAR(50),
  event_date DATETIME
);

CREATE TABLE IF NOT EXISTS ds_user_check (
  user_check_id VARCHAR(64) NOT NULL PRIMARY KEY,
  data_time_id VARCHAR(64),
  data_user_id VARCHAR(64),
  has_full INT
);
