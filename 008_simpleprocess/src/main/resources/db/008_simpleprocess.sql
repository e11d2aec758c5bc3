-- 008_simpleprocess: simple approval processes, their instances and tasks (AbstractProcessServiceImpl).
CREATE TABLE IF NOT EXISTS simple_process (
  process_id VARCHAR(32) NOT NULL PRIMARY KEY,
  process_code VARCHAR(100),
  process_name VARCHAR(200),
  process_type VARCHAR(20)
);
CREATE TABLE IF NOT EXISTS simple_process_instance (
  instance_id VARCHAR(32) NOT NULL PRIMARY KEY,
  instance_name VARCHAR(200),
  process_code VARCHAR(100),
  business_id VARCHAR(64),
  instance_state INT,
  create_time DATETIME,
  create_user_id VARCHAR(64),
  finish_time DATETIME
);
CREATE TABLE IF NOT EXISTS simple_instance_task (
  instance_task_id VARCHAR(32) NOT NULL PRIMARY KEY,
  instance_id VARCHAR(32),
  task_name VARCHAR(200),
  task_code VARCHAR(100),
  submitter_id VARCHAR(64),
  submitter_name VARCHAR(100),
  submit_org_id VARCHAR(64),
  submit_org_name VARCHAR(200),
  submit_time DATETIME,
  plan_user_type VARCHAR(20),
  plan_user_id VARCHAR(64),
  task_state INT,
  task_order_num INT,
  handler_id VARCHAR(64),
  handler_name VARCHAR(100),
  handle_time DATETIME,
  handle_result INT,
  handle_opinion VARCHAR(1000)
);
-- to-do items of business objects and their users (kduck to-do stand-in BusinessTodoItemService, used by BizToDoItemFactory)
CREATE TABLE IF NOT EXISTS k_todo_item (
  todo_id VARCHAR(32) NOT NULL PRIMARY KEY,
  item_code VARCHAR(200),
  business_id VARCHAR(64),
  assign_user_id VARCHAR(64),
  assign_user_name VARCHAR(100),
  business_fields TEXT,
  operates TEXT,
  todo_state INT,
  create_time DATETIME,
  process_user_id VARCHAR(64),
  process_user_name VARCHAR(100),
  process_time DATETIME
);
CREATE TABLE IF NOT EXISTS k_todo_user (
  todo_user_id VARCHAR(32) NOT NULL PRIMARY KEY,
  todo_id VARCHAR(32),
  user_id VARCHAR(64),
  user_name VARCHAR(100)
);
