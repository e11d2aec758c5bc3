CREATE TABLE IF NOT EXISTS k_information (
  information_id VARCHAR(64) NOT NULL PRIMARY KEY,
  author VARCHAR(200),
  title VARCHAR(500),
  is_show_cover_img VARCHAR(10),
  cover_img_id VARCHAR(64),
  information_source VARCHAR(200),
  information_url VARCHAR(1000),
  key_words VARCHAR(500),
  information_detail LONGTEXT,
  introduction TEXT,
  is_comment INT,
  browser_num INT DEFAULT 0,
  comment_num INT DEFAULT 0,
  praise_number INT DEFAULT 0,
  video_group_id VARCHAR(64),
  att_group_id VARCHAR(64),
  update_time DATETIME,
  create_user VARCHAR(64),
  create_date DATETIME,
  is_enable INT,
  state VARCHAR(50),
  publish_date DATETIME,
  scope_code VARCHAR(200),
  order_num INT,
  is_top INT,
  information_range INT,
  information_type INT,
  top_date DATETIME
);

CREATE TABLE IF NOT EXISTS k_information_category (
  information_category_id VARCHAR(64) NOT NULL PRIMARY KEY,
  information_id VARCHAR(64),
  category_id VARCHAR(64),
  category_name VARCHAR(200),
  KEY idx_information_category_info (information_id)
);

CREATE TABLE IF NOT EXISTS k_information_praise (
  info_praise_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  praise_time DATETIME,
  praise_type VARCHAR(50),
  information_id VARCHAR(64),
  KEY idx_information_praise_info (information_id)
);

CREATE TABLE IF NOT EXISTS k_banner_type (
  banner_type_id VARCHAR(64) NOT NULL PRIMARY KEY,
  banner_type_name VARCHAR(200),
  code VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS k_banner (
  banner_id VARCHAR(64) NOT NULL PRIMARY KEY,
  banner_name VARCHAR(200),
  link VARCHAR(1000),
  image_id VARCHAR(64),
  order_num VARCHAR(20),
  create_date DATETIME,
  create_user VARCHAR(64),
  invalid_date DATETIME,
  is_enable VARCHAR(50),
  state VARCHAR(50),
  modify_date DATETIME,
  modify_user VARCHAR(64),
  banner_type_id VARCHAR(64),
  object_id VARCHAR(64),
  study_learning_hour_num DECIMAL(10,2),
  learning_hour_num DECIMAL(10,2),
  redirect_type INT,
  relation_content VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS k_comment (
  comment_id VARCHAR(64) NOT NULL PRIMARY KEY,
  parent_id VARCHAR(64),
  user_id VARCHAR(64),
  comment_desc TEXT,
  create_date DATETIME,
  source_id VARCHAR(64),
  state INT,
  is_enable INT,
  object_id VARCHAR(64),
  comment_type INT,
  KEY idx_comment_source (source_id)
);

CREATE TABLE IF NOT EXISTS k_evaluate (
  evaluate_id VARCHAR(64) NOT NULL PRIMARY KEY,
  content TEXT,
  user_id VARCHAR(64),
  source_id VARCHAR(64),
  score DOUBLE,
  create_date DATETIME,
  state INT,
  item_id VARCHAR(64),
  KEY idx_evaluate_source (source_id)
);

CREATE TABLE IF NOT EXISTS k_recommend_label (
  recommend_label_id VARCHAR(64) NOT NULL PRIMARY KEY,
  recommend_label_name VARCHAR(200),
  recommend_label_code VARCHAR(100),
  recommend_object_id VARCHAR(64),
  recommend_content_type INT,
  recommend_content_num INT
);

CREATE TABLE IF NOT EXISTS k_recommend (
  recommend_id VARCHAR(64) NOT NULL PRIMARY KEY,
  recommend_label_id VARCHAR(64),
  business_id VARCHAR(64),
  order_num INT,
  add_time DATETIME,
  add_user_id VARCHAR(64),
  KEY idx_recommend_label (recommend_label_id)
);
