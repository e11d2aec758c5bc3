-- The conversion rule of a year: the seconds of learning that count as one learning hour (3600
-- when a year has none). The same table as the check folder's.
CREATE TABLE IF NOT EXISTS chk_transition_hour_rule (
  rule_id VARCHAR(64) NOT NULL PRIMARY KEY,
  rule_year VARCHAR(4),
  transition_hour INT
);
