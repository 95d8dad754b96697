#!/usr/bin/env bash
# Installs MariaDB from Debian's packages when it is missing, starts it on localhost when none
# is running, and creates the databases and users that src/main/resources/mysql.properties and
# src/test/resources/mysql.properties name, with the schema loaded in both.
set -euo pipefail
cd "$(dirname "$0")"

if ! command -v mariadbd >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld
	chown mysql:mysql /run/mysqld
	[ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql --datadir=/var/lib/mysql >/dev/null
	nohup mariadbd --user=mysql >/var/log/mariadbd.log 2>&1 &
	for _ in $(seq 60); do
		mariadb-admin ping >/dev/null 2>&1 && break
		sleep 1
	done
	mariadb-admin ping >/dev/null
fi

create() { # database, user, password
	mariadb -e "CREATE DATABASE IF NOT EXISTS $1 CHARACTER SET utf8mb4;
		CREATE USER IF NOT EXISTS '$2'@'localhost' IDENTIFIED BY '$3';
		GRANT ALL ON $1.* TO '$2'@'localhost';"
	mariadb "$1" < src/main/resources/schema.sql
}
create memberanalyzer memberanalyzer memberanalyzer_pwd
create memberanalyzer_test memberanalyzer_test memberanalyzer_test_pwd
echo "MariaDB is up on localhost:3306"
