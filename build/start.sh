#!/usr/bin/env bash
# Starts the app in the launcher, where Robolectric stands for the phone: steps come from the
# arguments (separated by semicolons), then from standard input. JAVA_OPTS passes settings, such
# as -Dludo.database=127.0.0.1:5005 for a loopback database server, which
# `build/start.sh --database-server 5005` starts.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test.cp < /dev/null
CP="target/test-classes:target/classes:$(tr ':' '\n' < target/test.cp | grep -v '\.aar$' | paste -sd:)"
MAIN=com.zendalin.ludopunch.Launcher
if [ "${1:-}" = "--database-server" ]; then
  MAIN=oa.DatabaseServer
  shift
fi
exec java -Drobolectric.usePreinstrumentedJars=false ${JAVA_OPTS:-} -cp "$CP" "$MAIN" "$@"
