CREATE TABLE IF NOT EXISTS k_menu (
  menu_id VARCHAR(64) NOT NULL PRIMARY KEY,
  parent_menu_id VARCHAR(64),
  menu_name VARCHAR(200),
  menu_icon VARCHAR(200),
  menu_code VARCHAR(100),
  menu_group VARCHAR(100),
  order_num INT,
  is_show INT,
  menu_type INT,
  KEY idx_menu_parent (parent_menu_id)
);
-- 004_belvefen's kduck menus may have made k_menu first (its schema runs before this one).
ALTER TABLE k_menu ADD COLUMN IF NOT EXISTS parent_menu_id VARCHAR(64);
ALTER TABLE k_menu ADD COLUMN IF NOT EXISTS menu_icon VARCHAR(200);
ALTER TABLE k_menu ADD COLUMN IF NOT EXISTS menu_group VARCHAR(100);
ALTER TABLE k_menu ADD COLUMN IF NOT EXISTS is_show INT;
ALTER TABLE k_menu ADD COLUMN IF NOT EXISTS menu_type INT;

CREATE TABLE IF NOT EXISTS k_menu_operation (
  operation_id VARCHAR(64) NOT NULL PRIMARY KEY,
  menu_id VARCHAR(64),
  op_code VARCHAR(100),
  op_name VARCHAR(200),
  req_method VARCHAR(20),
  req_url VARCHAR(500),
  KEY idx_menu_operation_menu (menu_id)
);

CREATE TABLE IF NOT EXISTS k_role (
  role_id VARCHAR(64) NOT NULL PRIMARY KEY,
  role_name VARCHAR(200),
  role_code VARCHAR(100),
  role_desc VARCHAR(1000),
  is_enable TINYINT(1),
  create_user VARCHAR(64),
  create_date DATETIME
);

CREATE TABLE IF NOT EXISTS k_role_menu_op (
  role_menu_op_id VARCHAR(64) NOT NULL PRIMARY KEY,
  role_id VARCHAR(64),
  menu_id VARCHAR(64),
  operation_id VARCHAR(64),
  is_enable TINYINT(1),
  KEY idx_role_menu_op_role (role_id)
);

CREATE TABLE IF NOT EXISTS k_role_user (
  role_user_id VARCHAR(64) NOT NULL PRIMARY KEY,
  role_id VARCHAR(64),
  user_id VARCHAR(64),
  KEY idx_role_user_role (role_id),
  KEY idx_role_user_user (user_id)
);

CREATE TABLE IF NOT EXISTS k_category (
  category_id VARCHAR(64) NOT NULL PRIMARY KEY,
  category_name VARCHAR(200),
  category_code VARCHAR(100),
  parent_id VARCHAR(64),
  tree_path VARCHAR(1000),
  tree_value VARCHAR(1000),
  order_num INT,
  scope_code VARCHAR(200),
  KEY idx_category_code (category_code)
);

CREATE TABLE IF NOT EXISTS k_dict_type (
  dict_type_id VARCHAR(64) NOT NULL PRIMARY KEY,
  dict_type_code VARCHAR(100),
  dict_type_name VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS k_dict (
  dict_id VARCHAR(64) NOT NULL PRIMARY KEY,
  dict_type_id VARCHAR(64),
  dict_code VARCHAR(100),
  dict_name VARCHAR(200),
  order_num INT,
  KEY idx_dict_type (dict_type_id)
);
