CREATE TABLE IF NOT EXISTS k_file_info (
  file_id VARCHAR(64) NOT NULL PRIMARY KEY,
  name VARCHAR(500),
  suffix VARCHAR(50),
  size BIGINT,
  path VARCHAR(1000),
  type VARCHAR(200),
  group_id VARCHAR(64),
  create_date DATETIME,
  create_user_id VARCHAR(64),
  KEY idx_file_info_group (group_id)
);

CREATE TABLE IF NOT EXISTS k_file_biz_type (
  biz_type_code VARCHAR(100) NOT NULL PRIMARY KEY,
  biz_type_name VARCHAR(200),
  handle_params VARCHAR(1000),
  file_format VARCHAR(50),
  temp_path VARCHAR(1000)
);

CREATE TABLE IF NOT EXISTS k_file_biz (
  file_id VARCHAR(64) NOT NULL PRIMARY KEY,
  biz_type_code VARCHAR(100),
  file_md5 VARCHAR(64),
  KEY idx_file_biz_type (biz_type_code)
);
