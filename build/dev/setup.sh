#!/bin/bash
# Developer tools (not part of the build): prepares $TOOLS (default /work/tools) for check.py and
# fixpoint.py after one `mvn -B test-compile`: the library jars and the AAR classes they compile against.
#   build/dev/setup.sh
#   python3 build/dev/check.py src/main/java/app/zoom         # errors in those files only
#   python3 build/dev/fixpoint.py /tmp/fx && python3 build/dev/write-kept-out.py /tmp/fx/ok.txt
set -e
T=${TOOLS:-/work/tools}
cd "$(dirname "$0")/../.."
mkdir -p "$T/rcache" "$T/base-classes"
mvn -q -B dependency:build-classpath -Dmdep.outputFile="$T/cp.txt" >/dev/null
# compile-scope jars only: the list ends where the test dependencies (junit first) begin
tr ':' '\n' < "$T/cp.txt" | grep -v '\.aar$' | awk '/junit-4.13.2.jar/{stop=1} !stop' | paste -sd: > "$T/jars.txt"
rm -rf "$T/libclasses" && mkdir -p "$T/libclasses"
python3 - "$T/libclasses" <<'PY'
import glob, sys, zipfile
for jar in glob.glob("target/aar/*/classes.jar") + glob.glob("target/aar/*/libs/*.jar"):
    with zipfile.ZipFile(jar) as z:
        for m in z.namelist():
            if (m.endswith(".class") and not m.startswith("META-INF/")) or m.endswith(".kotlin_module"):
                z.extract(m, sys.argv[1])
PY
echo "tools ready in $T"
