#!/usr/bin/env bash
# Compiles every Java file of src/main/java (the left-out ones too) with stubs/java and R, and
# prints the error count and where the errors are. Several may run at once.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
cd "$base"
mkdir -p target
run=$(mktemp -d /tmp/left-out.XXXXXX)
(
    flock 9
    if [ ! -s target/classpath.txt ] || [ ! -d target/aar ]; then
        ANDROID_SH_LOCKED=1 mvn -q -B generate-sources dependency:build-classpath -Dmdep.outputFile=target/classpath.txt \
            -Dmdep.includeScope=compile >/dev/null
    fi
    ANDROID_SH_LOCKED=1 bash build/android.sh
    cp -r target/generated-sources/r "$run/r"
) 9>target/.android.lock
lombok=$(find ~/.m2/repository/org/projectlombok/lombok/1.18.34 -name 'lombok-1.18.34.jar')
find src/main/java stubs/java "$run/r" -name '*.java' > "$run/sources.txt"
javac -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -nowarn -encoding UTF-8 -processorpath "$lombok" -d "$run/classes" \
    -cp "target/classes:$(cat target/classpath.txt)" @"$run/sources.txt" > "$run/errors.txt" 2>&1 || true
echo "errors: $(grep -c ': error:' "$run/errors.txt" || true)   (list: $run/errors.txt)"
