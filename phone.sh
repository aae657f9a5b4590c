#!/usr/bin/env bash
# The start (README): the app on the Robolectric phone, against the stub backend; commands on stdin.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/cp.txt)" cn.galbetec.phone.Phone
