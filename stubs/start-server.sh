#!/usr/bin/env bash
# Starts the replacement store backend (stubs/server/stubserver) on 127.0.0.1, HTTPS 443 and HTTP 80 (run as root),
# until killed: makes its certificate with keytool, compiles it, runs it. Arguments are JVM options (-Dstub.port=...).
# Run the app with -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=target/stub/truststore.p12
# -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12, as surefire does.
set -euo pipefail
cd "$(dirname "$0")/.."
bash android/stub-tls.sh target/stub stubs/hosts
gson=${M2_REPO:-$HOME/.m2/repository}/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar
[ -f "$gson" ] || mvn -B -q -ntp dependency:get -Dartifact=com.google.code.gson:gson:2.8.9
javac -d target/stub/classes -cp "$gson" stubs/server/stubserver/*.java
exec java -Djava.awt.headless=true "$@" -cp "target/stub/classes:$gson" stubserver.StoreServer
