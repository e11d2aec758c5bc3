CREATE TABLE IF NOT EXISTS k_class_album_picture (
  album_picture_id VARCHAR(64) NOT NULL PRIMARY KEY,
  training_class_album_id VARCHAR(64),
  picture_name VARCHAR(200),
  picture_description VARCHAR(1000),
  picture_attach_id VARCHAR(64),
  create_time DATETIME,
  create_user_id VARCHAR(64),
  create_user_name VARCHAR(100),
  is_cover INT,
  approval_state INT,
  approval_desc VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS k_class_asses_face_item (
  asses_item_id VARCHAR(64) NOT NULL PRIMARY KEY,
  class_asses_id VARCHAR(64),
  asses_item_name VARCHAR(200),
  asses_item_score DOUBLE,
  is_enable INT
);

CREATE TABLE IF NOT EXISTS k_class_briefing (
  briefing_id VARCHAR(64) NOT NULL PRIMARY KEY,
  class_id VARCHAR(64),
  title VARCHAR(200),
  attach_id VARCHAR(64),
  size BIGINT,
  order_num INT,
  download_num INT,
  preview_num INT,
  is_enable INT,
  create_user VARCHAR(64),
  create_date DATETIME,
  update_user VARCHAR(64),
  update_date DATETIME
);

CREATE TABLE IF NOT EXISTS k_class_resource (
  class_resource_id VARCHAR(64) NOT NULL PRIMARY KEY,
  class_id VARCHAR(64),
  resource_id VARCHAR(64),
  res_name VARCHAR(200),
  res_intro VARCHAR(1000),
  resource_type INT,
  resource_suffix VARCHAR(20),
  size BIGINT,
  link_file_id VARCHAR(64),
  file_id VARCHAR(64),
  order_num INT,
  down_load_num INT,
  create_date DATETIME,
  create_user_id VARCHAR(64),
  create_user_name VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS k_class_training_plan (
  training_plan_id VARCHAR(64) NOT NULL PRIMARY KEY,
  training_plan_code VARCHAR(100),
  training_plan_name VARCHAR(200),
  training_type VARCHAR(50),
  plan_person_num INT,
  plan_start_date DATETIME,
  plan_end_date DATETIME,
  learning_day DOUBLE,
  learning_hour DOUBLE,
  off_job_state VARCHAR(50),
  host_unit VARCHAR(200),
  co_unit VARCHAR(200),
  is_abroad VARCHAR(10),
  training_site VARCHAR(200),
  training_content TEXT,
  training_object VARCHAR(500),
  linkphone VARCHAR(50),
  linkman VARCHAR(100),
  state INT,
  is_enable INT
);

CREATE TABLE IF NOT EXISTS k_class_fee (
  training_class_fee_id VARCHAR(64) NOT NULL PRIMARY KEY,
  class_id VARCHAR(64),
  fee_type VARCHAR(50),
  fee_limit INT,
  fee_num DOUBLE
);

CREATE TABLE IF NOT EXISTS k_training_class_infor (
  training_information_id VARCHAR(64) NOT NULL PRIMARY KEY,
  class_id VARCHAR(64),
  information_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS k_teacher_plan (
  teacher_plan_id VARCHAR(64) NOT NULL PRIMARY KEY,
  class_id VARCHAR(64),
  teacher_plan_name VARCHAR(200),
  teacher_plan_info VARCHAR(1000),
  file_id VARCHAR(64),
  create_date DATETIME,
  create_user VARCHAR(64),
  is_enable INT
);

CREATE TABLE IF NOT EXISTS k_training_class_notice (
  training_class_notice_id VARCHAR(64) NOT NULL PRIMARY KEY,
  class_id VARCHAR(64),
  send_type INT,
  fix_send_time DATETIME,
  send_time DATETIME,
  is_top INT,
  send_user VARCHAR(100),
  notice_comtent TEXT
);

CREATE TABLE IF NOT EXISTS k_training_class_notice_user (
  training_class_notice_id VARCHAR(64) NOT NULL,
  user_id VARCHAR(64) NOT NULL,
  PRIMARY KEY (training_class_notice_id, user_id)
);

CREATE TABLE IF NOT EXISTS k_training_class_notes (
  training_study_notes_id VARCHAR(64) NOT NULL PRIMARY KEY,
  class_id VARCHAR(64),
  study_notes_name VARCHAR(200),
  study_notes_fmt VARCHAR(20),
  study_notes_size VARCHAR(50),
  attach_id VARCHAR(64),
  author_id VARCHAR(64),
  author VARCHAR(100),
  create_date DATETIME,
  create_user_id VARCHAR(64),
  create_user_name VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS k_class_suggest (
  class_suggest_id VARCHAR(64) NOT NULL PRIMARY KEY,
  class_id VARCHAR(64),
  user_id VARCHAR(64),
  user_name VARCHAR(100),
  create_time DATETIME,
  suggest_content TEXT
);

CREATE TABLE IF NOT EXISTS k_class_suggest_reply (
  class_suggest_reply_id VARCHAR(64) NOT NULL PRIMARY KEY,
  class_suggest_id VARCHAR(64),
  user_id VARCHAR(64),
  user_name VARCHAR(100),
  relpy_time DATETIME,
  reply_content TEXT
);

CREATE TABLE IF NOT EXISTS k_training_class_res (
  training_class_res_id VARCHAR(64) NOT NULL PRIMARY KEY,
  class_id VARCHAR(64),
  resource_id VARCHAR(64),
  res_name VARCHAR(200),
  res_fmt VARCHAR(20),
  res_size VARCHAR(50),
  create_date DATETIME,
  create_user_id VARCHAR(64),
  create_user_name VARCHAR(100)
);
