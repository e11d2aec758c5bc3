-- Teacher ethics assessments (project and annual), their votes and their related statistics.
CREATE TABLE IF NOT EXISTS k_teacher_ethics_assessment (
  assessment_id VARCHAR(64) NOT NULL PRIMARY KEY,
  assessment_type INT,
  subject_matter VARCHAR(500),
  applicat_user_id VARCHAR(64),
  applicat_name VARCHAR(100),
  `system` VARCHAR(64),
  college VARCHAR(64),
  submit_time DATETIME,
  is_unethical INT,
  unethical_describe TEXT,
  self_evaluation TEXT,
  self_assessment_file_id VARCHAR(64),
  assessor_id VARCHAR(64),
  assessor_name VARCHAR(100),
  evaluation_time DATETIME,
  evaluation_file_id VARCHAR(64),
  evaluation_opinion TEXT,
  examiner_id VARCHAR(64),
  examiner_name VARCHAR(100),
  assessment_time DATETIME,
  assessment_opinion TEXT,
  assessment_file_id VARCHAR(64),
  state INT,
  level VARCHAR(50),
  self_evaluation_id VARCHAR(64),
  contact_person_id VARCHAR(64),
  leadership_id VARCHAR(64),
  create_time DATETIME,
  is_enable INT,
  plan_id VARCHAR(64),
  KEY idx_tea_plan (plan_id)
);

CREATE TABLE IF NOT EXISTS k_assessment_related_statistics (
  statistics VARCHAR(64) NOT NULL PRIMARY KEY,
  assessment_id VARCHAR(64),
  get_votes INT,
  votes_ranking INT,
  vote_percent DOUBLE,
  training_num INT,
  teaching_score DOUBLE,
  postgraduate_teaching_score INT,
  awards_num INT,
  graduate_student_num INT,
  post_graduate_num INT,
  head_teacher_num INT,
  guidance_relationship VARCHAR(500),
  KEY idx_ars_assessment (assessment_id)
);

CREATE TABLE IF NOT EXISTS k_assessment_votes (
  assessment_votes_id VARCHAR(64) NOT NULL PRIMARY KEY,
  plan_id VARCHAR(64),
  college VARCHAR(64),
  available_quantity INT,
  state INT,
  start_time DATETIME,
  end_time DATETIME,
  is_enable INT
);

-- One vote: a voter of a college votes for a person in the plan's vote.
CREATE TABLE IF NOT EXISTS k_assessment_votes_relation (
  relation_id VARCHAR(64) NOT NULL PRIMARY KEY,
  plan_id VARCHAR(64),
  org_id VARCHAR(64),
  voter_id VARCHAR(64),
  voted_persion_id VARCHAR(64),
  KEY idx_avr_plan (plan_id)
);

-- Teachers that the school focuses on, and punishments of teachers.
CREATE TABLE IF NOT EXISTS k_teacher_focus_on (
  focuson_id VARCHAR(64) NOT NULL PRIMARY KEY,
  category VARCHAR(100),
  concrete_task TEXT,
  contact VARCHAR(100),
  create_time DATETIME,
  create_user_id VARCHAR(64),
  create_user_name VARCHAR(100),
  focuson_user_id VARCHAR(64),
  focuson_user_name VARCHAR(100),
  is_enable INT,
  join_time VARCHAR(50),
  level VARCHAR(50),
  liable_department_id VARCHAR(64),
  liable_department_name VARCHAR(200),
  liable_user_id VARCHAR(64),
  liable_user_name VARCHAR(100),
  resolution_content TEXT,
  workgroup_contact VARCHAR(100),
  workgroup_user_id VARCHAR(64),
  workgroup_user_identity VARCHAR(100),
  workgroup_user_name VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS k_teacher_punishment (
  punishment_id VARCHAR(64) NOT NULL PRIMARY KEY,
  college_id VARCHAR(64),
  college_name VARCHAR(200),
  create_time DATETIME,
  create_user_id VARCHAR(64),
  create_user_name VARCHAR(100),
  is_enable INT,
  punishment_category VARCHAR(100),
  punishment_content TEXT,
  punishment_end_time DATETIME,
  punishment_start_time DATETIME,
  punishment_time DATETIME,
  punishment_type VARCHAR(100),
  punishment_user_id VARCHAR(64),
  punishment_user_name VARCHAR(100)
);

-- The files that a college hands in for an assessment plan.
CREATE TABLE IF NOT EXISTS k_assessment_org (
  assess_org_id VARCHAR(64) NOT NULL PRIMARY KEY,
  file_id VARCHAR(64),
  college_id VARCHAR(64),
  plan_id VARCHAR(64)
);

-- Rewards of teachers.
CREATE TABLE IF NOT EXISTS k_teacher_reward (
  reward_id VARCHAR(64) NOT NULL PRIMARY KEY,
  reward_name VARCHAR(200),
  reward_time DATETIME,
  reward_year INT,
  reward_category VARCHAR(100),
  reward_level VARCHAR(100),
  reward_user_id VARCHAR(64),
  reward_user_name VARCHAR(100),
  college_id VARCHAR(64),
  college_name VARCHAR(200),
  create_time DATETIME,
  create_user_id VARCHAR(64),
  create_user_name VARCHAR(100),
  is_enable INT
);

CREATE TABLE IF NOT EXISTS k_annual_assessment_plan (
  plan_id VARCHAR(64) NOT NULL PRIMARY KEY,
  plan_name VARCHAR(200),
  year INT,
  start_date DATETIME,
  end_time DATETIME,
  excellence_percentage DOUBLE,
  assessment_notice TEXT,
  notice_file_id VARCHAR(64),
  state INT
);

CREATE TABLE IF NOT EXISTS k_assessment_evaluation (
  assessment_evaluation_id VARCHAR(64) NOT NULL PRIMARY KEY,
  assessment_id VARCHAR(64),
  evaluated_person_id VARCHAR(64),
  rating VARCHAR(50),
  evaluation_reason TEXT,
  KEY idx_eval_assessment (assessment_id)
);

-- Undergraduates' evaluations of their teachers' courses (rows come from the school's teaching system).
CREATE TABLE IF NOT EXISTS k_undergraduate_eval (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  dfdm VARCHAR(64),
  xn VARCHAR(20),
  xq VARCHAR(10),
  kcdm VARCHAR(64),
  gh VARCHAR(100),
  pjsj VARCHAR(50),
  yxzc VARCHAR(50),
  bzzc VARCHAR(50),
  fs VARCHAR(20),
  pjlc VARCHAR(50),
  KEY idx_ug_eval_gh (gh)
);

-- The answers of an assessment's self-evaluation to the questions of its template.
CREATE TABLE IF NOT EXISTS k_teacher_ethics_question (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  assessment_id VARCHAR(64),
  question_id VARCHAR(64),
  user_option VARCHAR(500),
  user_answer TEXT,
  KEY idx_teq_assessment (assessment_id)
);
