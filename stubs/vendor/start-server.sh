#!/usr/bin/env bash
# Starts the stand-in for the vendor's web service and the device-registration (licence) service
# (vendor.StandInServer, after `mvn compile`) in the background, on the classpath target/classes plus
# target/dependency, and prints the JVM flags the program then needs. Arguments are handed to the
# server's JVM, e.g. -Dvendor.latest=4.3.0 (also vendor.address, vendor.port). A server this script
# started before is stopped first. The keystore stand-in.p12 beside it was made with keytool (both
# names as SANs, certificates unencrypted, so the program reads it as its trust store with no
# password).
set -e
cd "$(dirname "$0")/../.."
keystore=stubs/vendor/stand-in.p12

if [ ! -f target/classes/vendor/StandInServer.class ]; then
	echo "target/classes/vendor/StandInServer.class missing: run mvn compile first" >&2
	exit 1
fi
[ -d target/dependency ] || mvn -q dependency:copy-dependencies >&2

if [ -f target/stand-in.pid ] && kill -0 "$(cat target/stand-in.pid)" 2>/dev/null; then
	kill "$(cat target/stand-in.pid)"
	while kill -0 "$(cat target/stand-in.pid)" 2>/dev/null; do sleep 0.1; done
fi

java --add-opens jdk.httpserver/com.sun.net.httpserver=ALL-UNNAMED -Dvendor.keystore=$keystore "$@" \
	-cp "target/classes:target/dependency/*" vendor.StandInServer >target/stand-in.log 2>&1 &
echo $! >target/stand-in.pid

# The last -Dvendor.port/-Dvendor.address given wins, as in the JVM.
port=443 address=127.0.0.1
for arg in "$@"; do
	case $arg in
		-Dvendor.port=*) port=${arg#*=} ;;
		-Dvendor.address=*) address=${arg#*=} ;;
	esac
done

for i in $(seq 100); do
	if curl -sk --resolve www.devicehub.example:$port:$address -o /dev/null https://www.devicehub.example:$port/; then
		echo "-Djdk.net.hosts.file=$PWD/stubs/vendor/hosts -Djavax.net.ssl.trustStore=$PWD/$keystore"
		exit 0
	fi
	if ! kill -0 "$(cat target/stand-in.pid)" 2>/dev/null; then
		cat target/stand-in.log >&2
		exit 1
	fi
	sleep 0.2
done
echo "the stand-in server did not answer; see target/stand-in.log" >&2
exit 1
