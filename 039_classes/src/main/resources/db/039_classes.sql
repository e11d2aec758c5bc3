CREATE TABLE IF NOT EXISTS training_class (
  class_id VARCHAR(64) NOT NULL PRIMARY KEY,
  training_year INT,
  training_phase INT,
  class_name VARCHAR(255),
  training_class_type INT,
  class_category INT,
  training_type VARCHAR(255),
  training_category VARCHAR(255),
  learning_hour DOUBLE,
  start_date DATETIME,
  end_date DATETIME,
  class_plan_num INT,
  enter_mode INT,
  sign_in_way INT,
  is_open_enter INT,
  is_assign_enter_org INT,
  enter_start_date DATETIME,
  enter_end_date DATETIME,
  is_enter_approval INT,
  is_enter_approval_unit INT,
  training_content TEXT,
  standard_hours DOUBLE,
  host_unit_category VARCHAR(255),
  host_unit VARCHAR(255),
  host_unit_name VARCHAR(255),
  co_unit VARCHAR(255),
  class_state INT,
  enter_state INT,
  publish_state INT,
  audit_state INT,
  report_state INT,
  special_requirement TEXT,
  create_date DATETIME,
  create_user VARCHAR(255),
  scope_code VARCHAR(255),
  is_enable INT,
  class_attachment VARCHAR(255),
  modify_date DATETIME,
  certificate_last_num INT,
  cover_image VARCHAR(255),
  cover_image_id VARCHAR(64),
  co_unit_name VARCHAR(255),
  start_date_str VARCHAR(255),
  end_date_str VARCHAR(255),
  reported_user_num INT,
  no_audit_user_num INT,
  report_org_name VARCHAR(255),
  class_user_state INT,
  business_id VARCHAR(64),
  class_course_num INT,
  class_course_learning_hour DOUBLE,
  user_learning_hour DOUBLE,
  cert_award_num INT,
  enter_date_last DATETIME,
  stu_cert_num INT,
  is_pass INT,
  sign_in_type VARCHAR(255),
  sign_in_type_content TEXT,
  pass_num INT,
  no_pass_num INT,
  user_num INT,
  training_days INT,
  training_org VARCHAR(255),
  training_org_name VARCHAR(255),
  off_job_state INT,
  regist_date DATETIME,
  is_abroad INT,
  training_scope INT,
  training_location VARCHAR(255),
  training_ordinate VARCHAR(255),
  certificate VARCHAR(255),
  class_manager VARCHAR(255),
  cert_award_way INT,
  pass_certificate VARCHAR(255),
  excellent_certificate VARCHAR(255),
  brief_content TEXT,
  class_manager_name VARCHAR(255),
  class_asses_num INT,
  state_report INT,
  class_year INT,
  class_type VARCHAR(255),
  plan_num INT,
  class_introduction VARCHAR(255),
  is_one_manager INT,
  message VARCHAR(255),
  audit_date DATETIME,
  audit_user_num INT
);

CREATE TABLE IF NOT EXISTS k_good_friends (
  good_friends_id VARCHAR(64) NOT NULL PRIMARY KEY,
  class_id VARCHAR(255),
  zuser_id VARCHAR(255),
  fuser_id VARCHAR(255),
  delete_state INT,
  black_state INT
);

CREATE TABLE IF NOT EXISTS k_group_management (
  group_management_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(255),
  class_id VARCHAR(255),
  delete_state INT
);

