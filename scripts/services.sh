#!/usr/bin/env bash
# Installs (where missing) and starts MariaDB, Redis and RabbitMQ on localhost with their default
# ports, without systemd, and creates the program's database and user. Safe to run again.
set -euo pipefail

DB_NAME=${DB_NAME:-elearning}
DB_USER=${DB_USER:-elearning}
DB_PASSWORD=${DB_PASSWORD:-elearning}

need=()
command -v mariadbd >/dev/null 2>&1 || [ -x /usr/sbin/mariadbd ] || need+=(mariadb-server mariadb-client)
command -v redis-server >/dev/null 2>&1 || need+=(redis-server)
[ -x /usr/sbin/rabbitmq-server ] || need+=(rabbitmq-server)
if [ ${#need[@]} -gt 0 ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -q
  apt-get install -y -q --no-install-recommends "${need[@]}"
fi

wait_for() { # name, tries, command...
  local name=$1 tries=$2; shift 2
  for _ in $(seq "$tries"); do
    if "$@" >/dev/null 2>&1; then echo "$name is up"; return 0; fi
    sleep 1
  done
  echo "$name did not answer" >&2; return 1
}

# MariaDB
if ! mysqladmin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  [ -d /var/lib/mysql/mysql ] || mysql_install_db --user=mysql --datadir=/var/lib/mysql >/dev/null
  (setsid mysqld_safe --user=mysql >/var/log/mysqld_safe.out 2>&1 &)
fi
wait_for MariaDB 60 mysqladmin ping
mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`$DB_NAME\` DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASSWORD';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASSWORD';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER'@'localhost';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL

# Redis
if ! redis-cli ping >/dev/null 2>&1; then
  redis-server --daemonize yes --bind 127.0.0.1 --port 6379 --dir /tmp >/dev/null
fi
wait_for Redis 30 redis-cli ping

# RabbitMQ
if ! rabbitmqctl -q status >/dev/null 2>&1; then
  (setsid rabbitmq-server >/var/log/rabbitmq-server.out 2>&1 &)
fi
wait_for RabbitMQ 120 rabbitmqctl -q await_startup
if [ -n "${RABBIT_VHOST:-}" ] && [ "$RABBIT_VHOST" != / ]; then
  rabbitmqctl -q list_vhosts | grep -qx "$RABBIT_VHOST" || rabbitmqctl -q add_vhost "$RABBIT_VHOST"
  rabbitmqctl -q set_permissions -p "$RABBIT_VHOST" guest '.*' '.*' '.*'
fi
