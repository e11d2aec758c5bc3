CREATE TABLE IF NOT EXISTS el_organization (
  organization_id VARCHAR(64) NOT NULL PRIMARY KEY,
  parent_id VARCHAR(64),
  organization_code VARCHAR(100),
  organization_name VARCHAR(200),
  organization_short_name VARCHAR(100),
  scope_code VARCHAR(500),
  tree_value INT,
  organization_type INT,
  unit_id VARCHAR(64),
  sync_code VARCHAR(100),
  contacts VARCHAR(100),
  contact_info VARCHAR(200),
  order_num INT,
  uscid VARCHAR(100),
  pay_unit_name VARCHAR(200),
  discount DECIMAL(10,2),
  is_enable TINYINT(1) DEFAULT 1,
  create_user VARCHAR(64),
  create_date DATETIME,
  KEY idx_org_parent (parent_id),
  KEY idx_org_scope (scope_code)
);

-- Charging rules of branch schools, per organisation; an organisation with rules is not deleted.
CREATE TABLE IF NOT EXISTS k_charge_rule_detail (
  rule_detail_id VARCHAR(64) NOT NULL PRIMARY KEY,
  organization_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS k_logger (
  logger_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  user_name VARCHAR(100),
  operate_name VARCHAR(200),
  operate_url VARCHAR(500),
  operate_params TEXT,
  ip VARCHAR(50),
  create_date DATETIME
);

-- The root of the organisation tree: every organisation is added below an existing one.
INSERT IGNORE INTO el_organization (organization_id, parent_id, organization_code, organization_name, scope_code, tree_value,
  organization_type, order_num, is_enable, create_date)
VALUES ('-1', NULL, 'ROOT', '根机构', '/1/', 1, 1, 1, 1, NOW());
