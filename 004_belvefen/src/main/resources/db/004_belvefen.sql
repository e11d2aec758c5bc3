-- kduck administration modules (004): dictionaries, menus and menu groups, authorities, positions,
-- scopes and the audit log.
CREATE TABLE IF NOT EXISTS k_dictionary (
  dict_id VARCHAR(64) NOT NULL PRIMARY KEY,
  dict_code VARCHAR(100),
  dict_name VARCHAR(200),
  group_name VARCHAR(200),
  order_num INT
);

CREATE TABLE IF NOT EXISTS k_dictionary_item (
  item_id VARCHAR(64) NOT NULL PRIMARY KEY,
  dict_id VARCHAR(64),
  parent_id VARCHAR(64),
  item_name VARCHAR(200),
  item_code VARCHAR(100),
  item_value VARCHAR(500),
  order_num INT,
  state INT,
  dict_level INT,
  count_num INT,
  serial_number VARCHAR(100),
  if_delete INT,
  data_path VARCHAR(1000),
  KEY idx_dictionary_item_dict (dict_id)
);

-- k_menu is shared with 033's role menus (icon, group, shown, type): whichever script runs first creates it,
-- and each side's columns are added where missing. A menu's parent is parent_menu_id for both sides.
CREATE TABLE IF NOT EXISTS k_menu (
  menu_id VARCHAR(64) NOT NULL PRIMARY KEY,
  parent_menu_id VARCHAR(64),
  menu_name VARCHAR(200),
  menu_icon VARCHAR(200),
  menu_code VARCHAR(100),
  menu_group VARCHAR(100),
  order_num INT,
  is_show INT,
  menu_type INT
);
ALTER TABLE k_menu ADD COLUMN IF NOT EXISTS parent_menu_id VARCHAR(64);
ALTER TABLE k_menu ADD COLUMN IF NOT EXISTS menu_icon VARCHAR(200);
ALTER TABLE k_menu ADD COLUMN IF NOT EXISTS menu_group VARCHAR(100);
ALTER TABLE k_menu ADD COLUMN IF NOT EXISTS is_show INT;
ALTER TABLE k_menu ADD COLUMN IF NOT EXISTS menu_type INT;

