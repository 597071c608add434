#!/usr/bin/env bash
# Compiles every Java file of src/main/java (the left-out ones too) with stubs/java and R, and
# prints the error count; the errors are in target/left-out-errors.txt.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
cd "$base"
mvn -q -B generate-sources dependency:build-classpath -Dmdep.outputFile=target/classpath.txt \
    -Dmdep.includeScope=compile >/dev/null
lombok=$(find ~/.m2/repository/org/projectlombok/lombok/1.18.34 -name 'lombok-1.18.34.jar')
find src/main/java stubs/java target/generated-sources/r -name '*.java' > target/all-sources.txt
rm -rf target/check-classes && mkdir -p target/check-classes
javac -Xmaxerrs 100000 -nowarn -encoding UTF-8 -processorpath "$lombok" -d target/check-classes \
    -cp "target/classes:$(cat target/classpath.txt)" @target/all-sources.txt \
    > target/left-out-errors.txt 2>&1 || true
echo "errors: $(grep -c ': error:' target/left-out-errors.txt || true)"
