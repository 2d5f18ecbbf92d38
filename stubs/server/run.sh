#!/bin/sh
# Stand-in for the app's backend, for local runs and tests: compiles the stand-in server with javac
# (class path: Gson from ~/.m2) into a temp folder and runs it alone on a port (default 8787, or $1).
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
PORT=${1:-8787}
GSON="$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"
if [ ! -f "$GSON" ]; then
    mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1
fi
OUT=$(mktemp -d "${TMPDIR:-/tmp}/standin-server.XXXXXX")
javac -encoding UTF-8 -d "$OUT" -cp "$GSON" "$HERE"/java/standin/server/*.java
cp -r "$HERE"/resources/. "$OUT"/
echo "[stand-in] compiled into $OUT"
exec java -cp "$OUT:$GSON" standin.server.StandInServer "$PORT"
