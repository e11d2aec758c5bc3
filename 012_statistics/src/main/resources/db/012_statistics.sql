-- 012_statistics: statistics configuration (StatisticsConfigServiceImpl) and the counts that
-- StatisticsDataService stores.
CREATE TABLE IF NOT EXISTS statistics_object (
  object_id VARCHAR(32) NOT NULL PRIMARY KEY,
  object_code VARCHAR(100),
  object_name VARCHAR(200),
  entity_code VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS data_field (
  field_id VARCHAR(32) NOT NULL PRIMARY KEY,
  stat_object_id VARCHAR(32),
  field_name VARCHAR(200),
  field_code VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS data_value (
  value_id VARCHAR(32) NOT NULL PRIMARY KEY,
  field_id VARCHAR(32),
  value_name VARCHAR(200),
  data_value VARCHAR(200),
  classify_type VARCHAR(50),
  classify_params VARCHAR(1000)
);
CREATE TABLE IF NOT EXISTS statistics_data (
  data_id VARCHAR(32) NOT NULL PRIMARY KEY,
  org_id VARCHAR(64),
  statistics_code VARCHAR(100),
  statistics_name VARCHAR(200),
  item_name VARCHAR(100),
  item_label VARCHAR(200),
  index_value VARCHAR(200),
  index_label VARCHAR(200),
  index_count INT,
  create_time DATETIME
);