CREATE TABLE IF NOT EXISTS k_menu_resource (
  menu_res_id VARCHAR(64) NOT NULL PRIMARY KEY,
  menu_id VARCHAR(64),
  menu_res_name VARCHAR(200),
  menu_res_code VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS k_resource_group (
  group_id VARCHAR(64) NOT NULL PRIMARY KEY,
  group_code VARCHAR(100),
  group_name VARCHAR(200),
  order_num INT
);

CREATE TABLE IF NOT EXISTS k_menu_group (
  menu_group_id VARCHAR(64) NOT NULL PRIMARY KEY,
  menu_id VARCHAR(64),
  group_id VARCHAR(64),
  group_code VARCHAR(100),
  group_name VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS k_menu_group_resource (
  group_res_id VARCHAR(64) NOT NULL PRIMARY KEY,
  menu_group_id VARCHAR(64),
  menu_res_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS k_menu_group_authority (
  menu_group_authority_id VARCHAR(64) NOT NULL PRIMARY KEY,
  menu_group_id VARCHAR(64),
  object_id VARCHAR(64),
  object_type VARCHAR(32),
  scope_org_id VARCHAR(64),
  authority_rule INT
);

CREATE TABLE IF NOT EXISTS k_benchmark_position (
  benchmark_id VARCHAR(64) NOT NULL PRIMARY KEY,
  position_name VARCHAR(200),
  position_type INT
);

CREATE TABLE IF NOT EXISTS k_position (
  position_id VARCHAR(64) NOT NULL PRIMARY KEY,
  position_name VARCHAR(200),
  position_type INT,
  org_id VARCHAR(64),
  benchmark_id VARCHAR(64),
  order_num INT
);

CREATE TABLE IF NOT EXISTS k_position_user (
  position_user_id VARCHAR(64) NOT NULL PRIMARY KEY,
  position_id VARCHAR(64),
  user_id VARCHAR(64),
  user_name VARCHAR(200),
  office_name VARCHAR(200),
  office_type INT,
  create_user_id VARCHAR(64),
  order_num INT
);

CREATE TABLE IF NOT EXISTS k_scope (
  scope_id VARCHAR(64) NOT NULL PRIMARY KEY,
  org_id VARCHAR(64),
  org_name VARCHAR(200),
  manager_id VARCHAR(64),
  manager_name VARCHAR(200),
  manager_type VARCHAR(20),
  provider_id VARCHAR(64)
);
-- the kind of manager is stored by its name (ManagerType: user, post, role)
ALTER TABLE k_scope MODIFY COLUMN manager_type VARCHAR(20);

CREATE TABLE IF NOT EXISTS k_audit_log (
  audit_log_id VARCHAR(64) NOT NULL PRIMARY KEY,
  log_type INT,
  module_name VARCHAR(200),
  module_code VARCHAR(100),
  operate_code VARCHAR(100),
  operate_name VARCHAR(4000),
  operate_content TEXT,
  method VARCHAR(20),
  ip VARCHAR(64),
  url VARCHAR(500),
  user_id VARCHAR(64),
  user_name VARCHAR(200),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
-- AuditLogHandler keeps up to 1900 characters of object names in the operation name; a log is
-- stamped when it is written
ALTER TABLE k_audit_log MODIFY COLUMN operate_name VARCHAR(4000);
ALTER TABLE k_audit_log MODIFY COLUMN create_time DATETIME DEFAULT CURRENT_TIMESTAMP;

-- finance (004): party dues budgets and their approvals, income and payment vouchers, reimbursements,
-- fixed assets and final accounts
CREATE TABLE IF NOT EXISTS zt_dues_budget_approval (
  process VARCHAR(500),
  approval_state INT,
  approval_user_name VARCHAR(500),
  budget_approval_id VARCHAR(64) NOT NULL PRIMARY KEY,
  approval_user_id VARCHAR(500),
  approval_time DATETIME,
  approval_result INT,
  approval_opinion VARCHAR(500),
  approval_type INT,
  approval_org_id VARCHAR(500),
  object_id VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS zt_dues_budget_apply (
  budget_apply_id VARCHAR(64) NOT NULL PRIMARY KEY,
  budget_name VARCHAR(500),
  party_org_id VARCHAR(500),
  scope_code VARCHAR(500),
  approval_state INT,
  parent_org_id VARCHAR(500),
  apply_batch VARCHAR(500),
  create_user_id VARCHAR(500),
  create_user_name VARCHAR(500),
  create_time DATETIME,
  is_enable INT,
  budget_category INT
);

CREATE TABLE IF NOT EXISTS zt_dues_budget_detail (
  residue_cost DOUBLE,
  dues_budget_id VARCHAR(64) NOT NULL PRIMARY KEY,
  budget_apply_id VARCHAR(500),
  budget_type INT,
  budget_matter VARCHAR(500),
  time_plan VARCHAR(500),
  detail_work VARCHAR(500),
  budget_cost DOUBLE,
  remark VARCHAR(500),
  create_time DATETIME
);
-- a budget item is stamped when it is added (the budget items of the year are listed by it)
ALTER TABLE zt_dues_budget_detail MODIFY COLUMN create_time DATETIME DEFAULT CURRENT_TIMESTAMP;

CREATE TABLE IF NOT EXISTS zt_final_account (
  final_account_id VARCHAR(64) NOT NULL PRIMARY KEY,
  party_org_id VARCHAR(500),
  year VARCHAR(500),
  input_time DATETIME,
  total_income_amount DOUBLE,
  total_pay_amount DOUBLE,
  year_balance DOUBLE,
  last_year_balance DOUBLE,
  recovery_investment DOUBLE,
  treasury_bonds DOUBLE,
  roll_balance DOUBLE,
  create_time DATETIME,
  create_user_id VARCHAR(500),
  create_user_name VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS zt_final_account_item (
  final_account_item_id VARCHAR(64) NOT NULL PRIMARY KEY,
  final_account_id VARCHAR(500),
  number_code VARCHAR(500),
  subject_type VARCHAR(500),
  subject_name VARCHAR(500),
  approved_budget DOUBLE,
  final_account DOUBLE,
  complete_budget_ratio DOUBLE,
  explain1 VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS zt_fixed_assets_keep (
  apply_type INT,
  budget_matter VARCHAR(500),
  assets_code VARCHAR(500),
  keep_id VARCHAR(64) NOT NULL PRIMARY KEY,
  party_org_id VARCHAR(500),
  assets_name VARCHAR(500),
  assets_model VARCHAR(500),
  buy_time DATETIME,
  buy_num INT,
  assets_price DOUBLE,
  use_name VARCHAR(500),
  remark VARCHAR(500),
  create_user_id VARCHAR(500),
  create_user_name VARCHAR(500),
  create_time DATETIME,
  scrap_state INT,
  scrap_time DATETIME,
  scrap_reason VARCHAR(500),
  approval_name VARCHAR(500),
  surplus_value VARCHAR(500),
  assets_type VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS zt_fixed_assets_scrap (
  scrap_id VARCHAR(64) NOT NULL PRIMARY KEY,
  keep_id VARCHAR(500),
  scrap_num INT,
  scrap_time DATETIME,
  surplus_value VARCHAR(500),
  approval_user_id VARCHAR(500),
  approval_name VARCHAR(500),
  audit_state INT,
  scrap_reason VARCHAR(500),
  create_user_id VARCHAR(500),
  create_user_name VARCHAR(500),
  create_time DATETIME,
  party_org_id VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS zt_income_pay_info (
  income_pay_info_id VARCHAR(64) NOT NULL PRIMARY KEY,
  income_pay_type INT,
  voucher_nomber VARCHAR(500),
  party_org_id VARCHAR(500),
  party_org_name VARCHAR(500),
  total_amount DOUBLE,
  up_total_amount VARCHAR(500),
  balance_amount DOUBLE,
  receive_month DATETIME,
  account_date DATETIME,
  create_time DATETIME,
  create_user_id VARCHAR(500),
  create_user_name VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS zt_income_pay_item (
  income_pay_item_id VARCHAR(64) NOT NULL PRIMARY KEY,
  income_pay_info_id VARCHAR(500),
  certificate_category VARCHAR(500),
  subject_code VARCHAR(500),
  summary_info VARCHAR(500),
  amount_money DOUBLE,
  income_money DOUBLE,
  expend_money DOUBLE,
  account_type VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS zt_reimbursement_info (
  reimbursement_info_id VARCHAR(64) NOT NULL PRIMARY KEY,
  cost_use_explain VARCHAR(500),
  party_org_id VARCHAR(500),
  party_org_name VARCHAR(500),
  total_amount DOUBLE,
  up_total_amount VARCHAR(500),
  voucher_nomber VARCHAR(500),
  bill_date DATETIME,
  supervisor VARCHAR(500),
  specific_leader VARCHAR(500),
  org_leader VARCHAR(500),
  treasurer VARCHAR(500),
  audit_user_id VARCHAR(500),
  audit_org_id VARCHAR(500),
  audit_state DOUBLE,
  reimbursement_user VARCHAR(500),
  input_user_id VARCHAR(500),
  input_user_name VARCHAR(500),
  input_time DATETIME
);

CREATE TABLE IF NOT EXISTS zt_reimbursement_item (
  reimbursement_item_id VARCHAR(64) NOT NULL PRIMARY KEY,
  reimbursement_info_id VARCHAR(500),
  expense_item VARCHAR(500),
  documents_num DOUBLE,
  amount_money DOUBLE,
  annual_budget DOUBLE,
  used_budget DOUBLE,
  over_budget DOUBLE,
  use_explain VARCHAR(500)
);

-- Links of party organisations to the organisations of the group's HR platform (009's PartyOrgHrLink,
-- with the provider, kind and object that 004's CRCC link reads).
CREATE TABLE IF NOT EXISTS party_org_hr_link (
  hr_link_id VARCHAR(64) NOT NULL PRIMARY KEY,
  org_id VARCHAR(64),
  hr_org_id VARCHAR(64),
  provider_id VARCHAR(64),
  type INT,
  object_id VARCHAR(64),
  object_type VARCHAR(32),
  create_date DATETIME,
  create_user_id VARCHAR(64),
  create_user_name VARCHAR(200)
);

-- CRCC (004): the HR platform's organisations, positions and people dumped by DumpHRDataTask, the
-- people below each organisation (main positions), and the errors of the synchronisation (upper-case
-- names: the dump deletes them by these names).
CREATE TABLE IF NOT EXISTS K_TEMP_ORG_POST (
  org_post_id VARCHAR(128) NOT NULL PRIMARY KEY,
  id VARCHAR(64),
  type INT,
  name VARCHAR(200),
  fullname VARCHAR(500),
  code VARCHAR(100),
  provider_id VARCHAR(64),
  order_num INT,
  `show` INT,
  `virtual` INT,
  parent_id VARCHAR(128),
  tree_path VARCHAR(2000),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS K_TEMP_USER (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(128),
  name VARCHAR(200),
  provider_id VARCHAR(64),
  main_class INT,
  position VARCHAR(200),
  gender INT,
  order_num INT,
  category INT,
  position_status INT,
  org_post_id VARCHAR(128),
  tree_path VARCHAR(2000),
  create_time DATETIME,
  KEY idx_temp_user_user (user_id)
);

CREATE TABLE IF NOT EXISTS ORG_USER_TREE (
  tree_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(128),
  org_post_id VARCHAR(128)
);

CREATE TABLE IF NOT EXISTS error_log (
  error_log_id VARCHAR(64) NOT NULL PRIMARY KEY,
  error_log_content VARCHAR(1000),
  provider_id VARCHAR(64),
  user_id VARCHAR(128),
  unit_name VARCHAR(200),
  try_num INT,
  create_time DATETIME
);
