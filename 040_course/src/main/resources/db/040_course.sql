-- 040_course (with 002's course packages): courses, chapters, coursewares, enrolments, learning flows and details.
CREATE TABLE IF NOT EXISTS k_course (
  course_id VARCHAR(64) NOT NULL PRIMARY KEY,
  course_name VARCHAR(255),
  course_code VARCHAR(64),
  cover_image VARCHAR(255),
  key_words VARCHAR(255),
  course_introduction TEXT,
  apply_range INT,
  course_detail TEXT,
  online_date DATETIME,
  offline_date DATETIME,
  expire_date DATETIME,
  course_type INT,
  course_forms INT,
  course_learning_hour DOUBLE,
  course_duration BIGINT,
  is_contain_exam INT,
  course_provider VARCHAR(255),
  state INT,
  is_enable INT,
  create_user VARCHAR(64),
  create_date DATETIME,
  scope_code VARCHAR(255),
  eval_learn_progress DOUBLE,
  course_year VARCHAR(16),
  is_tiny_course INT,
  is_sync_app INT,
  course_label VARCHAR(255),
  visible_range VARCHAR(255),
  order_num INT,
  is_top INT,
  special_topic VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS k_course_category (
  course_id VARCHAR(64) NOT NULL,
  category_id VARCHAR(64) NOT NULL
);
CREATE TABLE IF NOT EXISTS k_course_exam (
  course_id VARCHAR(64) NOT NULL,
  exam_id VARCHAR(64) NOT NULL
);
CREATE TABLE IF NOT EXISTS k_course_assessment (
  course_id VARCHAR(64) NOT NULL PRIMARY KEY,
  duration_percent INT,
  exam_pass INT,
  pass_condition_num INT
);
CREATE TABLE IF NOT EXISTS k_course_org_show (
  course_id VARCHAR(64) NOT NULL,
  scope_code VARCHAR(255) NOT NULL
);
CREATE TABLE IF NOT EXISTS k_course_chapter (
  chapter_id VARCHAR(64) NOT NULL PRIMARY KEY,
  parent_id VARCHAR(64),
  course_id VARCHAR(64),
  chapter_name VARCHAR(255),
  chapter_type INT,
  tree_path VARCHAR(255),
  order_num INT,
  is_default INT,
  detail_text TEXT,
  video_type VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS k_chapter_courseware (
  chapter_id VARCHAR(64) NOT NULL,
  courseware_id VARCHAR(64),
  high_courseware_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS k_courseware (
  vod_courseware_id VARCHAR(64) NOT NULL PRIMARY KEY,
  courseware_name VARCHAR(255),
  courseware_type INT,
  courseware_duration BIGINT,
  suggest_duration BIGINT,
  courseware_firm VARCHAR(255),
  source_fmt VARCHAR(32),
  source_location VARCHAR(255),
  source_size DOUBLE,
  source_file_md5 VARCHAR(64),
  is_transform INT,
  target_fmt VARCHAR(32),
  target_location VARCHAR(255),
  target_size DOUBLE,
  make_date DATETIME,
  is_enable INT,
  state INT,
  create_user VARCHAR(64),
  create_date DATETIME
);
CREATE TABLE IF NOT EXISTS k_courseware_doc (
  courseware_id VARCHAR(64) NOT NULL PRIMARY KEY,
  compatible_ie7 INT,
  courseware_location VARCHAR(255),
  link_courseware_id VARCHAR(64),
  page_num INT,
  per_page_duration BIGINT
);
CREATE TABLE IF NOT EXISTS k_courseware_aicc (
  courseware_id VARCHAR(64) NOT NULL PRIMARY KEY,
  compatible_ie7 INT,
  courseware_location VARCHAR(255),
  link_courseware_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS k_courseware_scorm (
  courseware_id VARCHAR(64) NOT NULL PRIMARY KEY,
  compatible_ie7 INT,
  courseware_location VARCHAR(255),
  link_courseware_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS k_course_teacher (
  course_teacher_id VARCHAR(64) NOT NULL PRIMARY KEY,
  course_id VARCHAR(64),
  teacher_id VARCHAR(64),
  teacher_name VARCHAR(255),
  order_num INT
);
CREATE TABLE IF NOT EXISTS k_user_course (
  user_course_id VARCHAR(64) NOT NULL PRIMARY KEY,
  course_id VARCHAR(64),
  user_id VARCHAR(64),
  user_name VARCHAR(255),
  join_date DATETIME,
  pass_state INT,
  pass_target VARCHAR(16),
  pass_date DATETIME,
  learning_progress DOUBLE,
  learning_duration BIGINT,
  learning_hour DOUBLE,
  state INT,
  source_type INT,
  source_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS k_user_learning_detail (
  user_learning_detail_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_course_id VARCHAR(64),
  courseware_id VARCHAR(64),
  courseware_type INT,
  courseware_name VARCHAR(255),
  first_learning_date DATETIME,
  last_learning_date DATETIME,
  learning_duration BIGINT,
  last_play_length BIGINT,
  learning_progress DOUBLE
);
CREATE TABLE IF NOT EXISTS k_user_learning_flow (
  user_learning_flow_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  play_start_time BIGINT,
  play_end_time BIGINT,
  play_duration BIGINT,
  session_id VARCHAR(64),
  source_type INT,
  source_id VARCHAR(64),
  terminal INT,
  course_id VARCHAR(64),
  courseware_id VARCHAR(64),
  user_id VARCHAR(64),
  organization_id VARCHAR(64),
  access_timestamp BIGINT,
  exit_timestamp BIGINT,
  valid_duration BIGINT
);
CREATE TABLE IF NOT EXISTS k_user_learning_flow_temp (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_learning_flow_id BIGINT,
  course_id VARCHAR(64),
  courseware_id VARCHAR(64),
  user_id VARCHAR(64),
  message TEXT,
  create_date DATETIME
);
-- the failed flow's own time learnt and login, which its replay (/workbench/course/handlelearningflow) needs
ALTER TABLE k_user_learning_flow_temp ADD COLUMN IF NOT EXISTS current_learn_time BIGINT;
ALTER TABLE k_user_learning_flow_temp ADD COLUMN IF NOT EXISTS current_login_id VARCHAR(64);
CREATE TABLE IF NOT EXISTS k_transition_hour_rule (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  year INT,
  hour_rule INT
);
CREATE TABLE IF NOT EXISTS k_course_config (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  learn_method VARCHAR(64),
  page_hour VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS k_courseware_exam (
  courseware_exam_id VARCHAR(64) NOT NULL PRIMARY KEY,
  courseware_id VARCHAR(64),
  exam_id VARCHAR(64),
  exam_time VARCHAR(32),
  allow_skipping VARCHAR(8),
  is_enable INT,
  create_user VARCHAR(64),
  create_date DATETIME
);
CREATE TABLE IF NOT EXISTS k_topics_course_link (
  topics_course_link_id VARCHAR(64) NOT NULL PRIMARY KEY,
  topics_course_id VARCHAR(64),
  course_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS k_course_org (
  course_org_id VARCHAR(64) NOT NULL PRIMARY KEY,
  course_id VARCHAR(64),
  training_org_id VARCHAR(64),
  training_org_name VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS k_user_learning_year (
  user_learning_year_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  course_id VARCHAR(64),
  year INT,
  learning_duration BIGINT,
  source_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS k_course_evaluate (
  evaluate_id VARCHAR(64) NOT NULL PRIMARY KEY,
  course_id VARCHAR(64),
  user_id VARCHAR(64),
  evaluate_type VARCHAR(32),
  score DOUBLE
);
CREATE TABLE IF NOT EXISTS k_course_ranking (
  course_id VARCHAR(64) NOT NULL PRIMARY KEY,
  course_name VARCHAR(255),
  cover_image VARCHAR(255),
  eval_score DOUBLE,
  user_num INT
);
CREATE TABLE IF NOT EXISTS k_course_note (
  course_note_id VARCHAR(64) NOT NULL PRIMARY KEY,
  course_id VARCHAR(64),
  user_id VARCHAR(64),
  note_content TEXT,
  source_id VARCHAR(64),
  source_name VARCHAR(255),
  source_type INT,
  create_date DATETIME
);
CREATE TABLE IF NOT EXISTS k_course_comment (
  course_comment_id VARCHAR(64) NOT NULL PRIMARY KEY,
  course_id VARCHAR(64),
  user_id VARCHAR(64),
  user_name VARCHAR(255),
  comment_desc TEXT,
  state INT,
  is_enable INT,
  create_date DATETIME,
  relay_date DATETIME,
  relay_desc TEXT
);
CREATE TABLE IF NOT EXISTS k_course_like (
  like_id VARCHAR(64) NOT NULL PRIMARY KEY,
  event_id VARCHAR(64),
  like_type INT,
  user_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS k_course_collection (
  collection_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  course_id VARCHAR(64),
  create_date DATETIME
);
CREATE TABLE IF NOT EXISTS k_hots_word (
  hots_word_id VARCHAR(64) NOT NULL PRIMARY KEY,
  word_type INT,
  word_name VARCHAR(255),
  search_num INT
);
CREATE TABLE IF NOT EXISTS k_topics_course (
  topics_course_id VARCHAR(64) NOT NULL PRIMARY KEY,
  topics_name VARCHAR(255),
  study_requirement INT,
  topics_describe TEXT,
  order_num INT,
  picture_id VARCHAR(64),
  publish_status INT,
  publish_date DATETIME,
  create_user VARCHAR(64),
  create_date DATETIME,
  is_enable INT,
  is_syn INT
);
CREATE TABLE IF NOT EXISTS k_contributor (
  contributor_id VARCHAR(64) NOT NULL PRIMARY KEY,
  contributor_type INT,
  contributor_name VARCHAR(255),
  head_img VARCHAR(255),
  description TEXT,
  order_num INT,
  create_user VARCHAR(64),
  create_date DATETIME,
  is_enable INT
);
CREATE TABLE IF NOT EXISTS k_course_resource (
  course_resource_id VARCHAR(64) NOT NULL PRIMARY KEY,
  course_id VARCHAR(64),
  resource_title VARCHAR(255),
  resource_type INT,
  resource_suffix VARCHAR(32),
  size BIGINT,
  resource_desc TEXT,
  link_file_id VARCHAR(64),
  order_num INT,
  resource_id VARCHAR(64),
  download_num INT,
  is_enable INT,
  create_user VARCHAR(64),
  create_date DATETIME
);
CREATE TABLE IF NOT EXISTS k_course_post (
  course_post_id VARCHAR(64) NOT NULL PRIMARY KEY,
  course_id VARCHAR(64),
  post_info_id VARCHAR(64),
  order_num INT
);
CREATE TABLE IF NOT EXISTS k_aicc_au (
  resource_id VARCHAR(64),
  au_system_id VARCHAR(64),
  au_type VARCHAR(64),
  command_line VARCHAR(255),
  file_name VARCHAR(255),
  web_launch VARCHAR(255),
  max_score INT,
  mastery_score INT,
  max_time_allowed VARCHAR(32),
  time_limit_action VARCHAR(64),
  system_vendor VARCHAR(255),
  core_vendor TEXT,
  au_passwd VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS k_aicc_cs_sys (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  resource_id VARCHAR(64),
  aicclevel VARCHAR(32),
  course_creator VARCHAR(255),
  course_description TEXT,
  course_system VARCHAR(255),
  course_title VARCHAR(255),
  duration VARCHAR(32),
  max_fields_cst INT,
  max_fields_ort INT,
  max_normal INT,
  operdate VARCHAR(32),
  total_aus INT,
  total_blocks INT,
  total_complex_obj INT,
  total_objectives INT,
  version VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS k_aicc_cs_structure (
  resource_id VARCHAR(64),
  system_id VARCHAR(64),
  cs_child VARCHAR(64),
  cs_child_order INT
);
CREATE TABLE IF NOT EXISTS k_aicc_des_structure (
  resource_id VARCHAR(64),
  system_id VARCHAR(64),
  developer_id VARCHAR(64),
  title VARCHAR(255),
  description TEXT
);
CREATE TABLE IF NOT EXISTS k_aicc_cs_pref (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  resource_id VARCHAR(64),
  student_id VARCHAR(64),
  session_id VARCHAR(255),
  lesson_location VARCHAR(255),
  lesson_status VARCHAR(64),
  score VARCHAR(64),
  time VARCHAR(32),
  core_lesson TEXT
);
CREATE TABLE IF NOT EXISTS k_course_top (
  course_id VARCHAR(64) NOT NULL PRIMARY KEY,
  order_num INT
);
CREATE TABLE IF NOT EXISTS k_course_top_log (
  course_top_log_id VARCHAR(64) NOT NULL PRIMARY KEY,
  course_id VARCHAR(64),
  top_date DATETIME,
  top_idx VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS k_scorm_cmi_iteminfo (
  course_number VARCHAR(64), scorm_identifier VARCHAR(255), `type` VARCHAR(32), title VARCHAR(255), launch VARCHAR(500),
  parameter_string VARCHAR(500), data_from_lms TEXT, pre_requisites VARCHAR(500), mastery_score VARCHAR(16),
  maxtime_allowed VARCHAR(32), time_limit_action VARCHAR(64), `sequence` INT, the_level VARCHAR(16)
);
CREATE TABLE IF NOT EXISTS k_scorm_cmi_launch_data (
  course_number VARCHAR(64), sco_id VARCHAR(255), launch_data TEXT
);
CREATE TABLE IF NOT EXISTS k_scorm_cmi_student_data (
  course_number VARCHAR(64), sco_id VARCHAR(255), mastery_score VARCHAR(16), max_time_allowed VARCHAR(32), time_limit_action VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS k_scorm_cmi_core (
  id VARCHAR(64) NOT NULL PRIMARY KEY, course_number VARCHAR(64), sco_id VARCHAR(255), student_id VARCHAR(64), student_name VARCHAR(255),
  lesson_location VARCHAR(255), credit VARCHAR(32), lesson_status VARCHAR(32), entry VARCHAR(32), score_raw VARCHAR(16),
  score_max VARCHAR(16), score_min VARCHAR(16), total_time VARCHAR(32), lesson_mode VARCHAR(32), exit_info VARCHAR(32),
  session_time VARCHAR(32), high_status VARCHAR(32), high_score VARCHAR(16)
);
CREATE TABLE IF NOT EXISTS k_scorm_cmi_suspend_data (
  courseware_id VARCHAR(64), sco_id VARCHAR(255), student_id VARCHAR(64), suspend_data TEXT
);
CREATE TABLE IF NOT EXISTS k_scorm_cmi_comments (
  courseware_id VARCHAR(64), sco_id VARCHAR(255), student_id VARCHAR(64), comments TEXT
);
CREATE TABLE IF NOT EXISTS k_scorm_cmi_comments_from_lms (
  courseware_id VARCHAR(64), sco_id VARCHAR(255), student_id VARCHAR(64), comments_from_lms TEXT
);
CREATE TABLE IF NOT EXISTS k_scorm_cmi_student_preference (
  courseware_id VARCHAR(64), sco_id VARCHAR(255), student_id VARCHAR(64), audio VARCHAR(16), `language` VARCHAR(64), speed VARCHAR(16), `text` VARCHAR(16)
);
CREATE TABLE IF NOT EXISTS k_scorm_cmi_objectives (
  id VARCHAR(255), status VARCHAR(32), score_raw VARCHAR(16), score_max VARCHAR(16), score_min VARCHAR(16),
  course_number VARCHAR(64), sco_id VARCHAR(255), student_id VARCHAR(64)
);
