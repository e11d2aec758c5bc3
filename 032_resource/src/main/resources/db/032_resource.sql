CREATE TABLE IF NOT EXISTS k_resource_top_log (
  resource_top_log_id VARCHAR(64) NOT NULL PRIMARY KEY,
  top_time DATETIME,
  top_idx INT,
  resource_id VARCHAR(64),
  KEY idx_resource_top_log_resource (resource_id)
);

CREATE TABLE IF NOT EXISTS k_resource (
  resource_id VARCHAR(64) NOT NULL PRIMARY KEY,
  resource_title VARCHAR(500),
  resource_type INT,
  resource_category_id VARCHAR(64),
  resource_desc TEXT,
  link_file_id VARCHAR(64),
  link_resource_id VARCHAR(64),
  download_num INT DEFAULT 0,
  preview_num INT DEFAULT 0,
  state INT,
  is_enable INT,
  visible_range TEXT,
  scope_code VARCHAR(200),
  use_scope INT,
  class_id VARCHAR(64),
  create_user VARCHAR(64),
  create_date DATETIME,
  resource_suffix VARCHAR(50),
  size BIGINT,
  order_num INT,
  KEY idx_resource_category (resource_category_id)
);

CREATE TABLE IF NOT EXISTS k_resource_range (
  resource_id VARCHAR(64),
  org_id VARCHAR(64),
  KEY idx_resource_range_resource (resource_id)
);

CREATE TABLE IF NOT EXISTS k_resource_user (
  resource_user_id VARCHAR(64) NOT NULL PRIMARY KEY,
  resource_id VARCHAR(64),
  user_id VARCHAR(64),
  create_date DATETIME
);

CREATE TABLE IF NOT EXISTS k_resource_class (
  resource_class_id VARCHAR(64) NOT NULL PRIMARY KEY,
  resource_id VARCHAR(64),
  class_id VARCHAR(64),
  class_name VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS k_resource_top (
  resource_top_id VARCHAR(64) NOT NULL PRIMARY KEY,
  resource_id VARCHAR(64),
  order_num INT
);
