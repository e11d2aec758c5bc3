CREATE TABLE IF NOT EXISTS k_organization_scope (
  scope_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  organization_id VARCHAR(64),
  is_enable TINYINT(1) DEFAULT 1,
  create_date DATETIME,
  invalid_date DATETIME,
  KEY idx_org_scope_user (user_id)
);

CREATE TABLE IF NOT EXISTS k_identity (
  sys_identity_id VARCHAR(64) NOT NULL PRIMARY KEY,
  sys_identity_code VARCHAR(20),
  user_id VARCHAR(64),
  is_enable TINYINT(1) DEFAULT 1,
  create_date DATETIME,
  KEY idx_identity_user (user_id)
);

CREATE TABLE IF NOT EXISTS k_teacher (
  user_id VARCHAR(64) NOT NULL PRIMARY KEY,
  teaching_expertise VARCHAR(500),
  teacher_desc TEXT,
  location VARCHAR(200),
  teach_style VARCHAR(500),
  charge_standard VARCHAR(100),
  others VARCHAR(1000),
  teacher_type INT,
  state INT,
  teacher_origin INT,
  recommend_id VARCHAR(64),
  create_user VARCHAR(64),
  create_date DATETIME
);

CREATE TABLE IF NOT EXISTS k_teacher_recommend (
  recommend_id VARCHAR(64) NOT NULL PRIMARY KEY,
  name VARCHAR(100),
  company VARCHAR(200),
  location VARCHAR(200),
  position VARCHAR(200),
  teaching_expertise VARCHAR(500),
  teach_style VARCHAR(500),
  mobile_number VARCHAR(50),
  teacher_desc TEXT,
  charge_standard VARCHAR(100),
  others VARCHAR(1000),
  state INT,
  recommend_user_id VARCHAR(64),
  recommend_user_name VARCHAR(100),
  recommend_org_id VARCHAR(64),
  recommend_org_name VARCHAR(200),
  create_date DATETIME
);

CREATE TABLE IF NOT EXISTS k_post_info (
  post_info_id VARCHAR(64) NOT NULL PRIMARY KEY,
  post_name VARCHAR(200),
  post_code VARCHAR(100),
  order_num INT,
  is_enable TINYINT(1) DEFAULT 1,
  create_user VARCHAR(64),
  create_date DATETIME
);

CREATE TABLE IF NOT EXISTS k_organization_post (
  organization_post_id VARCHAR(64) NOT NULL PRIMARY KEY,
  organization_id VARCHAR(64),
  post_info_id VARCHAR(64),
  is_enable TINYINT(1) DEFAULT 1,
  create_date DATETIME
);

CREATE TABLE IF NOT EXISTS k_organization_post_user (
  organization_post_user_id VARCHAR(64) NOT NULL PRIMARY KEY,
  organization_post_id VARCHAR(64),
  user_id VARCHAR(64),
  is_enable TINYINT(1) DEFAULT 1,
  create_date DATETIME
);

CREATE TABLE IF NOT EXISTS k_user_person_resource (
  user_person_resource_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  user_name VARCHAR(200),
  name VARCHAR(100),
  unit_name VARCHAR(200),
  office_name VARCHAR(200),
  opt_type VARCHAR(10),
  birthday VARCHAR(50),
  education VARCHAR(50),
  email VARCHAR(200),
  gender VARCHAR(10),
  id_card VARCHAR(100),
  mobile_number VARCHAR(50),
  nationality VARCHAR(50),
  political VARCHAR(50),
  position VARCHAR(200),
  position_class VARCHAR(50),
  is_enable TINYINT(1) DEFAULT 1
);

CREATE TABLE IF NOT EXISTS k_user_resource (
  user_person_resource_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  user_name VARCHAR(200),
  name VARCHAR(100),
  unit_name VARCHAR(200),
  office_name VARCHAR(200),
  opt_type VARCHAR(10),
  birthday VARCHAR(50),
  education VARCHAR(50),
  email VARCHAR(200),
  gender VARCHAR(10),
  id_card VARCHAR(100),
  mobile_number VARCHAR(50),
  nationality VARCHAR(50),
  political VARCHAR(50),
  position VARCHAR(200),
  position_class VARCHAR(50),
  is_enable TINYINT(1) DEFAULT 1
);
