-- Questionnaire templates with their question groups, questions and options.
CREATE TABLE IF NOT EXISTS k_questionnaire_template (
  template_id VARCHAR(64) NOT NULL PRIMARY KEY,
  template_name VARCHAR(200),
  template_code VARCHAR(100),
  template_desc TEXT,
  template_order INT,
  template_type INT,
  answer_way INT,
  answer_show_way INT,
  result_show INT,
  attachment_id VARCHAR(64),
  state INT,
  is_enable INT,
  is_default INT,
  create_user VARCHAR(64),
  create_date DATETIME,
  scope_code VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS k_template_question_group (
  group_id VARCHAR(64) NOT NULL PRIMARY KEY,
  group_name VARCHAR(200),
  template_id VARCHAR(64),
  KEY idx_tqg_template (template_id)
);

CREATE TABLE IF NOT EXISTS k_questionnaire_template_question (
  question_id VARCHAR(64) NOT NULL PRIMARY KEY,
  template_id VARCHAR(64),
  group_id VARCHAR(64),
  question_type INT,
  question_name TEXT,
  question_order INT,
  word_num INT,
  is_restricted_num INT,
  question_rows TEXT,
  question_rows_a TEXT,
  question_rows_b TEXT,
  question_cols TEXT,
  target_id VARCHAR(64),
  create_user VARCHAR(64),
  create_date DATETIME,
  KEY idx_tq_template (template_id)
);

CREATE TABLE IF NOT EXISTS k_questionnaire_template_option (
  option_id VARCHAR(64) NOT NULL PRIMARY KEY,
  question_id VARCHAR(64),
  option_order VARCHAR(10),
  option_info TEXT,
  option_score DOUBLE,
  is_other_write INT,
  KEY idx_to_question (question_id)
);

-- Questionnaires, made from templates, with their groups, questions, options and matrix tables.
CREATE TABLE IF NOT EXISTS k_questionnaire (
  questionnaire_id VARCHAR(64) NOT NULL PRIMARY KEY,
  questionnaire_name VARCHAR(200),
  questionnaire_explain TEXT,
  questionnaire_type INT,
  questionnaire_state INT,
  state INT,
  is_enable INT,
  begin_date DATETIME,
  end_date DATETIME,
  plan_survey_user_num INT,
  last_delete_time DATETIME,
  create_user VARCHAR(64),
  create_date DATETIME,
  create_org_id VARCHAR(64),
  create_org_name VARCHAR(200),
  create_unit_id VARCHAR(64),
  create_unit_name VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS k_question_group (
  group_id VARCHAR(64) NOT NULL PRIMARY KEY,
  group_name VARCHAR(200),
  questionnaire_id VARCHAR(64),
  KEY idx_qg_questionnaire (questionnaire_id)
);

CREATE TABLE IF NOT EXISTS k_questionnaire_question (
  question_id VARCHAR(64) NOT NULL PRIMARY KEY,
  questionnaire_id VARCHAR(64),
  group_id VARCHAR(64),
  question_type INT,
  question_name TEXT,
  question_order INT,
  word_num INT,
  is_restricted_num INT,
  target_id VARCHAR(64),
  create_user VARCHAR(64),
  create_date DATETIME,
  KEY idx_qq_questionnaire (questionnaire_id)
);

CREATE TABLE IF NOT EXISTS k_questionnaire_question_table (
  question_id VARCHAR(64) NOT NULL PRIMARY KEY,
  question_rows TEXT,
  question_rows_a TEXT,
  question_rows_b TEXT,
  question_cols TEXT
);

CREATE TABLE IF NOT EXISTS k_questionnaire_option (
  option_id VARCHAR(64) NOT NULL PRIMARY KEY,
  question_id VARCHAR(64),
  option_order VARCHAR(10),
  option_info TEXT,
  option_score DOUBLE,
  is_other_write INT,
  KEY idx_qo_question (question_id)
);

-- Who is asked (organisations with optional ranks, or users), and the answers given.
CREATE TABLE IF NOT EXISTS k_questionnaire_survey_object (
  questionnaire_survey_object_id VARCHAR(64) NOT NULL PRIMARY KEY,
  questionnaire_id VARCHAR(64),
  survey_object_type INT,
  survey_object_id VARCHAR(64),
  duty_codes VARCHAR(500),
  KEY idx_so_questionnaire (questionnaire_id)
);

CREATE TABLE IF NOT EXISTS k_questionnaire_result (
  result_id VARCHAR(64) NOT NULL PRIMARY KEY,
  questionnaire_id VARCHAR(64),
  user_id VARCHAR(64),
  submit_state INT,
  submit_date DATETIME,
  get_score DOUBLE,
  KEY idx_qr_questionnaire (questionnaire_id)
);

CREATE TABLE IF NOT EXISTS k_questionnaire_result_detail (
  detail_id BIGINT AUTO_INCREMENT PRIMARY KEY,
  result_id VARCHAR(64),
  question_id VARCHAR(64),
  user_option VARCHAR(500),
  user_answer TEXT,
  get_score DOUBLE,
  KEY idx_qrd_result (result_id)
);

CREATE TABLE IF NOT EXISTS k_questionnaire_result_detail_temp (
  detail_id BIGINT AUTO_INCREMENT PRIMARY KEY,
  result_id VARCHAR(64),
  question_id VARCHAR(64),
  user_option VARCHAR(500),
  user_answer TEXT,
  get_score DOUBLE,
  KEY idx_qrdt_result (result_id)
);
