CREATE TABLE IF NOT EXISTS ec_commodity (
  commodity_id VARCHAR(64) NOT NULL PRIMARY KEY,
  commodity_name VARCHAR(200),
  commodity_code VARCHAR(100),
  commodity_price DECIMAL(12,2),
  commodity_state INT
);

CREATE TABLE IF NOT EXISTS ec_order (
  order_id VARCHAR(64) NOT NULL PRIMARY KEY,
  order_number VARCHAR(64),
  order_state INT,
  order_price DECIMAL(12,2),
  pay_way VARCHAR(50),
  pay_account VARCHAR(200),
  pay_channel VARCHAR(100),
  pay_time DATETIME,
  buy_user_remark VARCHAR(1000),
  need_invoice INT,
  third_party_code VARCHAR(200),
  buy_user_id VARCHAR(64),
  buy_user_name VARCHAR(200),
  pay_user_id VARCHAR(64),
  pay_user_name VARCHAR(200),
  admin_remark VARCHAR(1000),
  create_user VARCHAR(64),
  create_user_name VARCHAR(200),
  create_date DATETIME,
  is_enable INT,
  del_user_id VARCHAR(64),
  del_user_name VARCHAR(200),
  del_time DATETIME,
  KEY idx_order_number (order_number)
);

CREATE TABLE IF NOT EXISTS ec_order_commodity (
  order_commodity_id VARCHAR(64) NOT NULL PRIMARY KEY,
  order_id VARCHAR(64),
  commodity_id VARCHAR(64),
  commodity_name VARCHAR(200),
  commodity_price DECIMAL(12,2),
  commodity_num INT,
  commodity_snapshot VARCHAR(200),
  KEY idx_order_commodity_order (order_id)
);

CREATE TABLE IF NOT EXISTS ec_order_adjustment (
  adjustment_id VARCHAR(64) NOT NULL PRIMARY KEY,
  order_id VARCHAR(64),
  adjustment_content VARCHAR(1000),
  adjust_before_price DECIMAL(12,2),
  adjustment_price DECIMAL(12,2),
  adjustment_time DATETIME,
  adjustment_user_id VARCHAR(64),
  adjustment_user_name VARCHAR(200),
  adjustment_direction INT
);

CREATE TABLE IF NOT EXISTS ec_order_payconfirm (
  order_payconfirm_id VARCHAR(64) NOT NULL PRIMARY KEY,
  order_id VARCHAR(64),
  pay_order_num VARCHAR(100),
  pay_account VARCHAR(200),
  pay_money DECIMAL(12,2),
  pay_time DATETIME,
  pay_user_id VARCHAR(64),
  pay_user_name VARCHAR(200),
  confirm_user_name VARCHAR(200),
  confirm_user_id VARCHAR(64),
  pay_remark VARCHAR(1000)
);

CREATE TABLE IF NOT EXISTS ec_order_invoice (
  order_id VARCHAR(64) NOT NULL PRIMARY KEY,
  invoice_id VARCHAR(64),
  invoice_type INT,
  invoice_title VARCHAR(200),
  invoice_state INT,
  tax_identification_num VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS ec_invoice (
  invoice_id VARCHAR(64) NOT NULL PRIMARY KEY,
  invoice_title VARCHAR(200),
  invoice_type INT,
  tax_identification_num VARCHAR(100),
  invoice_desc VARCHAR(1000),
  user_id VARCHAR(64),
  create_date DATETIME
);

CREATE TABLE IF NOT EXISTS ec_invoice_express (
  invoice_express_id VARCHAR(64) NOT NULL PRIMARY KEY,
  express_company VARCHAR(200),
  express_num VARCHAR(100),
  contact_user VARCHAR(200),
  contact_mobile VARCHAR(50),
  post_state INT,
  user_add_id VARCHAR(64),
  container_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS ec_user_address (
  user_add_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  province_code VARCHAR(50),
  city_code VARCHAR(50),
  county_code VARCHAR(50),
  detail_add VARCHAR(500),
  post_code VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS ec_payment_way (
  payment_way_id VARCHAR(64) NOT NULL PRIMARY KEY,
  payment_way_code VARCHAR(100),
  payment_way_name VARCHAR(200),
  is_mobile_pay INT,
  payment_impl VARCHAR(300),
  is_enable INT
);

CREATE TABLE IF NOT EXISTS ec_payment_way_config (
  payment_config_id VARCHAR(64) NOT NULL PRIMARY KEY,
  config_name VARCHAR(200),
  config_code VARCHAR(100),
  config_order VARCHAR(20),
  config_desc VARCHAR(1000),
  payment_way_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS ec_payment_config_item (
  config_item_id VARCHAR(64) NOT NULL PRIMARY KEY,
  config_item_name VARCHAR(200),
  config_item_code VARCHAR(100),
  config_item_desc VARCHAR(1000),
  config_item_value VARCHAR(1000),
  config_item_order INT,
  payment_way_id VARCHAR(64)
);
