-- (a script of its own, named to run after the numbered ones: it reads 006's k_account and 013's user tables)
-- users with their organisations and account state, as kduck's OrgUserAccountService and the
-- position users read them (the organisation link's type as user_type and org_user_type)
CREATE OR REPLACE VIEW v_user_org_account AS
SELECT u.user_id, u.user_name, ou.org_id, o.org_name, ou.user_type, ou.user_type AS org_user_type, a.state AS account_state
FROM k_user u
LEFT JOIN k_organization_user ou ON ou.user_id = u.user_id
LEFT JOIN k_organization o ON o.org_id = ou.org_id
LEFT JOIN k_account a ON a.user_id = u.user_id;