CREATE TABLE IF NOT EXISTS k_class_homework (
  class_homework_id VARCHAR(64) NOT NULL PRIMARY KEY,
  end_date DATETIME,
  start_date DATETIME,
  homework_name VARCHAR(255),
  homework_requirement TEXT,
  class_id VARCHAR(64),
  create_date DATETIME,
  create_user VARCHAR(255),
  homework_state VARCHAR(255),
  is_enable VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS k_class_user_homework (
  class_user_homework_id VARCHAR(64) NOT NULL PRIMARY KEY,
  sumit_date DATETIME,
  user_homework_state VARCHAR(255),
  evaluate_date DATETIME,
  evaluate_comment TEXT,
  score DOUBLE,
  homework_attr_name VARCHAR(255),
  homework_attr_id VARCHAR(64),
  class_homework_id VARCHAR(64),
  class_user_id VARCHAR(64),
  homework_content TEXT,
  homework_image_id VARCHAR(64),
  shared TINYINT,
  share_date DATETIME,
  share_user VARCHAR(255),
  del_image INT,
  homework_attr_file_num INT,
  homework_image_file_num INT,
  is_download INT
);

CREATE TABLE IF NOT EXISTS k_teacher_staff (
  teaching_staff_id VARCHAR(64),
  work_unit VARCHAR(255),
  teacher_state INT,
  teacher_foreign_name VARCHAR(255),
  teacher_name VARCHAR(255),
  create_time DATETIME,
  create_user_id VARCHAR(255),
  create_user_name VARCHAR(255),
  failure_reason VARCHAR(255),
  last_effective_id VARCHAR(255),
  last_effective_name VARCHAR(255),
  last_effective_time DATETIME,
  last_invalid_id VARCHAR(255),
  last_invalid_name VARCHAR(255),
  last_invalid_time DATETIME,
  last_modify_id VARCHAR(255),
  last_modify_name VARCHAR(255),
  last_modify_time DATETIME
);

CREATE TABLE IF NOT EXISTS k_lecture_topics (
  lecture_topics_type VARCHAR(255),
  teaching_staff_id TEXT
);

CREATE TABLE IF NOT EXISTS k_class_album (
  training_class_album_id VARCHAR(64),
  album_name VARCHAR(255),
  album_description VARCHAR(255),
  create_user_id VARCHAR(64),
  create_time DATETIME,
  class_id VARCHAR(64),
  last_sub_name VARCHAR(255),
  pict_id VARCHAR(64),
  pict_num INT,
  no_padd_num INT
);

CREATE TABLE IF NOT EXISTS k_class_asses (
  class_asses_id VARCHAR(64) NOT NULL PRIMARY KEY,
  field_name VARCHAR(255),
  field_code VARCHAR(255),
  field_type VARCHAR(255),
  asses_type INT,
  asses_type_name VARCHAR(255),
  field_value VARCHAR(255),
  class_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS k_class_asses_face (
  class_asses_id VARCHAR(64),
  class_id VARCHAR(64),
  class_asses_name VARCHAR(255),
  class_asses_desc TEXT,
  thesis_title VARCHAR(255),
  thesis_explain VARCHAR(255),
  publish_state INT,
  create_date DATETIME,
  create_user VARCHAR(255),
  is_enable INT,
  is_have_file INT
);

CREATE TABLE IF NOT EXISTS k_class_assessment (
  class_assessment_id VARCHAR(64) NOT NULL PRIMARY KEY,
  template_id VARCHAR(64),
  questionnaire_id VARCHAR(64),
  class_assessment_name VARCHAR(255),
  assessment_type INT,
  start_date DATETIME,
  end_date DATETIME,
  state INT,
  class_id VARCHAR(64),
  class_course_id VARCHAR(64),
  class_assessment_img VARCHAR(255),
  class_name VARCHAR(255),
  class_state INT,
  face_course_name VARCHAR(255),
  teacher_name VARCHAR(255),
  assessment_state INT,
  submit_state INT,
  submit_date DATETIME,
  reply_person INT,
  no_reply_person INT
);

CREATE TABLE IF NOT EXISTS k_class_asses_user_score (
  user_score_id VARCHAR(64),
  asses_item_id VARCHAR(64),
  user_id VARCHAR(64),
  score DOUBLE
);

CREATE TABLE IF NOT EXISTS k_class_asses_user_thesis (
  user_thesis_id VARCHAR(64),
  class_asses_id VARCHAR(64),
  user_id VARCHAR(64),
  thesis_title VARCHAR(255),
  thesis_file_id VARCHAR(64),
  thesis_score DOUBLE,
  thesis_comment TEXT,
  create_date DATETIME,
  is_enable INT,
  is_submit INT
);

CREATE TABLE IF NOT EXISTS k_face_course_teacher (
  course_teacher_id VARCHAR(64),
  teacher_id VARCHAR(64),
  teacher_name VARCHAR(255),
  teacher_position VARCHAR(255),
  face_course_id VARCHAR(64),
  teacher_user_id VARCHAR(64),
  teacher_desc TEXT,
  face_course_num INT
);

CREATE TABLE IF NOT EXISTS k_class_discuss (
  class_discuss_id VARCHAR(64) NOT NULL PRIMARY KEY,
  is_audit INT,
  discuss_type INT,
  create_date DATETIME,
  create_user VARCHAR(255),
  is_enable INT,
  class_or_subject_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS k_class_discuss_detail (
  class_discuss_detail_id VARCHAR(64) NOT NULL PRIMARY KEY,
  parent_discuss_id VARCHAR(64),
  name VARCHAR(255),
  unit VARCHAR(255),
  discuss_content TEXT,
  publish_date DATETIME,
  state INT,
  user_id VARCHAR(64),
  class_discuss_id VARCHAR(64),
  is_audit VARCHAR(255),
  audit_message VARCHAR(255),
  class_or_subject_id VARCHAR(64),
  click_like_num INT,
  is_can_del TINYINT,
  click_like_date DATETIME,
  head_img VARCHAR(255),
  parent_discuss_content TEXT
);

CREATE TABLE IF NOT EXISTS k_class_discuss_click_like (
  user_id VARCHAR(64),
  class_discuss_detail_id VARCHAR(64),
  click_like_date DATETIME
);

CREATE TABLE IF NOT EXISTS k_class_discuss_message (
  message_id VARCHAR(64),
  class_discuss_detail_id VARCHAR(64),
  receiver_id VARCHAR(64),
  message_state INT,
  send_time DATETIME,
  parent_discuss_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS k_class_user (
  class_user_id VARCHAR(64) NOT NULL PRIMARY KEY,
  class_id VARCHAR(64),
  user_id VARCHAR(64),
  enter_date DATETIME,
  class_user_state INT,
  is_pass INT,
  learning_hour DOUBLE,
  special_requirement TEXT,
  organization_id VARCHAR(64),
  org_enter_num INT,
  scope_code VARCHAR(255),
  cert_award_state INT,
  assessment_progress TEXT,
  cancel_desc TEXT,
  is_enable INT,
  order_num INT,
  news_id VARCHAR(255),
  training_days INT,
  special_requirement_name VARCHAR(255),
  class_special_requirement TEXT,
  is_grp_leader INT,
  is_fee TINYINT,
  exam_score DOUBLE,
  invoice_info VARCHAR(255),
  country VARCHAR(255),
  party VARCHAR(255),
  original_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS k_invoice (
  invoice_info TEXT,
  organization_id VARCHAR(255),
  class_id VARCHAR(255),
  create_date DATETIME,
  create_user VARCHAR(255)
);
ALTER TABLE k_invoice MODIFY COLUMN invoice_info TEXT;
ALTER TABLE k_class_user MODIFY COLUMN assessment_progress TEXT;

CREATE TABLE IF NOT EXISTS k_class_enter_position (
  position_class_code VARCHAR(255),
  class_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS k_class_enter_org (
  organization_id VARCHAR(255),
  organization_name VARCHAR(255),
  class_id VARCHAR(64),
  limit_num INT,
  scope_code VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS k_course_arrangement (
  training_date DATETIME,
  start_time VARCHAR(255),
  face_course_id VARCHAR(64),
  class_course_id VARCHAR(64),
  end_time VARCHAR(255),
  class_id VARCHAR(64),
  type VARCHAR(255),
  state VARCHAR(255),
  time_slot VARCHAR(255),
  face_course_name VARCHAR(255),
  course_section_ser INT,
  teacher_id VARCHAR(64),
  teacher_name VARCHAR(255),
  submit_state INT,
  option_no_video_host VARCHAR(255),
  option_no_video_participants VARCHAR(255),
  password VARCHAR(255),
  teacher_ids TEXT,
  teacher_names TEXT,
  translate_ids TEXT,
  translate_names TEXT,
  business_id VARCHAR(255),
  is_can_edit TINYINT,
  homework_requirement TEXT,
  host_ids TEXT,
  host_names TEXT,
  no_time_flag INT,
  is_translate VARCHAR(255),
  location VARCHAR(255),
  room_scale VARCHAR(255),
  special_topic VARCHAR(255),
  training_date_zone VARCHAR(255),
  user_id VARCHAR(64),
  msg_tag INT,
  training_date_str VARCHAR(255),
  before_notice_time INT,
  learning_progress DOUBLE
);

CREATE TABLE IF NOT EXISTS k_training_arrangement (
  face_course_id VARCHAR(64),
  state VARCHAR(255),
  class_id VARCHAR(64),
  class_course_id VARCHAR(64),
  type VARCHAR(255),
  business_id VARCHAR(255),
  user_id VARCHAR(64),
  submit_state INT,
  face_course_name VARCHAR(255),
  homework_requirement TEXT,
  questionnaire_id VARCHAR(64),
  start_time VARCHAR(255),
  training_date VARCHAR(255),
  end_time VARCHAR(255),
  learning_progress DOUBLE
);

CREATE TABLE IF NOT EXISTS k_class_exam (
  class_exam_id VARCHAR(64) NOT NULL PRIMARY KEY,
  exam_id VARCHAR(64),
  create_date DATETIME,
  create_user VARCHAR(255),
  is_enable INT,
  class_id VARCHAR(64),
  exam_name VARCHAR(255),
  exam_start_date DATETIME,
  exam_end_date DATETIME,
  scope_code VARCHAR(255),
  exam_type INT,
  exam_state INT,
  exam_num INT,
  max_score INT,
  examinee_state INT,
  examinee_exam_state INT,
  repeat_exam_num INT,
  paper_id VARCHAR(64),
  submit_exam_num INT
);

CREATE TABLE IF NOT EXISTS k_class_group (
  training_class_group_id VARCHAR(64),
  group_name VARCHAR(255),
  study_site VARCHAR(255),
  create_user VARCHAR(255),
  create_date DATETIME,
  class_id VARCHAR(64),
  grp_leader_name VARCHAR(255),
  custom_field_a VARCHAR(255),
  custom_field_b VARCHAR(255),
  custom_field_c VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS k_group_user (
  class_user_id VARCHAR(64),
  first_chat VARCHAR(255),
  name VARCHAR(255),
  mobile_number VARCHAR(255),
  organization_name VARCHAR(255),
  position VARCHAR(255),
  position_class VARCHAR(255),
  user_name VARCHAR(255),
  user_id VARCHAR(64),
  gender INT,
  head_img VARCHAR(255),
  class_role_name VARCHAR(255),
  is_grp_leader INT,
  training_class_group_id VARCHAR(64),
  original_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS k_class_role (
  role_name VARCHAR(255),
  class_id VARCHAR(64),
  create_date DATETIME,
  create_user VARCHAR(255),
  role_code VARCHAR(255),
  role_id VARCHAR(64),
  role_type INT
);

CREATE TABLE IF NOT EXISTS k_class_questionnaire (
  class_questionnaire_id VARCHAR(64) NOT NULL PRIMARY KEY,
  questionnaire_id VARCHAR(64),
  create_date DATETIME,
  create_user VARCHAR(255),
  is_enable INT,
  class_id VARCHAR(64),
  questionnaire_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS k_class_subject (
  class_subject_id VARCHAR(64) NOT NULL PRIMARY KEY,
  subject_name VARCHAR(255),
  subject_describle VARCHAR(255),
  create_date DATETIME,
  create_user VARCHAR(255),
  is_enable INT,
  class_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS k_face_course (
  face_course_id VARCHAR(64) NOT NULL PRIMARY KEY,
  course_name VARCHAR(255),
  create_date DATETIME,
  create_user_id VARCHAR(64),
  is_enable INT
);

CREATE TABLE IF NOT EXISTS k_class_fee_statistic (
  class_id VARCHAR(64),
  training_class_fee_id VARCHAR(64),
  fee_type VARCHAR(255),
  fee_limit INT,
  fee_num DOUBLE
);

CREATE TABLE IF NOT EXISTS k_class_fee_detail (
  excel_learn_time VARCHAR(255),
  training_type VARCHAR(255),
  training_org_name VARCHAR(255),
  create_org_name VARCHAR(255),
  fee_num DOUBLE,
  class_id VARCHAR(64),
  training_class_fee_id VARCHAR(64),
  fee_type VARCHAR(255),
  fee_limit INT
);

CREATE TABLE IF NOT EXISTS k_class_food_fee (
  food_fee_id VARCHAR(64),
  food_type INT,
  class_id VARCHAR(64),
  food_fee_type INT,
  user_id VARCHAR(64),
  user_name VARCHAR(255),
  food_time DATETIME,
  create_time DATETIME,
  type INT
);

CREATE TABLE IF NOT EXISTS k_online_course (
  online_course_id VARCHAR(64) NOT NULL PRIMARY KEY,
  order_num INT,
  course_id VARCHAR(64),
  class_id VARCHAR(64),
  course_name VARCHAR(255),
  create_date DATETIME,
  is_enable INT,
  opt_course_num INT,
  req_course_num INT
);

CREATE TABLE IF NOT EXISTS k_other_unit_class_fee (
  fee_id VARCHAR(64),
  fee_amount DOUBLE,
  fee_explain VARCHAR(255),
  linkman_name VARCHAR(255),
  linkman_phone VARCHAR(255),
  payment_type INT,
  into_card_link_number VARCHAR(255),
  into_card_name VARCHAR(255),
  into_card_bank_number VARCHAR(255),
  into_card_bank_name VARCHAR(255),
  into_card_bank_address VARCHAR(255),
  into_card_amount DOUBLE,
  public_payment_unit VARCHAR(255),
  public_bank_name VARCHAR(255),
  public_bank_number VARCHAR(255),
  appear_user_name VARCHAR(255),
  appear_user_id VARCHAR(64),
  appear_date DATETIME,
  examinee_state INT,
  examinee_user_id VARCHAR(64),
  examinee_user_name VARCHAR(255),
  class_id VARCHAR(64),
  is_enable INT,
  remark TEXT,
  examinee_message VARCHAR(255),
  examinee_date DATETIME,
  create_date DATETIME,
  create_user VARCHAR(255),
  class_name VARCHAR(255),
  training_type INT,
  examinee_date_str VARCHAR(255),
  appear_date_str VARCHAR(255),
  examinee_state_str VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS other_units_class_user (
  is_one_manager INT,
  class_user_id VARCHAR(64),
  class_id VARCHAR(64),
  user_id VARCHAR(64),
  class_hour DOUBLE,
  picture_proof VARCHAR(255),
  audit_state INT,
  position_class VARCHAR(255),
  dept_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS k_class_user_role (
  class_user_role_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  class_id VARCHAR(64),
  role_id VARCHAR(64),
  create_date DATETIME,
  create_user VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS k_temp_sign_user (
  class_user_id VARCHAR(64),
  temp_sign_id VARCHAR(64),
  temp_sign_user_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS k_temp_sign (
  temp_sign_id VARCHAR(64) NOT NULL PRIMARY KEY,
  class_id VARCHAR(64),
  object_id VARCHAR(64),
  create_date DATETIME,
  sign_state INT,
  create_user VARCHAR(255),
  has_sign_num INT,
  is_enable INT,
  no_has_sign_num INT
);

ALTER TABLE training_class ADD COLUMN IF NOT EXISTS class_foreign_language_name VARCHAR(255);
