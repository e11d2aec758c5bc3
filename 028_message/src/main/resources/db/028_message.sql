CREATE TABLE IF NOT EXISTS k_notify_model (
  notify_model_id VARCHAR(64) NOT NULL PRIMARY KEY,
  unique_code VARCHAR(100),
  description VARCHAR(500),
  type INT
);

CREATE TABLE IF NOT EXISTS k_notify_template (
  template_id VARCHAR(64) NOT NULL PRIMARY KEY,
  notify_model_id VARCHAR(64),
  notify_sender_code VARCHAR(50),
  title VARCHAR(200),
  content TEXT,
  state INT,
  KEY idx_notify_template_model (notify_model_id)
);

CREATE TABLE IF NOT EXISTS k_notify_sender (
  sender_id VARCHAR(64) NOT NULL PRIMARY KEY,
  unique_code VARCHAR(50),
  config TEXT,
  sender_name VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS k_notify_record (
  mes_notify_id VARCHAR(64) NOT NULL PRIMARY KEY,
  model_id VARCHAR(64),
  model_desc VARCHAR(500),
  template_id VARCHAR(64),
  notify_sender_code VARCHAR(50),
  content TEXT,
  sender_id VARCHAR(64),
  sender_name VARCHAR(200),
  send_time DATETIME,
  state INT,
  notify_log TEXT,
  receiver_id VARCHAR(64),
  receiver_name VARCHAR(200),
  receiver_state INT,
  visible INT,
  source_type VARCHAR(50),
  source_id VARCHAR(64),
  KEY idx_notify_record_receiver (receiver_id)
);

CREATE TABLE IF NOT EXISTS k_message_dialogue (
  dialogue_id VARCHAR(64) NOT NULL PRIMARY KEY,
  last_dialogue_state INT,
  message_num INT,
  last_message_content TEXT,
  last_message_time DATETIME,
  last_sender_id VARCHAR(64),
  participant_one VARCHAR(64),
  participant_one_type INT,
  participant_one_show INT,
  participant_two VARCHAR(64),
  participant_two_type INT,
  participant_two_show INT
);

CREATE TABLE IF NOT EXISTS k_message_record (
  message_id VARCHAR(64) NOT NULL PRIMARY KEY,
  dialogue_id VARCHAR(64),
  content TEXT,
  sender_id VARCHAR(64),
  sender_name VARCHAR(200),
  sender_type INT,
  sender_show INT,
  receiver_id VARCHAR(64),
  receiver_name VARCHAR(200),
  receiver_type INT,
  receiver_show INT,
  message_state INT,
  send_time DATETIME,
  KEY idx_message_record_dialogue (dialogue_id)
);

CREATE TABLE IF NOT EXISTS k_global_send_way (
  global_send_way_id VARCHAR(64) NOT NULL PRIMARY KEY,
  group_name VARCHAR(100),
  send_way_code VARCHAR(100),
  send_way_name VARCHAR(200),
  send_config TEXT,
  state INT
);

-- the e-mail send way (EmailMessageSender): its SMTP host is this machine, where META-INF/javamail.providers
-- makes the mail stand-in the transport
INSERT IGNORE INTO k_global_send_way (global_send_way_id, group_name, send_way_code, send_way_name, send_config, state)
VALUES ('outer-email', 'outer', 'outer:email', '邮件', 'host=localhost&username=noreply@localhost&password=&defaultEncoding=UTF-8', 1);
