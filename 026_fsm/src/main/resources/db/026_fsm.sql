CREATE TABLE IF NOT EXISTS k_fsm_model (
  model_code VARCHAR(100) NOT NULL PRIMARY KEY,
  model_name VARCHAR(200),
  create_user VARCHAR(64),
  create_date DATETIME(3),
  last_modify_date DATETIME(3),
  current_version VARCHAR(20),
  is_enable INT,
  example_url VARCHAR(500),
  sync_url VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS k_fsm_state (
  state_id VARCHAR(64) NOT NULL PRIMARY KEY,
  state_code VARCHAR(100),
  model_code VARCHAR(100),
  state_name VARCHAR(200),
  state_type INT,
  state_order INT,
  time_limit_unit VARCHAR(20),
  time_limit_quantity INT,
  timeout_url VARCHAR(500),
  auto_state TINYINT(1),
  KEY idx_fsm_state_model (model_code, state_code)
);

CREATE TABLE IF NOT EXISTS k_fsm_action (
  action_id VARCHAR(64) NOT NULL PRIMARY KEY,
  action_code VARCHAR(100),
  action_name VARCHAR(200),
  model_code VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS k_fsm_opt (
  opt_id VARCHAR(64) NOT NULL PRIMARY KEY,
  opt_name VARCHAR(200),
  global_opt INT,
  opt_url VARCHAR(500),
  model_code VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS k_fsm_role (
  role_id VARCHAR(64) NOT NULL PRIMARY KEY,
  role_code VARCHAR(100),
  role_name VARCHAR(200),
  model_code VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS k_fsm_state_opt (
  state_opt_id VARCHAR(64) NOT NULL PRIMARY KEY,
  role_id VARCHAR(64),
  opt_id VARCHAR(64),
  state_id VARCHAR(64),
  order_num INT
);

CREATE TABLE IF NOT EXISTS k_fsm_transfer_state (
  transfer_state_id VARCHAR(64) NOT NULL PRIMARY KEY,
  next_state_code VARCHAR(100),
  transfer_url VARCHAR(500),
  action_id VARCHAR(64),
  role_id VARCHAR(64),
  state_id VARCHAR(64),
  is_auto TINYINT(1)
);

CREATE TABLE IF NOT EXISTS k_fsm_instance (
  instance_id VARCHAR(64) NOT NULL PRIMARY KEY,
  model_code VARCHAR(100),
  business_id VARCHAR(100),
  instance_name VARCHAR(200),
  start_user_id VARCHAR(64),
  instance_state INT,
  business_state VARCHAR(100),
  start_date DATETIME(3),
  end_date DATETIME(3),
  modify_date DATETIME(3),
  KEY idx_fsm_instance_business (model_code, business_id)
);

CREATE TABLE IF NOT EXISTS k_fsm_flowdetail (
  flowdetail_id VARCHAR(64) NOT NULL PRIMARY KEY,
  instance_id VARCHAR(64),
  start_state_code VARCHAR(100),
  action_code VARCHAR(100),
  role_code VARCHAR(100),
  executor_id VARCHAR(64),
  executor_name VARCHAR(200),
  after_state_code VARCHAR(100),
  after_state_id VARCHAR(64),
  execute_date DATETIME(3),
  execute_desc VARCHAR(1000),
  KEY idx_fsm_flowdetail_instance (instance_id)
);
