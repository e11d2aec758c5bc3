CREATE TABLE IF NOT EXISTS k_file_depository (
  path VARCHAR(500) NOT NULL,
  file_name VARCHAR(200) NOT NULL,
  content LONGBLOB,
  PRIMARY KEY (path, file_name)
);
