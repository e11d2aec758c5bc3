CREATE TABLE IF NOT EXISTS k_timing_task (
  timing_task_id VARCHAR(64) NOT NULL PRIMARY KEY,
  task_name VARCHAR(200),
  task_code VARCHAR(100),
  task_type VARCHAR(50),
  interface_class VARCHAR(200),
  task_cron VARCHAR(500),
  state VARCHAR(20),
  task_description VARCHAR(1000),
  active_state INT,
  abnormal_alarm_mail VARCHAR(200),
  create_date DATETIME,
  operate_user_id VARCHAR(64),
  operate_time DATETIME,
  last_execute_date DATETIME,
  last_execute_state INT,
  next_execute_date DATETIME
);

CREATE TABLE IF NOT EXISTS k_dispatch_log (
  log_id VARCHAR(64) NOT NULL PRIMARY KEY,
  create_start_time DATETIME,
  create_end_time DATETIME,
  data TEXT,
  result_state INT,
  syn_state INT,
  fail_reason TEXT,
  timing_task_id VARCHAR(64),
  KEY idx_dispatch_log_task (timing_task_id)
);
