CREATE TABLE IF NOT EXISTS k_resource_top_log (
  resource_top_log_id VARCHAR(64) NOT NULL PRIMARY KEY,
  top_time DATETIME,
  top_idx INT,
  resource_id VARCHAR(64),
  KEY idx_resource_top_log_resource (resource_id)
);
