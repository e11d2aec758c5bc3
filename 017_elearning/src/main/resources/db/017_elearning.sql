-- 017_elearning: learners' questions on courses and the answers.
CREATE TABLE IF NOT EXISTS k_course_answer (
  answer_id VARCHAR(64) NOT NULL PRIMARY KEY,
  course_id VARCHAR(64),
  problem_content TEXT,
  answer_content TEXT,
  introducer VARCHAR(255),
  introducer_id VARCHAR(64),
  teacher_id VARCHAR(64),
  teacher_name VARCHAR(255),
  state INT,
  is_quintessence INT,
  is_enable INT,
  create_date DATETIME,
  answer_date DATETIME,
  invalid_date DATETIME
);
