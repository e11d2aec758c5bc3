-- kduck administration modules (004): dictionaries, menus and menu groups, authorities, positions,
-- scopes and the audit log.
CREATE TABLE IF NOT EXISTS k_dictionary (
  dict_id VARCHAR(64) NOT NULL PRIMARY KEY,
  dict_code VARCHAR(100),
  dict_name VARCHAR(200),
  group_name VARCHAR(200),
  order_num INT
);

CREATE TABLE IF NOT EXISTS k_dictionary_item (
  item_id VARCHAR(64) NOT NULL PRIMARY KEY,
  dict_id VARCHAR(64),
  parent_id VARCHAR(64),
  item_name VARCHAR(200),
  item_code VARCHAR(100),
  item_value VARCHAR(500),
  order_num INT,
  state INT,
  dict_level INT,
  count_num INT,
  serial_number VARCHAR(100),
  if_delete INT,
  data_path VARCHAR(1000),
  KEY idx_dictionary_item_dict (dict_id)
);

CREATE TABLE IF NOT EXISTS k_menu (
  menu_id VARCHAR(64) NOT NULL PRIMARY KEY,
  parent_id VARCHAR(64),
  menu_name VARCHAR(200),
  menu_code VARCHAR(100),
  menu_path VARCHAR(1000),
  order_num INT
);
ALTER TABLE k_menu ADD COLUMN IF NOT EXISTS parent_id VARCHAR(64);
ALTER TABLE k_menu ADD COLUMN IF NOT EXISTS menu_path VARCHAR(1000);

CREATE TABLE IF NOT EXISTS k_menu_resource (
  menu_res_id VARCHAR(64) NOT NULL PRIMARY KEY,
  menu_id VARCHAR(64),
  menu_res_name VARCHAR(200),
  menu_res_code VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS k_resource_group (
  group_id VARCHAR(64) NOT NULL PRIMARY KEY,
  group_code VARCHAR(100),
  group_name VARCHAR(200),
  order_num INT
);

CREATE TABLE IF NOT EXISTS k_menu_group (
  menu_group_id VARCHAR(64) NOT NULL PRIMARY KEY,
  menu_id VARCHAR(64),
  group_id VARCHAR(64),
  group_code VARCHAR(100),
  group_name VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS k_menu_group_resource (
  group_res_id VARCHAR(64) NOT NULL PRIMARY KEY,
  menu_group_id VARCHAR(64),
  menu_res_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS k_menu_group_authority (
  menu_group_authority_id VARCHAR(64) NOT NULL PRIMARY KEY,
  menu_group_id VARCHAR(64),
  object_id VARCHAR(64),
  object_type VARCHAR(32),
  scope_org_id VARCHAR(64),
  authority_rule INT
);

CREATE TABLE IF NOT EXISTS k_benchmark_position (
  benchmark_id VARCHAR(64) NOT NULL PRIMARY KEY,
  position_name VARCHAR(200),
  position_type INT
);

CREATE TABLE IF NOT EXISTS k_position (
  position_id VARCHAR(64) NOT NULL PRIMARY KEY,
  position_name VARCHAR(200),
  position_type INT,
  org_id VARCHAR(64),
  benchmark_id VARCHAR(64),
  order_num INT
);

CREATE TABLE IF NOT EXISTS k_position_user (
  position_user_id VARCHAR(64) NOT NULL PRIMARY KEY,
  position_id VARCHAR(64),
  user_id VARCHAR(64),
  user_name VARCHAR(200),
  office_name VARCHAR(200),
  office_type INT,
  org_id VARCHAR(64),
  org_path_name VARCHAR(1000),
  create_user_id VARCHAR(64),
  order_num INT
);

CREATE TABLE IF NOT EXISTS k_scope (
  scope_id VARCHAR(64) NOT NULL PRIMARY KEY,
  org_id VARCHAR(64),
  org_name VARCHAR(200),
  manager_id VARCHAR(64),
  manager_name VARCHAR(200),
  manager_type INT,
  provider_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS k_audit_log (
  audit_log_id VARCHAR(64) NOT NULL PRIMARY KEY,
  log_type INT,
  module_name VARCHAR(200),
  module_code VARCHAR(100),
  operate_code VARCHAR(100),
  operate_name VARCHAR(200),
  operate_content TEXT,
  method VARCHAR(20),
  ip VARCHAR(64),
  url VARCHAR(500),
  user_id VARCHAR(64),
  user_name VARCHAR(200),
  create_time DATETIME
);
