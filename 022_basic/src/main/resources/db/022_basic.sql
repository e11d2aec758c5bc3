CREATE TABLE IF NOT EXISTS k_school_department (
  school_department_id VARCHAR(64) NOT NULL PRIMARY KEY,
  school_department_name VARCHAR(200),
  system_code VARCHAR(100),
  college_id VARCHAR(64),
  is_enable INT DEFAULT 1
);

CREATE TABLE IF NOT EXISTS k_school_department_user (
  link_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  school_department_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS k_sync_log (
  sync_log_id VARCHAR(64) NOT NULL PRIMARY KEY,
  type VARCHAR(50),
  state INT,
  add_num INT,
  update_num INT,
  start_date DATETIME,
  end_date DATETIME,
  user_id VARCHAR(64),
  user_name VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS k_student_status (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  xh VARCHAR(50), xm VARCHAR(100), szyx VARCHAR(50), szyxmc VARCHAR(200), dsh VARCHAR(50), rxny VARCHAR(20),
  byny VARCHAR(20), sfzx VARCHAR(10), sfyx VARCHAR(10), sfzj VARCHAR(10), xslb VARCHAR(20), xslbmc VARCHAR(100), gcsj VARCHAR(50)
);

CREATE TABLE IF NOT EXISTS k_head_master (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  bjdm VARCHAR(50),
  gh VARCHAR(50)
);

CREATE TABLE IF NOT EXISTS k_undergraduate_eval (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  dfdm VARCHAR(100), xn VARCHAR(20), xq VARCHAR(10), kcdm VARCHAR(50), gh VARCHAR(50), pjsj VARCHAR(50),
  yxzc VARCHAR(50), bzzc VARCHAR(50), fs VARCHAR(20), pjlc VARCHAR(50)
);
