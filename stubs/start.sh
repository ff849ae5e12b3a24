#!/usr/bin/env bash
# Starts the desktop program (main.ISyncer) on this Linux machine with the stand-ins for what it
# needs from a Mac: the launch settings below, the iTunes stand-in on the library ITUNES_LIBRARY names
# (default: the example library) and the vendor/licence stand-in server (stubs/vendor/start-server.sh,
# which gets this script's arguments, e.g. -Dvendor.latest=4.3.0). os.name must contain "mac" for the
# program and start with "Linux" for the JDK's fonts; with "OS X" in it the JDK still starts processes.
set -e
cd "$(dirname "$0")/.."
mvn -q -DskipTests compile dependency:copy-dependencies
flags=$(bash stubs/vendor/start-server.sh "$@")
exec java "-Dos.name=Linux-Mac OS X" --add-opens java.base/java.nio.charset=ALL-UNNAMED \
	"-Ditunes.library=${ITUNES_LIBRARY:-stubs/itunes/library/library.json}" $flags \
	-cp "target/classes:target/dependency/*" main.ISyncer
