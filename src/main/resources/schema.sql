-- Tables that the programs read and write; loaded by setup-db.sh.
CREATE TABLE IF NOT EXISTS region_code (
	id INT AUTO_INCREMENT PRIMARY KEY,
	code VARCHAR(12),
	province VARCHAR(64),
	city VARCHAR(64),
	county VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS member_goods_owner (
	id INT AUTO_INCREMENT PRIMARY KEY,
	telephone VARCHAR(32),
	telephone_new VARCHAR(32)
) DEFAULT CHARSET = utf8mb4;
